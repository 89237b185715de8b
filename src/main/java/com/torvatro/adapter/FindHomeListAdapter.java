/*
 * Shows a mixed list of articles in two row layouts chosen by each item's click_type: a banner
 * image (item_find_second) or an entry with thumbnail, title, time, like and view counts
 * (item_find_first). getView asks getItemViewType which layout a position needs, then either
 * inflates it or takes the holder stored on the recycled row under a per-layout tag key. It then
 * sizes the image from the screen width and fills the views. The list given to the constructor is
 * kept by reference and read directly on each call.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.FindIndexCallBackResult;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

import java.util.List;

public class FindHomeListAdapter extends BaseAdapter {

    /**
     * ListView needs every getItemViewType result to lie between 0 and getViewTypeCount() - 1, so
     * TYPE_ITEM_COUNT has to cover both ids defined here.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_ITEM_COUNT = 2;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    List<FindIndexCallBackResult.ArtListBean> artList;

    public FindHomeListAdapter(Context context, List<FindIndexCallBackResult.ArtListBean> artList) {
        this.mContext = context;
        this.artList = artList;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // click_type 2 selects the content layout; 1 and every other value select the banner
        // layout.
        return artList.get(position).getClick_type() == 1 ? TYPE_TITLE : artList.get(position).getClick_type() == 2 ? TYPE_CONTENT : TYPE_TITLE;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }

    @Override
    public int getCount() {
        return artList.size();
    }

    @Override
    public Object getItem(int i) {
        return artList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolderSecond viewHolderSecond = null;

        // Screen metrics are read on every call. The cast means mContext must be an Activity, or
        // this throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        if (convertView == null) {
            // 根据type 的类型 加载不同的布局
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    // 加载布局
                    convertView = mLayoutInflater.inflate(
                            R.layout.item_find_second, null);
                    viewHolderSecond = new ViewHolderSecond(convertView);
                    // The holder is stored under a layout id key and read back with the same key
                    // below. This works because ListView passes back only recycled rows of the
                    // same view type, so the key matches the layout the row was inflated from.
                    convertView.setTag(R.id.layout_second_item, viewHolderSecond);
                    break;

                case TYPE_CONTENT:

                    convertView = mLayoutInflater.inflate(
                            R.layout.item_find_first, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(R.id.layout_first_item, viewHolder);
                    break;
            }
        } else {
            // 如果不是第一次出现则 根据type的类型给出相应的 holder
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    viewHolderSecond = (ViewHolderSecond) convertView.getTag(R.id.layout_second_item);
                    break;

                case TYPE_CONTENT:
                    viewHolder = (ViewHolder) convertView.getTag(R.id.layout_first_item);
                    break;
            }
        }
        // 对 布局中的控件进行赋值或者设置事件
        // 如果是第一个类型
        // 对第一个类型中的控件赋值或者设置事件
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                int width = 0;
                int height = 0;
                // Banner width is the screen width minus Util.dip2px(16); height is width * 300 /
                // 720 minus the same amount. For a 1080 px screen with dip2px returning 48, width
                // = 1032 and height = 1032 * 300 / 720 - 48 = 430 - 48 = 382.
                width = dm.widthPixels - Util.dip2px(mContext, 16);
                height = width * 300 / 720 - Util.dip2px(mContext, 16);
                ViewGroup.LayoutParams layoutParams = viewHolderSecond.ivAdImg.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                viewHolderSecond.ivAdImg.setLayoutParams(layoutParams);

                // A null or empty path sets the default drawable directly, so a recycled row drops
                // the previous item's picture. Otherwise the path is appended to the URLs host,
                // and the default drawable serves as both placeholder and error image.
                if (artList.get(position).getArt_img() != null && !artList.get(position).getArt_img().equals("")) {
                    ImageLodingUtil.getInstance(mContext).setImageLoader(URLs.getShareUrlsHost() + artList.get(position).getArt_img(), viewHolderSecond.ivAdImg, R.drawable.find_second_default_icon, R.drawable.find_second_default_icon);
                } else {
                    viewHolderSecond.ivAdImg.setImageResource(R.drawable.find_second_default_icon);
                }

                break;

            // 如果是第二个类型
            // 对第二个类型中的控件赋值或者设置事件
            case TYPE_CONTENT:
                int width1 = 0;
                int height1 = 0;
                // The thumbnail takes four tenths of the screen width after Util.dip2px(30), with
                // a 230:170 aspect. For 1080 px with dip2px returning 90, width = 990 * 4 / 10 =
                // 396 and height = 396 * 170 / 230 = 292 after integer truncation. Multiplying
                // before dividing leaves truncation to the last step.
                width1 = (dm.widthPixels - Util.dip2px(mContext, 30)) * 4 / 10;
                height1 = width1 * 170 / 230;
                ViewGroup.LayoutParams layoutParams1 = viewHolder.ivItemImg.getLayoutParams();
                layoutParams1.height = height1;
                layoutParams1.width = width1;
                viewHolder.ivItemImg.setLayoutParams(layoutParams1);

                viewHolder.tvZixunDes.setText(artList.get(position).getTitle());
                viewHolder.tvZixunTime.setText(artList.get(position).getOnline_time());
                viewHolder.tvZanNum.setText(artList.get(position).getLaud_count());
                viewHolder.tvWatchNum.setText(artList.get(position).getArt_click());

                if (artList.get(position).getArt_img() != null && !artList.get(position).getArt_img().equals("")) {
                    ImageLodingUtil.getInstance(mContext).setImageLoader(URLs.getShareUrlsHost() + artList.get(position).getArt_img(), viewHolder.ivItemImg, R.drawable.find_first_default_icon, R.drawable.find_first_default_icon);
                } else {
                    viewHolder.ivItemImg.setImageResource(R.drawable.find_first_default_icon);
                }

                // The divider is hidden only under the last row. It is set back to VISIBLE
                // otherwise because a recycled row may come from the last position.
                if (position == artList.size() - 1) {
                    viewHolder.itemJianGe.setVisibility(View.GONE);
                } else {
                    viewHolder.itemJianGe.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }

    static class ViewHolderSecond {
        @BindView(R.id.iv_ad_img)
        ImageView ivAdImg;

        ViewHolderSecond(View view) {
            ButterKnife.bind(this, view);
        }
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
        View itemJianGe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
