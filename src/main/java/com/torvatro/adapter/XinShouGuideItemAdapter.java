/*
 * Builds each list row as a titled image carousel from a XinShouGuideBean. Image paths become full
 * URLs, one indicator dot per image is added to layoutBannerCircle, and the Banner is sized to the
 * item's aspect ratio and started. The page-change listener marks the current dot with its 1-based
 * number and shows that image's title in pageTitle. Screen width is measured once in the
 * constructor from the Activity's window manager.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.XinShouGuideBean;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class XinShouGuideItemAdapter extends AdapterBase<XinShouGuideBean> {
    /**
     * Screen width in pixels; each banner's width and height are derived from it.
     */
    private int width;
    private Activity mContext;
    public XinShouGuideItemAdapter(Activity context) {
        super(context);
        this.mContext = context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
    }
    /**
     * Shared across rows and overwritten for each dot; the listener below finds dots by index
     * instead.
     */
    TextView indicatorView;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.adapter_xinshou_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final XinShouGuideBean bean = getItem(position);
        // Only the first row shows this view. Both branches are set because rows are recycled.
        if(position == 0){
            viewHolder.view.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view.setVisibility(View.GONE);
        }
        viewHolder.itemTitle.setText(bean.getTitle());
        // Dots left from the previous item of a recycled row are removed first, so the dot count
        // matches this item's images.
        viewHolder.layoutBannerCircle.removeAllViews();
        //宽高比
        int height =  Integer.parseInt(bean.getHeigt());
        // Both values arrive as strings. parseInt throws NumberFormatException on non-numeric
        // text, and a width of 0 makes the division below throw ArithmeticException.
        int weidth =  Integer.parseInt(bean.getWidth());
        List<String> list = new ArrayList<>();
        for(int i=0;i<bean.getImage_src().size();i++){
            list.add(URLs.getShareUrlsHost() + bean.getImage_src().get(i).getSrc());
            View circle = getInflater().inflate(R.layout.textview_item, null);
            indicatorView = (TextView) circle.findViewById(R.id.tv_oval);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            indicatorView.setLayoutParams(layoutParams);
            viewHolder.layoutBannerCircle.addView(circle);
        }
        // The height keeps the image's aspect ratio at the screen width minus 60dp. For example,
        // 1080px with 60dp as 180px, image width 750 and height 375 gives 900*375/750 = 450px.
        // Multiplying before dividing keeps integer precision.
        int h = (width-Util.dip2px(mContext,60))*height/weidth;
        ViewGroup.LayoutParams layoutParams = viewHolder.banner.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = width-Util.dip2px(mContext,60);
        viewHolder.banner.setLayoutParams(layoutParams);
        //设置样式，如果有自己的布局可以不用设置
        viewHolder.banner.setBannerStyle(1);
        //设置是否自动轮播
        viewHolder.banner.isAutoPlay(false);
        //设置所有图片
        viewHolder.banner.setImages(list);
        //设置图片加载器
        viewHolder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLodingUtil.getInstance(XinShouGuideItemAdapter.this.getContext()).setImageLoader(
                        (String) path,imageView,R.drawable.default_xinshou_guide,R.drawable.default_xinshou_guide);
            }
        });
        //设置banner动画效果
        viewHolder.banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        viewHolder.banner.setIndicatorGravity(6);
        //设置缓存数量
        viewHolder.banner.setOffscreenPageLimit(list.size());
        // The listener captures this row's bean and holder; a recycled row gets a new listener on
        // its next getView.
        viewHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // The dot at the selected index shows its 1-based number (page 0 shows "1") with
                // larger text and the shape_dian background, and that image's title goes to
                // pageTitle. All other dots are emptied and greyed. The loop expects one child per
                // image in layoutBannerCircle, as built above.
                for(int j = 0; j < bean.getImage_src().size(); j++){
                    View view = viewHolder.layoutBannerCircle.getChildAt(j);
                    TextView textView = (TextView) view.findViewById(R.id.tv_oval);
                    if (i==j) {
                        textView.setText(""+(i+1));
                        textView.setTextSize(8);
                        textView.setBackgroundResource(R.drawable.shape_dian);
                        viewHolder.pageTitle.setText(bean.getImage_src().get(j).getTitle());
                    } else {
                        textView.setText("");
                        textView.setTextSize(4);
                        textView.setBackgroundResource(R.drawable.shape_dian_gray);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // start is called last, so the images, loader, animation and listener are all set before
        // the carousel runs.
        viewHolder.banner.start();
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.layout_banner_circle)
        LinearLayout layoutBannerCircle;
        @BindView(R.id.page_title)
        TextView pageTitle;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.view)
        View view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
