/*
 * Dialog that shows one notice image. onCreate inflates the layout and finds the image; callers
 * then load a picture with setContent and attach a click listener, and both need the dialog shown
 * first. The image is the only view given a listener here.
 */
package com.torvatro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torvatro.R;
import com.torvatro.util.ImageLodingUtil;
import com.telrodex.widget.RoundImageView;

public class ShowNoticeDialog extends Dialog{
    private View.OnClickListener mOnClick;
    private RoundImageView imageView;
    private Context mCotext;
    public ShowNoticeDialog(Context context) {
        super(context);
        this.mCotext = context;
    }

    public ShowNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mCotext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_notice_dialog);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews(){
        imageView = (RoundImageView)findViewById(R.id.notice_image);
    }

    public void setOnClickListener(View.OnClickListener mOnClostener){
        this.mOnClick = mOnClostener;
        imageView.setOnClickListener(mOnClostener);
    }

    public void setContent(String url){
        // A null or empty url skips loading, but the image is still resized below.
        if(url != null &&!url.equals("")){
            ImageLodingUtil.getInstance(mCotext).setImageLoader(url,imageView,R.color.transparent,R.color.transparent);
        }
        // The side of the square is the screen width minus 100 pixels, so 1080 gives 980 by 980;
        // the cast needs the context passed to the constructor to be an Activity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mCotext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int layoutWidth = metrics.widthPixels - 100;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutWidth;
        imageView.setLayoutParams(layoutParams);
    }

}
