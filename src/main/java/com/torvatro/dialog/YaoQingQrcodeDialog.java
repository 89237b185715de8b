/*
 * Dialog that shows an image loaded from a path, with a close icon. Views are found in onCreate,
 * so setData and setOnClickListener need the dialog shown first.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvatro.R;
import com.torvatro.util.ImageLodingUtil;

public class YaoQingQrcodeDialog extends Dialog{
    ImageView qrcodeImage;
    ImageView closeImage;
    private View.OnClickListener mOnClick;
    private Context mContext;

    public YaoQingQrcodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yaoqing_qrcode_dialog);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews(){
        qrcodeImage = (ImageView) findViewById(R.id.yaoqing_qrcode);
        closeImage = (ImageView) findViewById(R.id.yaoqing_close);
    }

    public void setData(String imagePath){
        // The two drawables are passed to the loader with the path and the target image view.
        ImageLodingUtil.getInstance(mContext).setImageLoader(imagePath,qrcodeImage,R.drawable.url_image_loading,R.drawable.url_image_failed);
    }
    /**
     * Only the close icon gets the listener, so the image itself has none through this dialog.
     */
    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
        closeImage.setOnClickListener(this.mOnClick);

    }


}
