/*
 * One home banner slide: the image address, a title and the url it links to. Getters only.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class Ppt implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pic;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
