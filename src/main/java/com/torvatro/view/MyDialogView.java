/*
 * Builds a loading dialog entirely in code. A vertical LinearLayout holding a spinner and a
 * message becomes the content of a title-less, non-cancelable Dialog. The dialog is returned
 * unshown; the caller shows and dismisses it.
 */
package com.torvatro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，界面在代码中构建（不需要布局文件）
 */
public class MyDialogView {

    /**
     * A spinner above the message on a rounded dark panel; not cancelable until the caller says
     * so.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density; at density 2 the padding is 40px and the
        // minimum width 240px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, so the page behind shows faintly through the panel.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipText = new TextView(context);
        tipText.setText(msg);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(tipText, textParams);

        Dialog loadingDialog = new Dialog(context);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps do not dismiss it; the caller must call dismiss or
        // setCancelable itself.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replaces the window's default background with a transparent one, so only the rounded
        // panel is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return loadingDialog;
    }
}
