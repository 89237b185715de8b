/*
 * Shows a safety-compliance page: one network request fetches a SafetyComplianceBean whose two
 * sections feed a swipeable banner and a two-column image grid. onCreate binds the views, records
 * the screen metrics and builds dataListener, and only then calls getBaseInfo, because the request
 * carries that listener. On success, onNext copies the image lists into fields and parses the
 * width and height strings to ints. fillData then uses those fields to size the banner to the
 * screen width and to build the grid adapter. Both views scale their images by the server-given
 * aspect ratio, so pictures keep their proportions.
 */
package com.torvatro.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.SafetyComplianceBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.telrodex.widget.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SafetyComplianceActivity extends BaseActivity {

    @BindView(R.id.tv_banner_title)
    TextView bannerTitle;

    /**
     * Adapter over gridImages; it reads the field at call time, so it sees whatever list onNext
     * last stored.
     */
    private class GridViewAdapter extends BaseAdapter{
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call instead of reusing the passed-in view, so sizing
            // and image loading rerun for each visible cell.
            View rowView = View.inflate(SafetyComplianceActivity.this, R.layout.imageview_item, null);

            ViewHolder holder = new ViewHolder();
            holder.imageView = (ImageView) rowView.findViewById(R.id.iv_image);

            // Cell width is half of the grid's width after subtracting 50 dp in pixels, and height
            // keeps the server aspect ratio. Example: grid 1080 px, 50 dp = 150 px, size 345x200
            // gives width (1080-150)/2 = 465 and height 465*200/345 = 269 after integer division.
            int width = (viewGroup.getWidth() - Util.dip2px(SafetyComplianceActivity.this, 50))/2;
            int heigth = width * gridHeight / gridWidth;

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, heigth);
            rowView.setLayoutParams(params);

            // Server paths are relative, so the shared host is prepended; the same drawable is
            // passed for both fallback arguments.
            ImageLodingUtil.getInstance(SafetyComplianceActivity.this).setImageLoader(URLs.getShareUrlsHost() + gridImages.get(i).getSrc(), holder.imageView, R.drawable.safe_compaliance_icon, R.drawable.safe_compaliance_icon);


            return rowView;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return gridImages.size();
        }

        class ViewHolder{
            ImageView imageView;
        }
    }

    SubscriberOnNextListener dataListener;
    List<SafetyComplianceBean.ZzBean.ImagesBean> bannerImages = new ArrayList<>();
    List<SafetyComplianceBean.ShuomingBean.ImagesBeanX> gridImages = new ArrayList<>();

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Source pixel sizes from the server, used only as aspect ratios; they stay 0 until onNext
     * parses them.
     */
    int bannerWidth = 0; int bannerHeight = 0; int gridWidth = 0; int gridHeight = 0;
    DisplayMetrics displayMetrics = null;

    /**
     * Full banner image URLs, built in fillData by prefixing each banner path with the shared
     * host.
     */
    List<String> bannerUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_compliance);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, layoutTopbar);
        tvTopTittle.setText("安全合规");

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        dataListener = new SubscriberOnNextListener<SafetyComplianceBean>() {
            @Override
            public void onNext(SafetyComplianceBean res) {
                // Zz feeds the banner and Shuoming feeds the grid; the sizes arrive as strings and
                // are parsed before fillData and the adapter divide by them.
                bannerImages = res.getZz().getImages();
                bannerWidth = Integer.parseInt(res.getZz().getWidth());
                bannerHeight = Integer.parseInt(res.getZz().getHeight());

                gridImages = res.getShuoming().getImages();
                gridWidth = Integer.parseInt(res.getShuoming().getWidth());
                gridHeight = Integer.parseInt(res.getShuoming().getHeight());

                fillData();
            }

            @Override
            public void onError(String message) {
                showCustomToast(message);
            }
        };

        getBaseInfo();
    }

    private void getBaseInfo()
    {
        JsonBuilder builder = MyApplication.getInstance().getJsonBudle();

        Type type = new TypeToken<HttpResult<SafetyComplianceBean>>(){}.getType();
        // Posts the app's shared JSON body to index/safety_compliant; the TypeToken lets the
        // subscriber unwrap HttpResult into a SafetyComplianceBean for dataListener.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<SafetyComplianceBean>(dataListener, SafetyComplianceActivity.this, type), "index/safety_compliant", builder);
    }

    private void fillData()
    {
        GridViewAdapter adapter = new GridViewAdapter();
        gridview.setAdapter(adapter);

        int bannerRealWidth = displayMetrics.widthPixels;
        // The banner fills the screen width and scales its height by the source ratio, multiplying
        // before dividing to keep integer precision: a 750x400 source on a 1080 px screen gives
        // 400*1080/750 = 576.
        int bannerRealHeight = bannerHeight * bannerRealWidth/bannerWidth;
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = bannerRealHeight;
        bannerParams.width = bannerRealWidth;
        banner.setLayoutParams(bannerParams);

        // Adds one URL per banner bean in the same order, so page positions match bannerImages
        // indices.
        for (int i = 0; i < bannerImages.size(); i++)
        {
            bannerUrls.add(URLs.getShareUrlsHost() + bannerImages.get(i).getSrc());
        }
        banner.setBannerStyle(1);
        //是否自动轮播
        banner.isAutoPlay(false);
        //传入的图片url集合
        banner.setImages(bannerUrls);
        //自定义图片加载框架
        banner.setImageLoader(new ImageLoader(){
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLodingUtil.getInstance(SafetyComplianceActivity.this).setImageLoader((String) path, imageView, R.drawable.safe_hegui_default, R.drawable.safe_hegui_default);
            }
        });
        //设置监听Listener
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets the caption only when position is a valid index into bannerImages;
                // otherwise the title stays as it was.
                for (int i = 0; i < bannerImages.size(); i++)
                {
                    if (position == i)
                    {
                        bannerTitle.setText(bannerImages.get(position).getTitle());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置轮播效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // The offscreen limit equals the page count, so the banner is asked to keep every page
        // alive rather than rebuild it while swiping.
        banner.setOffscreenPageLimit(bannerUrls.size());
        // Called last, after the images, loader, listener and animation are set.
        banner.start();
    }

}
