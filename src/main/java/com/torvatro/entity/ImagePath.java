/*
 * Reply of an image upload; it carries only the uploaded image's relative path.
 */
package com.torvatro.entity;

/**
 * 上传图片后返回的相对路径
 */
public class ImagePath {

    private String img;

    public String getImg() {
        return img;
    }
}
