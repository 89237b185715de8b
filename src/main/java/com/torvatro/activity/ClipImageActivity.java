/*
 * Shows an image full screen in a crop layout and returns the cropped result to the caller.
 * onCreate reads the "imageUrl" extra and passes it to the clip layout. Confirm clips the image
 * and saves the bitmap through Util. The returned string goes back as "imagePhoto" with RESULT_OK.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvatro.R;
import com.torvatro.util.Util;
import com.torvatro.view.ClipImageLayout;
import com.telrodex.common.AppManager;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.clipimage)
    ClipImageLayout clipimage;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features such as no-title to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_clipimage);
        imageUrl = getIntent().getStringExtra("imageUrl");
        clipimage.setImageUrl(imageUrl);
    }

    @OnClick({R.id.tv_sure, R.id.tv_canle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String photo=(Util.saveBitmap(clipimage.clip()));
                Intent intent = new Intent();
                intent.putExtra("imagePhoto",photo);
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.tv_canle:
                // Cancel sets no result, so the caller receives RESULT_CANCELED.
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }
}
