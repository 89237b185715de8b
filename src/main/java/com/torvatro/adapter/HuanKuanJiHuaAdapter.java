/*
 * Shows repayment-plan rows from Rows entries, inflating each row once and then reusing its
 * ViewHolder from the view tag. Each call copies the borrow name, capital, interest and period
 * numbers into the row and picks the status label from the status code.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.Rows;
import com.telrodex.util.StringUtils;

public class HuanKuanJiHuaAdapter extends AdapterBase<Rows> {

    public HuanKuanJiHuaAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a new row is inflated and tagged with a holder; a reused view already carries one,
        // so the tag is read in both cases.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_hkjh, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        Rows rows = getItem(i);
        holder.hkjhName.setText(rows.getBorrow_name());
        // Only a non-empty status equal to "7" gets the unpaid label; a null or empty status or
        // any other code shows the repaid label.
        if (!StringUtils.isEmpty(rows.getStatus()) && rows.getStatus().equals("7")) {
            holder.hkjhTypeImage.setText("未还款");
        } else {
            holder.hkjhTypeImage.setText("已还款");
        }
        holder.hkjhDhbj.setText(rows.getCapital());
        holder.hkjhHklx.setText(rows.getInterest());
        holder.hkjhNow.setText(rows.getSort_order());
        // Shows the total as "/" plus the number plus the period suffix, so a total of 12 reads
        // "/12期" next to the current sort_order.
        holder.hkjhAll.setText("/" + rows.getTotal() + "期");

        return view;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.hkjh_name)
        TextView hkjhName;
        @BindView(R.id.hkjh_type_image)
        TextView hkjhTypeImage;
        @BindView(R.id.hkjh_dhbj)
        TextView hkjhDhbj;
        @BindView(R.id.hkjh_hklx)
        TextView hkjhHklx;
        @BindView(R.id.hkjh_now)
        TextView hkjhNow;
        @BindView(R.id.hkjh_all)
        TextView hkjhAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
