/*
 * Dialog that asks the user to confirm a fee, with a confirm text and a close icon. ButterKnife
 * binds its three views in onCreate after setContentView, so setTitle and setOnClickListener work
 * only once the dialog has been shown. One listener supplied by the caller handles both the
 * confirm text and the close icon.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.http.subscribers.SubscriberOnNextListener;

public class ShouQuanDialog extends Dialog {
    SubscriberOnNextListener onNextListener;
    @BindView(R.id.sq_title)
    TextView sqTitle;
    @BindView(R.id.tv_shouquan)
    TextView tvShouquan;
    @BindView(R.id.sq_close)
    ImageView sqClose;
    private View.OnClickListener mOnClick;
    private Context mContext;

    public ShouQuanDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shouquan);
        ButterKnife.bind(this);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes into the layout's title view, not
     * the window title, putting the value between a fixed prefix and the 元 unit.
     */
    public void setTitle(String title){
        sqTitle.setText("需支付手续费"+title+"元");
    }
    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
        tvShouquan.setOnClickListener(this.mOnClick);
        sqClose.setOnClickListener(this.mOnClick);
    }
}
