/*
 * Draws one adapter_tz_detail_item row per TzDetailBean and fills in its name and value. A
 * recycled row's views are reused through a ViewHolder kept in the row's tag.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.entity.TzDetailBean;

/**
 * Name / value rows of an investment or debt detail module.
 */
public class TouZiDetailListAdapter extends AdapterBase<TzDetailBean> {

	public TouZiDetailListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
		// for each row that is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_tz_detail_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are written on every call, so a reused row never keeps the values of the row
		// it showed before.
		TzDetailBean item = getItem(position);
		holder.nameText.setText(item.getName());
		holder.valueText.setText(item.getValue());
		return convertView;
	}

	private class ViewHolder {
		TextView nameText;
		TextView valueText;
	}
}
