/*
 * Binds investment records into rows showing investor name, amount and time, with alternating row
 * backgrounds. getView inflates a row or reuses one, reads its holder from the view tag and fills
 * it from the item at that position.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.DirectInvestDetailsScrollDataListCallBackResult;

/**
 * Name: ProjectRecordListTzAdapter
 */

public class ProjectRecordListTzAdapter extends AdapterBase<DirectInvestDetailsScrollDataListCallBackResult> {
	Context context;

	public ProjectRecordListTzAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectRecordListTzAdapter.ViewHolder vh;
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered. Its holder is stored in
			// the tag so later binds skip the id lookups.
			convertView = View.inflate(getContext(), R.layout.adapter_item_project_record, null);
			vh = new ProjectRecordListTzAdapter.ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ProjectRecordListTzAdapter.ViewHolder) convertView.getTag();
		}
		DirectInvestDetailsScrollDataListCallBackResult item = getItem(position);
		vh.tvProjectTouziren.setText(item.getUser_name());
		vh.tvProjectAmount.setText(item.getInvestor_capital());
		vh.tvProjectTime.setText(item.getAdd_time());
		// 奇偶行交替背景色
		if ((position + 1 ) % 2 == 0) {
			// Position 1 gives (1 + 1) % 2 == 0 and gets home_bg, while position 0 gives 1 and
			// falls to white, so the second, fourth and following alternate rows are tinted. Both
			// branches set a color because rows are recycled.
			vh.itemLayout.setBackgroundResource(R.color.home_bg);
		} else {
			vh.itemLayout.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_project_touziren)
		TextView tvProjectTouziren;
		@BindView(R.id.tv_project_amount)
		TextView tvProjectAmount;
		@BindView(R.id.tv_project_time)
		TextView tvProjectTime;
		@BindView(R.id.item_layout)
		LinearLayout itemLayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
