/*
 * Shows finished ZhaiQuanItem transfer records, one per row, recycling rows through a ViewHolder
 * kept in the view tag. Each row sets the borrow name, a badge visible only when is_debt is 1, a
 * label built from borrow_id, and three amounts from the item's getters. Each view whose
 * visibility depends on the item is set in both branches, so a reused row does not keep the
 * previous item's state.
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
import com.telrodex.util.StringUtils;

public class ZhaiQuanChangeFinishAdapter extends AdapterBase<ZhaiQuanItem> {

	public ZhaiQuanChangeFinishAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_zhaiquan_change_finish, null);
			holder = new ViewHolder(view);
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		
		ZhaiQuanItem item = getItem(position);

		holder.tvZrName.setText(item.getBorrow_name());
		if(item.getIs_debt()==1){//是债券
            holder.ivZrZhai.setVisibility(View.VISIBLE);
        }else {
            holder.ivZrZhai.setVisibility(View.GONE);
        }
		// An empty borrow_id hides the label. Otherwise the label reads the id followed by a
		// suffix, so id 1024 gives "1024号标".
		if(!StringUtils.isEmpty(item.getBorrow_id())) {
            holder.ivZrNum.setText(item.getBorrow_id()+"号标");
            holder.ivZrNum.setVisibility(View.VISIBLE);
        }else {
            holder.ivZrNum.setVisibility(View.GONE);
        }
        holder.tvMoney1.setText(item.getSurplus_account());//过户金额
        holder.tvMoney2.setText(item.getChange_account_all());//转让金额
        holder.tvMoney3.setText(item.getReceive_interest());//赚取利息

        return view;
	}


    /**
     * Unlike the other holders this one is a non-static inner class, so each instance keeps a
     * reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.tv_zr_name)
        TextView tvZrName;
        @BindView(R.id.iv_zr_zhai)
        TextView ivZrZhai;
        @BindView(R.id.iv_zr_num)
        TextView ivZrNum;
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
