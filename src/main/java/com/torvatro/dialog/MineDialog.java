/*
 * A two-button dialog. The open button starts OpenDepositoryInBankLaterActivity from the context
 * the dialog was built with and then dismisses. The close button only dismisses.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvatro.R;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;

/**
 * 每日提醒开通存管账户的对话框：立即开通进入开户页，关闭只关掉对话框
 */
public class MineDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor's context, used to start the next screen.
     */
    private Context mContext;

    public MineDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.mine_dialog_open).setOnClickListener(this);
        findViewById(R.id.mine_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_dialog_open:
                mContext.startActivity(new Intent(mContext, OpenDepositoryInBankLaterActivity.class));
                // Dismissed after the start so the dialog is not left over the calling screen when
                // the user comes back to it.
                dismiss();
                break;
            case R.id.mine_dialog_close:
                dismiss();
                break;
        }
    }
}
