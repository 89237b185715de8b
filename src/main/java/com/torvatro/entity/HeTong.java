/*
 * One investment contract: the content text, the PDF's download url, the local file name to save
 * it under, and a list of named image paths. Fields have getters only.
 */
package com.torvatro.entity;

import java.util.List;

/**
 * 投资合同
 */
public class HeTong {

    private String content;
    /**
     * 本地保存的文件名（不含 .pdf）
     */
    private String filename;
    /**
     * 合同 PDF 下载地址
     */
    private String url;
    private List<ImgsEntity> imgs;

    public String getContent() {
        return content;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    /**
     * A named image of the contract and its path.
     */
    public static class ImgsEntity {

        private String name;
        private String filepath;

        public String getName() {
            return name;
        }

        public String getFilepath() {
            return filepath;
        }
    }
}
