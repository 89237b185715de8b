/*
 * Reply of the finance-circle home call: a list of article rows, each with an id, title, online
 * time, like and click counts, an image and a row type. FindFragment copies art_list into its
 * adapter's list and opens an article by the row's id.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 理财圈首页（find/index）
 */
public class FindIndexCallBackResult {

    private List<ArtListBean> art_list;

    public List<ArtListBean> getArt_list() {
        return art_list;
    }

    public static class ArtListBean {

        private String id;
        private String title;
        private String online_time;
        /**
         * Counts are strings here, unlike the int counts on comments.
         */
        private String laud_count;
        private String art_click;
        private String art_img;
        /**
         * 1：标题（广告图）行，2：内容行
         */
        private int click_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOnline_time() {
            return online_time;
        }

        public String getLaud_count() {
            return laud_count;
        }

        public String getArt_click() {
            return art_click;
        }

        public String getArt_img() {
            return art_img;
        }

        public int getClick_type() {
            return click_type;
        }
    }
}
