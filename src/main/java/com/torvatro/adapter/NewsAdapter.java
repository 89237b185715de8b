/*
 * Binds news items into rows with a title, summary, time and an optional picture whose size
 * follows the screen width. The constructor reads the screen width once from the activity's
 * display. On each bind, getView derives the image box from that width and then loads the picture
 * through the shared image loader.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.NewsItem;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

public class NewsAdapter extends AdapterBase<NewsItem> {

    private int width;

    public NewsAdapter(Activity activity) {
        super(activity);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Assigned only here, so image sizing keeps using this value for the adapter's whole life.
        width = dm.widthPixels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.adapter_dynamic_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        NewsItem item = getItem(position);
        vh.tvMessageTitle.setText(item.getTitle());
        vh.tvMessageContent.setText(item.getArt_info());
        // 图片宽度随屏幕宽度变化，高宽比 290:632
        ViewGroup.LayoutParams lp = vh.ivHuodongIcon.getLayoutParams();
        lp.width = width - Util.dip2px(getContext(), 54.0F);
        // Multiplying before dividing keeps the ratio from truncating. With a 1080 px screen and
        // dip2px giving 162, the box is 918 wide and 918 * 290 / 632 = 421 high.
        lp.height = (width - Util.dip2px(getContext(), 54.0F)) * 290 / 632;
        vh.ivHuodongIcon.setLayoutParams(lp);
        // A null or empty path hides the image. Visibility is set in both branches because a
        // recycled row may hold the other state.
        if (item.getArt_img() != null && !"".equals(item.getArt_img())) {
            vh.ivHuodongIcon.setVisibility(View.VISIBLE);
            // The full URL is the share host plus the item's relative path, and the same drawable
            // is passed for both fallback images.
            ImageLodingUtil.getInstance(getContext()).setImageLoader(
                    URLs.getShareUrlsHost() + item.getArt_img(),
                    vh.ivHuodongIcon, R.drawable.home_banner_icon,
                    R.drawable.home_banner_icon);
        } else {
            vh.ivHuodongIcon.setVisibility(View.GONE);
        }
        vh.tvTime.setText(item.getArt_time());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_huodong_icon)
        ImageView ivHuodongIcon;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_read)
        TextView tvMessageRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
