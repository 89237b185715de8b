/*
 * Safety-compliance page data in two image groups. Each group gives an original width and height
 * as strings plus a list of image sources. The zz images also have titles, while the shuoming
 * images have only a source. A view can scale a picture by height divided by width: width "750"
 * and height "300" give 0.4 of the shown width.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 安全合规：zz 资质轮播，shuoming 说明图片
 */
public class SafetyComplianceBean {

    private ZzBean zz;
    private ShuomingBean shuoming;

    public ZzBean getZz() {
        return zz;
    }

    public ShuomingBean getShuoming() {
        return shuoming;
    }

    public static class ZzBean {

        /**
         * 图片原始宽高（像素）
         */
        private String width;
        private String height;
        private List<ImagesBean> images;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {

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

    public static class ShuomingBean {

        private String width;
        private String height;
        private List<ImagesBeanX> images;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public List<ImagesBeanX> getImages() {
            return images;
        }

        /**
         * Named ImagesBeanX only to differ from ZzBean.ImagesBean; it has no title.
         */
        public static class ImagesBeanX {

            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
