/*
 * Loads an image file from local storage into an ImageView with Glide. It shows a loading drawable
 * first and a failure drawable if the file cannot be read or decoded.
 */
package com.torvatro.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 加载本地（SD卡）图片
 */
public class LoadLocalImageUtil {
    private static LoadLocalImageUtil instance;

    public static synchronized LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    /**
     * @param path      文件全路径
     * @param imageView 在哪个控件上显示
     */
    public void displayFromSDCard(Context context, String path, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio.
        Glide.with(context)
                .load(new File(path))
                .placeholder(com.torvatro.R.drawable.url_image_loading)
                .error(com.torvatro.R.drawable.url_image_failed)
                .fitCenter()
                .into(imageView);
    }
}
