/*
 * Shows article entries in the item_find_first layout, one row per item of the base adapter's
 * list. getView reuses the recycled row's ViewHolder from its tag, sizes the thumbnail from the
 * screen width, and sets the title, time, like and view counts. It then loads the image from the
 * URLs host. There is a single row type, and the divider view is never changed here.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.FindIndexCallBackResult;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

public class FindListItemAdapter extends AdapterBase<FindIndexCallBackResult.ArtListBean> {

    Context context;

    public FindListItemAdapter(Context context) {
        super(context);

        // getView casts this context to Activity, so the adapter must be constructed with an
        // Activity.
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_first, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FindIndexCallBackResult.ArtListBean artList = getItem(position);
        // Metrics are fetched on every bind because the thumbnail is resized each time.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Same formula as FindHomeListAdapter's content rows. For a 1080 px screen with dip2px
        // returning 90, width = (1080 - 90) * 4 / 10 = 396 and height = 396 * 170 / 230 = 292.
        int width = (dm.widthPixels - Util.dip2px(context, 30)) * 4 / 10;
        int height = width * 170 / 230;
        ViewGroup.LayoutParams layoutParams = viewHolder.ivItemImg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        viewHolder.ivItemImg.setLayoutParams(layoutParams);

        viewHolder.tvZixunDes.setText(artList.getTitle());
        viewHolder.tvZixunTime.setText(artList.getOnline_time());
        viewHolder.tvZanNum.setText(artList.getLaud_count());
        viewHolder.tvWatchNum.setText(artList.getArt_click());

        // A null or empty path shows the default drawable directly, which also replaces any image
        // left from the row's previous item.
        if(artList.getArt_img()!=null && !artList.getArt_img().equals("")) {
            ImageLodingUtil.getInstance(context).setImageLoader(URLs.getShareUrlsHost()+artList.getArt_img(), viewHolder.ivItemImg, R.drawable.find_first_default_icon, R.drawable.find_first_default_icon);
        } else {
            viewHolder.ivItemImg.setImageResource(R.drawable.find_first_default_icon);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_zixun_des)
        TextView tvZixunDes;
        @BindView(R.id.tv_zixun_time)
        TextView tvZixunTime;
        @BindView(R.id.tv_watch_num)
        TextView tvWatchNum;
        @BindView(R.id.iv_watch)
        ImageView ivWatch;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_item_img)
        ImageView ivItemImg;
        @BindView(R.id.item_jiange)
        View itemJiange;
        @BindView(R.id.layout_first_item)
        LinearLayout layoutFirstItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
