/*
 * Shows a list of images full screen in a focusable PopupWindow over the given activity. The
 * images are paged by a HackyViewPager, and its adapter also gets the popup and its view. The
 * singleton keeps no state: each call builds a new popup and adapter.
 */
package com.torvatro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torvatro.R;
import com.torvatro.adapter.SamplePagerGridViewAdapter;
import com.telrodex.util.HackyViewPager;

import java.util.List;

/**
 * 全屏查看大图（可左右滑动、缩放，点击图片关闭）
 */
public class ImageShow {
    private static ImageShow instance;

    public static synchronized ImageShow getInstance() {
        if (instance == null) {
            instance = new ImageShow();
        }
        return instance;
    }

    /**
     * @param context  须为 Activity（弹窗挂在它的窗口上）
     * @param position 先显示第几张
     * @param urls     图片地址（网络、相对路径或本地文件）
     */
    public void initPopWindowShow(Context context, int position, List<String> urls) {
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_image_show_pop, null);
        HackyViewPager viewPager = (HackyViewPager) popView.findViewById(R.id.image_show_pager);
        // Passing true as focusable lets the popup take key input such as Back.
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xff000000));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        SamplePagerGridViewAdapter adapter = new SamplePagerGridViewAdapter(context, urls, popupWindow, viewPager);
        adapter.setPopView(popView);
        adapter.setPosition(position);
        // 非 "1"：点击图片关闭弹窗
        adapter.setAnimationFlag("0");
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because before that the pager has no pages. An index past
        // the end is clamped to the last page.
        viewPager.setCurrentItem(position);

        // context must be an Activity, or this cast throws ClassCastException.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
