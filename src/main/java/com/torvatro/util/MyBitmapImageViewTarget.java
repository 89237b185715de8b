/*
 * Glide target that wraps each loaded bitmap in a rounded drawable before setting it, so the
 * ImageView shows it with rounded corners instead of the plain bitmap the base class would set.
 */
package com.torvatro.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 加载完成的图片以 4dp 圆角显示
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
        // The radius is in pixels, so 4dp is scaled by density: at density 3 it becomes 12px.
        drawable.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        view.setImageDrawable(drawable);
    }
}
