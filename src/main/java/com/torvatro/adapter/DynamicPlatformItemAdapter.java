/*
 * Renders media report items as list rows, each with a title, article text, time and a banner
 * image. The screen width is read once in the constructor, and every row's image is sized from it
 * with a fixed 632:290 shape. Image paths from the items are joined to URLs.getShareUrlsHost()
 * before loading through ImageLodingUtil. Rows are reused through a ViewHolder kept in each view's
 * tag.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.MediaReportBean;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

public class DynamicPlatformItemAdapter extends AdapterBase<MediaReportBean> {
    /**
     * Screen width in pixels, taken once at construction; a later rotation does not update it.
     */
    private int width;


    public DynamicPlatformItemAdapter(Activity activity) {

        super(activity);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics from the default display, whose widthPixels is the screen width in
        // pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row reads its holder back.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_dynamic_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MediaReportBean mediaReportBean = getItem(position);
        holder.tvMessageTitle.setText(mediaReportBean.getTitle());
        holder.tvMessageContent.setText(mediaReportBean.getArt_info());

        ViewGroup.LayoutParams parms=holder.ivHuodongIcon.getLayoutParams();
        // The image is the screen width minus Util.dip2px(54) wide; for 1080 with a margin of 162
        // that is 918.
        parms.width=width-Util.dip2px(getContext(),54.0F);
        // The height keeps the 632:290 shape with integer division: 918 * 290 / 632 = 266220 /
        // 632, which truncates to 421.
        parms.height=(width-Util.dip2px(getContext(),54.0F)) * 290/632;
        holder.ivHuodongIcon.setLayoutParams(parms);

        // A null or empty image path hides the image view; otherwise the view is shown again,
        // since a recycled row may have hidden it. The path is then loaded after the host prefix.
        if (mediaReportBean.getArt_img() != null && !"".equals(mediaReportBean.getArt_img())) {
            holder.ivHuodongIcon.setVisibility(View.VISIBLE);
            ImageLodingUtil.getInstance(getContext()).setImageLoader(URLs.getShareUrlsHost()+mediaReportBean.getArt_img(),holder.ivHuodongIcon,R.drawable.home_banner_icon,R.drawable.home_banner_icon);
          } else {
            holder.ivHuodongIcon.setVisibility(View.GONE);
        }


        holder.tvTime.setText(mediaReportBean.getArt_time());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.iv_huodong_icon)
        ImageView ivHuodongIcon;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_read)
        TextView tvMessageRead;
        @BindView(R.id.tv_time)
        TextView tvTime;
        ViewHolder(View target) {
            ButterKnife.bind(this, target);
        }
    }
}
