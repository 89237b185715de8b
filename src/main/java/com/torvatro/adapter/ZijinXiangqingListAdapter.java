/*
 * Renders MyZiJinDetail.MoneyInfoBean entries as rows with a colored marker, a name, a percentage
 * and a value, recycling rows through a ViewHolder kept in the view tag.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.MyZiJinDetail;

public class ZijinXiangqingListAdapter extends AdapterBase<MyZiJinDetail.MoneyInfoBean> {


    public ZijinXiangqingListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_zijin_detail_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        MyZiJinDetail.MoneyInfoBean item = getItem(position);
        // The color string goes through Color.parseColor, which accepts forms such as "#FF5722" or
        // "#80FF5722". It throws IllegalArgumentException for text it cannot parse, and that
        // exception propagates out of getView.
        holder.view.setBackgroundColor(Color.parseColor(item.getColor()));
        holder.tvName.setText(item.getName());
        // The rate is shown with a percent sign appended, so a rate of 4.5 becomes 4.5%.
        holder.tvBl.setText(item.getRate()+"%");
        holder.tvMoney.setText(item.getValue());
        return view;
    }



    static class ViewHolder {
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bl)
        TextView tvBl;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
