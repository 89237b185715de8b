/*
 * Builds the campaign list rows from Campaign items, reusing each row's ViewHolder through the
 * view tag. Every row shows a title, a time range made from the start and end times, and an image
 * loaded through ImageLodingUtil. The image is sized from the width MyApplication reports, keeping
 * a fixed 69:29 shape.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.Campaign;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.Util;

// 热门活动
public class CampaignAdapter extends AdapterBase<Campaign> {

	public CampaignAdapter(Context activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and given a holder; recycled rows reuse the holder in their
		// tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_campaign, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Campaign campaign = getItem(position);
		holder.tvTitle.setText(campaign.getTitle());
		// Joins start and end as "活动时间：start 至 end"; the strings are shown as the items give them.
		holder.tvtime.setText("活动时间：" + campaign.getStart_time() + " 至 " + campaign.getEnd_time());
		ImageLodingUtil.getInstance(getContext()).setImageLoader(campaign.getImageurl(), holder.image, R.drawable.hot_activity_icon,
				R.drawable.hot_activity_icon);

		ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
		// The width is the reported width minus Util.dip2px(30); if that width is 1080 and the
		// margin 90, the image is 990 wide.
		layoutParams.width = MyApplication.getInstance().getWidth()- Util.dip2px(getContext(), 30.0F);
		// The height keeps a 69:29 shape with integer division: 990 * 29 / 69 = 28710 / 69, which
		// truncates to 416.
		layoutParams.height = (MyApplication.getInstance().getWidth()- Util.dip2px(getContext(), 30.0F))*29/69;
		holder.image.setLayoutParams(layoutParams);

		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.image)
		ImageView image;
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvtime)
		TextView tvtime;

		ViewHolder(View target) {
			ButterKnife.bind(this, target);
		}
	}
}
