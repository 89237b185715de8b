/*
 * Fills list rows from TouziItem entries using the view-holder pattern. A row is inflated and
 * bound once, the holder is cached in the row's tag, and recycled rows reuse it. Each getView call
 * writes every displayed field and sets visibility in both branches, because a recycled row still
 * carries the previous item's state. Items come from AdapterBase through getItem.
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

public class TouZiCenterAdapter extends AdapterBase<TouziItem> {
    public TouZiCenterAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means no parent applies the root's layout attributes.
            // The ViewHolder constructor binds the eight TextViews at once.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_touzi_center, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TouziItem item = getItem(position);
        viewHolder.tvTzName.setText(item.getBorrow_name());
        // Only is_debt equal to 1 shows the marker; any other value, including 0, hides it.
        if (item.getIs_debt() == 1){
            //债权
            viewHolder.ivTzZhai.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivTzZhai.setVisibility(View.GONE);
        }
        // Borrow status 2 or 4 shows the fixed amber status label. Every other status hides it, so
        // a recycled row never keeps a stale label.
        if (item.getBorrow_status()==2 || item.getBorrow_status()==4){
            //待审核
            viewHolder.tvTzStatus.setVisibility(View.VISIBLE);
            viewHolder.tvTzStatus.setText("待审核");
            viewHolder.tvTzStatus.setTextColor(getContext().getResources().getColor(R.color.co_ffa303));
        }else{
            viewHolder.tvTzStatus.setVisibility(View.GONE);
        }
        viewHolder.tvTzDsbj.setText(item.getInvestor_capital());
        viewHolder.tvTzDslx.setText(item.getInvestor_interest());
        viewHolder.tvTzDqNum.setText(item.getSurplus_time());
        // The duration is prefixed with a slash; for example, surplus 3 and duration 12 read as
        // "3" and "/12" in the two views.
        viewHolder.tvTzAllNum.setText("/"+item.getBorrow_duration());
        viewHolder.tvTzFxTime.setText(item.getAlso_title());
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_tz_name)
        TextView tvTzName;
        @BindView(R.id.iv_tz_zhai)
        TextView ivTzZhai;
        @BindView(R.id.tv_tz_status)
        TextView tvTzStatus;
        @BindView(R.id.tv_tz_dsbj)
        TextView tvTzDsbj;
        @BindView(R.id.tv_tz_dslx)
        TextView tvTzDslx;
        @BindView(R.id.tv_tz_dq_num)
        TextView tvTzDqNum;
        @BindView(R.id.tv_tz_all_num)
        TextView tvTzAllNum;
        @BindView(R.id.tv_tz_fx_time)
        TextView tvTzFxTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
