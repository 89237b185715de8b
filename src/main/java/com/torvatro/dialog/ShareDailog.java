/*
 * onCreate inflates the sheet at full width and wires copy and cancel; SetData then fills the
 * preview and stores the link. Copy puts the link on the clipboard labelled with the shown title,
 * shows a toast, and dismisses. Cancel only dismisses.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.util.ImageLodingUtil;
import com.telrodex.util.ToastUtil;

/**
 * Bottom share sheet: a preview of what is shared (icon, title, description) and "copy link".
 * The share SDK stand-in (com.umeng.socialize) reaches no platform, so the link is handed on
 * through the clipboard.
 */
public class ShareDailog extends Dialog {
    ImageView shareIcon;
    TextView shareTitle;
    TextView shareDescribe;
    TextView shareCopy;
    TextView dialogCancle;
    /**
     * Null until SetData runs; it is read only when copy is tapped.
     */
    private String mUrl;
    private Context mContext;

    public ShareDailog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        shareTitle = (TextView) findViewById(R.id.share_title);
        shareDescribe = (TextView) findViewById(R.id.share_describe);
        shareCopy = (TextView) findViewById(R.id.share_copy);
        dialogCancle = (TextView) findViewById(R.id.dialog_cancle);
        shareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the title currently shown, so the title set by SetData
                // travels with the clip as its description.
                cm.setPrimaryClip(ClipData.newPlainText(shareTitle.getText(), mUrl));
                // The toast goes through mContext, not through this dialog's window, so it stays
                // visible after the sheet closes on the next line.
                ToastUtil.showToast(mContext, R.string.dialog_share_copied);
                dismiss();
            }
        });
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call after show(). The last call wins: the link copied is the url given here.
     */
    public void SetData(String title, String imageUrl, String url, String describe) {
        // Stored on its own for the copy button; the preview texts and image do not depend on it,
        // so the url is copied exactly as given.
        mUrl = url;
        shareTitle.setText(title);
        shareDescribe.setText(describe);
        ImageLodingUtil.getInstance(mContext).setImageLoader(imageUrl, shareIcon, R.drawable.ic_launcher, R.drawable.ic_launcher);
    }
}
