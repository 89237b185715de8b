package com.torvatro.entity;

/**
 * 媒体报道 / 用户故事
 */
public class MediaReportBean {

    private String title;
    private String url;
    private String art_img;
    private String art_info;
    private String art_time;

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
}
