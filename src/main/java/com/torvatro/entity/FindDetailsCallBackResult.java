/*
 * Holds one article detail page: the article view with its counters, a share block with title,
 * message, icon and link, and the list of comments. The two nested static beans are built
 * separately and attached through setArt_view and setShare. Nothing here ties comm_count to the
 * size of comm_list, so the two can differ.
 */
package com.torvatro.entity;

import java.io.Serializable;
import java.util.List;

public class FindDetailsCallBackResult implements Serializable {
    /**
     * art_view : {"title":"重磅政策：P2P行业营改增将至，但目前在途项目免征营业税","id":61,
     *             "art_click":4,
     *             "online_time":"2016-12-23",
     *             "comm_count":1,
     *             "is_laud":0,"laud_count":4}
     * share : {"share_title":"标题","share_message":"内容","share_icon":"分享图标","share_url":"分享网页地址"}
     * comm_list : []
     */

    private ArtViewBean art_view;
    /**
     * Stays null when never set, so callers check it before reading its fields.
     */
    private ShareBean share;
    /**
     * Can be empty, as in the sample, or null if never set, and the two cases need separate
     * handling.
     */
    private List<FindCommentListCallBackResult> comm_list;


    public ArtViewBean getArt_view() {
        return art_view;
    }

    public void setArt_view(ArtViewBean art_view) {
        this.art_view = art_view;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<FindCommentListCallBackResult> getComm_list() {
        return comm_list;
    }

    public void setComm_list(List<FindCommentListCallBackResult> comm_list) {
        this.comm_list = comm_list;
    }

    /**
     * Static and Serializable, so it can be created on its own and serialized along with the outer
     * object.
     */
    public static class ArtViewBean implements Serializable {
        /**
         * title : 重磅政策：P2P行业营改增将至，但目前在途项目免征营业税
         * id : 61
         * art_img : 文章图片地址
         * art_click : 4 点击量
         * online_time : 2016-12-23 发表时间
         * art_author : 作者
         * art_content : 文章内容
         * comm_count : 1  评论数
         * is_laud : 0，1不可点赞，0可点赞
         * laud_count : 4 点赞数
         */

        private String title;
        private String id;
        private String art_img;
        /**
         * art_click is a String while comm_count and laud_count are ints, so the click count must
         * be parsed for arithmetic, but the other two read 0 when absent.
         */
        private String art_click;
        /**
         * Holds a formatted date string rather than a numeric timestamp like the time fields of
         * the other classes.
         */
        private String online_time;
        private String art_author;
        private String art_content;
        private int comm_count;
        /**
         * The int default 0 is the value meaning liking is allowed, so a missing value leaves the
         * like action enabled.
         */
        private int is_laud;
        private int laud_count;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArt_img() {
            return art_img;
        }

        public void setArt_img(String art_img) {
            this.art_img = art_img;
        }

        public String getArt_click() {
            return art_click;
        }

        public void setArt_click(String art_click) {
            this.art_click = art_click;
        }

        public String getOnline_time() {
            return online_time;
        }

        public void setOnline_time(String online_time) {
            this.online_time = online_time;
        }

        public String getArt_author() {
            return art_author;
        }

        public void setArt_author(String art_author) {
            this.art_author = art_author;
        }

        public String getArt_content() {
            return art_content;
        }

        public void setArt_content(String art_content) {
            this.art_content = art_content;
        }

        public int getComm_count() {
            return comm_count;
        }

        public void setComm_count(int comm_count) {
            this.comm_count = comm_count;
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

    /**
     * Four independent strings, with no format check on share_url or share_icon.
     */
    public static class ShareBean implements Serializable {
        /**
         * share_title : 标题
         * share_message : 内容
         * share_icon : 分享图标
         * share_url : 分享网页地址
         */

        private String share_title;
        private String share_message;
        private String share_icon;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_message() {
            return share_message;
        }

        public void setShare_message(String share_message) {
            this.share_message = share_message;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }


}
