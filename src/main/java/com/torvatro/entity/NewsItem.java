/*
 * One row for news, notices or message-center items. It has fields for both the article shape
 * (title, url, art_*) and the message shape (msg, send_time, status), and a reply may fill only
 * one group, leaving the others null. MediaReportBean extends it and adds nothing.
 */
package com.torvatro.entity;

/**
 * 新闻 / 公告 / 消息中心条目
 */
public class NewsItem {

    private String id;
    private String title;
    private String url;
    private String art_img;
    private String art_info;
    private String art_time;
    private String msg;
    private String send_time;
    /**
     * 0：未读
     */
    private int status;
    /**
     * 列表中是否展开（本地状态）
     */
    private boolean is_open;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getArt_img() {
        return art_img;
    }

    public String getArt_info() {
        return art_info;
    }

    public String getArt_time() {
        return art_time;
    }

    public String getMsg() {
        return msg;
    }

    public String getSend_time() {
        return send_time;
    }

    public int getStatus() {
        return status;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }
}
