/*
 * Fills list rows for transferred-debt items (TransferDebtCallBackResult) from the AdapterBase
 * data. getView either reuses a recycled row through the ViewHolder kept in its tag, or inflates
 * adapter_item_project_zt and binds a new holder. It then writes the name, earnings, deadline,
 * rate, amount and progress, and picks the state-dependent parts: the status label, the two badges
 * and the progress bar drawable. A recycled row keeps the previous item's settings, so each branch
 * sets again the visibility, size or color it changes.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.TransferDebtCallBackResult;
import com.telrodex.util.StringUtils;

/**
 * 项目债权转让-投资适配器类
 */
public class ProjectZhaiQuanZhuanRangTzAdapter extends AdapterBase<TransferDebtCallBackResult> {
    /**
     * Kept for the color and drawable resource lookups in getView.
     */
    Context context;

    public ProjectZhaiQuanZhuanRangTzAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView is null when the list has no recycled row to offer. That new row gets a
        // holder stored as its tag, which the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_item_project_zt, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        TransferDebtCallBackResult result = getItem(position);
        viewHolder.tvBorrowName.setText(result.getBorrow_name());
        viewHolder.tvBorrowDes.setText(result.getString_earnings());
        viewHolder.tvBorrowQixian.setText(result.getString_project_deadline());
        viewHolder.tvBorrowRate.setText(result.getInterest_rate_value());
        // The cast truncates the progress value, e.g. 99.7 is shown as 99.
        viewHolder.progressbar.setProgress((int) result.getProgress());
        viewHolder.tvBorrowTotal.setText(result.getBorrow_money());

        // tvWhenBug is hidden on every row of this adapter.
        viewHolder.tvWhenBug.setVisibility(View.GONE);

        // getBorrow_status must not be null, since equals is called on it. Status "2" shows the
        // remaining amount in tvTime followed by a small label. Status "1" hides tvTime and shows
        // a larger gray label. Any other status leaves the row's earlier label settings in place.
        if (result.getBorrow_status().equals("2")) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(result.getLeave_money());
            viewHolder.tvDowhat.setTextSize(12);
            // dowhatColors was read from tvDowhat in the ViewHolder constructor, before any row
            // changed it.
            viewHolder.tvDowhat.setTextColor(viewHolder.dowhatColors);
            viewHolder.tvDowhat.setText("元可购");
        } else if (result.getBorrow_status().equals("1")) {
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.tvDowhat.setTextSize(18);
            // This branch grays tvDowhat; the "2" branch restores the layout's color.
            viewHolder.tvDowhat.setTextColor(context.getResources().getColor(R.color.co_cccccc));
            viewHolder.tvDowhat.setText("已转让");
        }

        // The debt badge shows only when getIs_debt is exactly "1"; an empty value or any other
        // value hides it.
        if (StringUtils.isEmpty(result.getIs_debt()) || !result.getIs_debt().equals("1")) {
            viewHolder.tvIszhai.setVisibility(View.GONE);
        } else {
            // A negative skew of -0.1 slants the badge text to the right, like italic.
            viewHolder.tvIszhai.getPaint().setTextSkewX(-0.1f);
            viewHolder.tvIszhai.setVisibility(View.VISIBLE);
        }
        // getSell must not be null. "0" hides the discount badge; any other value is shown with
        // the 折 suffix, e.g. "9.5" becomes "9.5折".
        if (result.getSell().equals("0")) {
            viewHolder.tvIszhekou.setVisibility(View.GONE);
        } else {
            viewHolder.tvIszhekou.setText(result.getSell() + "折");
            viewHolder.tvIszhekou.getPaint().setTextSkewX(-0.1f);
            viewHolder.tvIszhekou.setVisibility(View.VISIBLE);
        }

        // Only an exact progress of 100.0 picks the gray drawable. The drawable is set on every
        // bind, so a recycled row does not keep a full item's gray bar.
        if (result.getProgress() == 100.0) {
            viewHolder.progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_style_project_item_gray));
        } else {
            viewHolder.progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_style_project_item));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_borrow_name)
        TextView tvBorrowName;
        @BindView(R.id.tv_isxinshou)
        TextView tvIsxinshou;
        @BindView(R.id.tv_iszhai)
        TextView tvIszhai;
        @BindView(R.id.tv_iszhekou)
        TextView tvIszhekou;
        @BindView(R.id.tv_borrow_rate)
        TextView tvBorrowRate;
        @BindView(R.id.tv_borrow_des)
        TextView tvBorrowDes;
        @BindView(R.id.tv_borrow_qixian)
        TextView tvBorrowQixian;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_dowhat)
        TextView tvDowhat;
        @BindView(R.id.progressbar)
        ProgressBar progressbar;
        @BindView(R.id.tv_when_bug)
        TextView tvWhenBug;
        @BindView(R.id.tv_borrow_total)
        TextView tvBorrowTotal;
        /**
         * Original text colors of tvDowhat, captured right after binding so getView can restore
         * them.
         */
        ColorStateList dowhatColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            dowhatColors = tvDowhat.getTextColors();
        }
    }
}
