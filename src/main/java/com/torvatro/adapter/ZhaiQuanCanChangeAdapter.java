/*
 * Renders ZhaiQuanItem entries from AdapterBase's list as rows. Each row shows the borrow name, a
 * badge visible only when is_debt is 1, two amount strings and the next interest day. A row is
 * inflated, and its ViewHolder stored as the view tag, only when no convertView is given; later
 * calls reuse that tag.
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
import com.torvatro.entity.ZhaiQuanItem;

public class ZhaiQuanCanChangeAdapter extends AdapterBase<ZhaiQuanItem> {
    public ZhaiQuanCanChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_zhaiquan_can_change, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }

        final ZhaiQuanItem item = getItem(position);

        holder.tvTzName.setText(item.getBorrow_name());
        // The badge is set in both branches because a recycled row may still carry the previous
        // item's visibility.
        if(item.getIs_debt()==1){//是债券
            holder.ivTzZhai.setVisibility(View.VISIBLE);
        }else {
            holder.ivTzZhai.setVisibility(View.GONE);
        }
        holder.tvTzDsbj.setText(item.getDsbj());
        holder.tvTzDslx.setText(item.getDslx());
        holder.tvTzFuxiri.setText(item.getNext_interest_day());

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_tz_name)
        TextView tvTzName;
        @BindView(R.id.iv_tz_zhai)
        TextView ivTzZhai;
        @BindView(R.id.tv_tz_dsbj)
        TextView tvTzDsbj;
        @BindView(R.id.tv_tz_dslx)
        TextView tvTzDslx;
        @BindView(R.id.tv_tz_fuxiri)
        TextView tvTzFuxiri;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
