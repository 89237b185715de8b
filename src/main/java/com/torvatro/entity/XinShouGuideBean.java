/*
 * One beginner-guide section: a title, the original picture size as strings, and a list of image
 * sources with titles. The size strings must be parsed before a ratio is worked out; for example,
 * 640 wide and 960 high gives a height 1.5 times the width.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 新手指引的一节
 */
public class XinShouGuideBean {

    private String title;
    /**
     * 图片原始宽高（像素）
     */
    private String heigt;
    private String width;
    private List<ImageSrcBean> image_src;

    public String getTitle() {
        return title;
    }

    public String getHeigt() {
        return heigt;
    }

    public String getWidth() {
        return width;
    }

    public List<ImageSrcBean> getImage_src() {
        return image_src;
    }

    public static class ImageSrcBean {

        private String src;
        private String title;

        public String getSrc() {
            return src;
        }

        public String getTitle() {
            return title;
        }
    }
}
