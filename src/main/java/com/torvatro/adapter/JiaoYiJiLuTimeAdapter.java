/*
 * Lists JiaoYi transaction records, reusing rows through a ViewHolder stored in the view tag. Each
 * row shows the info text, the amount affected and the account amount with a currency suffix, plus
 * a time. tvYear also acts as a group header, shown only where add_time changes from the item
 * before.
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
import com.torvatro.entity.JiaoYi;

public class JiaoYiJiLuTimeAdapter extends AdapterBase<JiaoYi> {
    public JiaoYiJiLuTimeAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_jiaoyi_jilu_titme_item, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        JiaoYi data = getItem(i);
        viewHolder.tvInfo.setText(data.getInfo());
        // Both amounts get "元" appended, so an affect_money of 50 shows as "50元".
        viewHolder.tvCaozuoMoney.setText(data.getAffect_money() + "元");
        viewHolder.tvMoney.setText(data.getAccount_money() + "元");
        viewHolder.tvYear.setText(data.getAdd_time());
        viewHolder.tvTime.setText(data.getMdhi());
        // The header shows on row 0 and on any row whose add_time differs from the previous
        // item's, so add_time values A, A, B show it on rows 0 and 2 only. It is set both ways
        // because rows are reused.
        if (i == 0) {
            viewHolder.tvYear.setVisibility(View.VISIBLE);
        } else {
            if (getItem(i - 1).getAdd_time().equals(data.getAdd_time())) {
                viewHolder.tvYear.setVisibility(View.GONE);
            } else {
                viewHolder.tvYear.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    static class ViewHolder {


        @BindView(R.id.tv_Year)
        TextView tvYear;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_caozuo_money)
        TextView tvCaozuoMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
