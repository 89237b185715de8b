/*
 * One article comment with its like state. Unlike the text fields, is_laud and laud_count have
 * setters, so a list can flip the liked flag and change the count locally after a like without
 * reloading.
 */
package com.torvatro.entity;

import java.io.Serializable;

/**
 * 文章评论
 */
public class FindCommentListCallBackResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String show_name;
    private String addtime;
    private String content;
    /**
     * 1：已点赞
     */
    private int is_laud;
    /**
     * Defaults to 0 when never set.
     */
    private int laud_count;

    public String getId() {
        return id;
    }

    public String getShow_name() {
        return show_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public int getIs_laud() {
        return is_laud;
    }

    public void setIs_laud(int is_laud) {
        this.is_laud = is_laud;
    }

    public int getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }
}
