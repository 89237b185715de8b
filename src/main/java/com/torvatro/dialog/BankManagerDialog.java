/*
 * onCreate inflates the layout at full screen width and wires the three rows to one internal
 * listener. That listener passes each tap to whatever outside listener is set at that moment, and
 * the outside listener tells the rows apart by v.getId(). setdata then fills the title and decides
 * whether the default entry shows.
 */
package com.torvatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.entity.Bank;

/**
 * Bottom dialog with the actions on one bank card: set as default, delete, cancel. Taps on the
 * three go to the listener last set.
 */
public class BankManagerDialog extends Dialog {
    TextView dialogTitle;
    TextView bankManagerMoren;
    TextView bankManagerDelete;
    TextView bankManagerCancle;
    /**
     * May be null and may be set before or after show(); it is read on each tap, so while it is
     * null, taps do nothing.
     */
    private View.OnClickListener mOnClick;

    public BankManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_manager);
        // Applied after setContentView so that the window spans the full screen width and wraps
        // its content's height.
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        bankManagerMoren = (TextView) findViewById(R.id.bank_manager_moren);
        bankManagerDelete = (TextView) findViewById(R.id.bank_manager_delete);
        bankManagerCancle = (TextView) findViewById(R.id.bank_manager_cancle);
        // Taps never dismiss the dialog here; the outside listener has to do that, cancel
        // included.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(v);
                }
            }
        };
        bankManagerMoren.setOnClickListener(click);
        bankManagerDelete.setOnClickListener(click);
        bankManagerCancle.setOnClickListener(click);
    }

    /**
     * Call after show(). The title shows the bank and the last four digits; a card that is
     * already the default ("1") has no "set as default" entry.
     */
    public void setdata(Bank bank) {
        String bankNum = bank.getBank_num();
        String lastFour = "";
        if (bankNum != null) {
            // For example, 6222021234567890 gives 7890. A number of four characters or fewer is
            // shown whole, and a null number leaves the digits empty.
            lastFour = bankNum.length() > 4 ? bankNum.substring(bankNum.length() - 4) : bankNum;
        }
        dialogTitle.setText(bank.getBank_name() + "(尾号" + lastFour + ")");
        // Only the exact string 1 hides the entry; null or any other value shows it.
        bankManagerMoren.setVisibility("1".equals(bank.getIs_default()) ? View.GONE : View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener mOnClick) {
        this.mOnClick = mOnClick;
    }
}
