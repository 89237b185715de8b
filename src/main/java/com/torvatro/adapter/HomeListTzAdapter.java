/*
 * Fills list rows from NewTzItem entries and reuses row views through a ViewHolder kept in each
 * view's tag. getView copies the item's text fields into the row and turns the progress string
 * into a whole number for the bar. It then picks which status views to show: first by comparing
 * the item's online time with the current time in seconds, and after that time has passed, by the
 * borrow status code. The bar's original drawable is put back on every call before a status branch
 * may replace it.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.NewTzItem;

/**
 * des:首页适配器
 */
public class HomeListTzAdapter extends AdapterBase<NewTzItem> {
    /**
     * Kept beside the base class's context and used only to fetch the white drawable for status
     * "4" and "7" rows.
     */
    Context context;

    public HomeListTzAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached as the tag; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_item_homelist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewTzItem item = getItem(position);
        holder.tvRateValue.setText(item.getInterest_rate_value());
        holder.tvRateTitle.setText(item.getInterest_rate_title());
        holder.tvProjectIns.setText(item.getBorrow_type_name());
        holder.tvBorrowName.setText(item.getBorrow_name());
        holder.tvQixian.setText(item.getRepayment_type_title());
        holder.tvGuimo.setText(item.getBorrow_money_title());
        // Progress stays 0 when the string is null or empty. Any fractional part is cut off, not
        // rounded: "87.6" becomes "87" and then 87, while "100" stays 100.
        int progress = 0;
        if (null != item.getProgress() && !"".equals(item.getProgress())) {
            String progressstr = item.getProgress();
            if (progressstr.contains(".")) {
                int i = progressstr.indexOf(".");
                progressstr = progressstr.substring(0, i);
                progress = Integer.parseInt(progressstr);
            } else {
                progress = Integer.parseInt(progressstr);
            }

        }
        // The saved drawable is restored first because a reused row may still carry the white
        // drawable that status "4" or "7" set below.
        holder.progressbar.setProgressDrawable(holder.defaultProgressDrawable);
        holder.progressbar.setProgress(progress);
        // Dividing by 1000 puts the current time in seconds to compare with online_time; for
        // example, an online_time 600 seconds ahead of now gives a positive difference and takes
        // the not-started branch.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        long online_time = Long.parseLong(item.getOnline_time());
        // Not yet online: tvGuimo and tvTouMan are hidden and tvWeiKaiShi is shown, and INVISIBLE
        // keeps the divider's space where GONE would collapse it.
        if (online_time - currentTimeMillis > 0) {
            holder.tvGuimo.setVisibility(View.GONE);
            holder.tvTouMan.setVisibility(View.GONE);
            holder.tvWeiKaiShi.setVisibility(View.VISIBLE);
            holder.layoutJianGeXian.setVisibility(View.INVISIBLE);
        } else if (online_time - currentTimeMillis <= 0) {
            // Once online, the status code decides the layout; a code other than "4", "2" or "7"
            // leaves every visibility as it was on the reused row.
            if (item.getBorrow_status().equals("4")) {
                holder.tvGuimo.setVisibility(View.GONE);
                holder.tvTouMan.setText("已投满");
                holder.tvTouMan.setVisibility(View.VISIBLE);
                holder.tvWeiKaiShi.setVisibility(View.GONE);
                holder.layoutJianGeXian.setVisibility(View.INVISIBLE);
                // Replaces the bar's drawable with the white colour resource; the reset above
                // undoes this when the row is reused.
                holder.progressbar.setProgressDrawable(context.getResources().getDrawable(R.color.white));
            } else if (item.getBorrow_status().equals("2")) {
                // Status "2" is the only branch that shows tvGuimo and a visible divider.
                holder.tvGuimo.setVisibility(View.VISIBLE);
                holder.tvTouMan.setVisibility(View.GONE);
                holder.tvWeiKaiShi.setVisibility(View.GONE);
                holder.layoutJianGeXian.setVisibility(View.VISIBLE);
            } else if (item.getBorrow_status().equals("7")) {
                holder.tvGuimo.setVisibility(View.GONE);
                holder.tvTouMan.setText("已完成");
                holder.tvTouMan.setVisibility(View.VISIBLE);
                holder.tvWeiKaiShi.setVisibility(View.GONE);
                holder.layoutJianGeXian.setVisibility(View.INVISIBLE);
                holder.progressbar.setProgressDrawable(context.getResources().getDrawable(R.color.white));
            }
        }


        return convertView;
    }

    /**
     * Holds the row's child views so reused rows skip the id lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_rate_value)
        TextView tvRateValue;
        @BindView(R.id.tv_project_ins)
        TextView tvProjectIns;
        @BindView(R.id.tv_qixian)
        TextView tvQixian;
        @BindView(R.id.tv_guimo)
        TextView tvGuimo;
        @BindView(R.id.tv_rate_title)
        TextView tvRateTitle;
        @BindView(R.id.tv_borrow_name)
        TextView tvBorrowName;
        @BindView(R.id.progress)
        ProgressBar progressbar;
        @BindView(R.id.tv_touman)
        TextView tvTouMan;
        @BindView(R.id.tv_weikaishi)
        TextView tvWeiKaiShi;
        @BindView(R.id.layout_jiangexian)
        LinearLayout layoutJianGeXian;
        /**
         * The bar's drawable as inflated, saved before anything can replace it so getView can
         * restore it.
         */
        Drawable defaultProgressDrawable;


        ViewHolder(View view) {
            // Fills the @BindView fields, which must happen before progressbar is read on the next
            // line.
            ButterKnife.bind(this, view);
            defaultProgressDrawable = progressbar.getProgressDrawable();
        }
    }
}
