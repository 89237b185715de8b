/*
 * A serializable holder for one campaign or notice that has getters only, so its values come from
 * reflective filling such as deserialization.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 活动 / 首页公告
 */
public class Campaign implements Serializable {
    /**
     * Fixed at 1 so that a serialized copy can still be read after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * 1：显示
     */
    private int status;
    private String title;
    private String url;
    private String imageurl;
    private String start_time;
    private String end_time;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
