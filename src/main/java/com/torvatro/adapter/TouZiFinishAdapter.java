/*
 * Renders TouziItem entries as list rows showing the name, a marker for is_debt items, and three
 * amounts: interest rate, capital and interest. The holder is created once per inflated row, kept
 * in the view's tag and reused when the list recycles the row.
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
import com.torvatro.entity.TouziItem;

public class TouZiFinishAdapter extends AdapterBase<TouziItem> {
    public TouZiFinishAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means no recyclable row exists yet, so the layout is inflated and
            // bound; otherwise the holder is read back from the tag set here.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_touzi_finish, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TouziItem item = getItem(position);
        viewHolder.tvZrName.setText(item.getBorrow_name());
        // Both branches set visibility because a recycled row keeps the previous item's setting;
        // only the value 1 shows the marker.
        if (item.getIs_debt() == 1){
            //债权
            viewHolder.ivZrZhai.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivZrZhai.setVisibility(View.GONE);
        }
        viewHolder.tvMoney1.setText(item.getBorrow_interest_rate());
        viewHolder.tvMoney2.setText(item.getInvestor_capital());
        viewHolder.tvMoney3.setText(item.getInvestor_interest());
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.tv_zr_name)
        TextView tvZrName;
        @BindView(R.id.iv_zr_zhai)
        TextView ivZrZhai;
        @BindView(R.id.tv_money1)
        TextView tvMoney1;
        @BindView(R.id.tv_money2)
        TextView tvMoney2;
        @BindView(R.id.tv_money3)
        TextView tvMoney3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
