/*
 * Runs the app's home screen: a pull-to-refresh list whose header holds a banner carousel, a
 * rolling notice view, an advert image and a product card, with item rows below and two image
 * links in the footer. onCreateView builds the views, then requests a version check and the home
 * data. homeData.onNext stores the reply in fields such as URLs, jump codes and items, and onClick
 * and onResume read those fields to choose a screen. Scrolling fades in the top bar. A broadcast
 * receiver reloads the data and is released in onDestroy with the pending requests.
 */
package com.torvatro.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.CampaignListActivity;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.DynamicPlatformActivity;
import com.torvatro.activity.FengXianPingGuActivity;
import com.torvatro.activity.InviteFriendsActivityNew;
import com.torvatro.activity.LoginActivity;
import com.torvatro.activity.MainActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.activity.RegisterStep1Activity;
import com.torvatro.activity.SafetyComplianceActivity;
import com.torvatro.activity.UrlActivity;
import com.torvatro.activity.XinshouGuideActivity;
import com.torvatro.adapter.HomeListTzAdapter;
import com.torvatro.dialog.AppCodeUpActicityDialog;
import com.torvatro.dialog.ShowNoticeDialog;
import com.torvatro.entity.Campaign;
import com.torvatro.entity.HomeCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.NewTzItem;
import com.torvatro.entity.Ppt;
import com.torvatro.entity.Version;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.kefuui.EaseuiLoginActivity;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;
import com.torvatro.view.NoticeView;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Needs a MainActivity host: onCreate casts getActivity() and every later step uses that reference
 * as context, receiver host and intent source.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives tzItems only when a reply carries a non-empty list, so an empty reply leaves the
     * previous rows on screen.
     */
    HomeListTzAdapter tzAdapter;
    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout homeRefreshLayout;
    @BindView(R.id.home_tz_listview)
    ListView home_tz_listview;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @BindView(R.id.iv_kefu)
    ImageView iv_kefu;
    @BindView(R.id.layout_top_bar)
    RelativeLayout layoutTopBar;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.top_view)
    View topView;

    /**
     * The header and footer are inflated apart from the content view, with a null parent, and
     * bound through their own holders rather than through the fragment's unbinder.
     */
    View headerView;
    View footerView;
    ViewHolderFooter footerHolder;
    ViewHolder headerHolder;
    private ShowNoticeDialog dialog;
    /**
     * Banner click positions index into this list, so it must keep the same order as bannerUrls.
     */
    List<Ppt> sliderList = new ArrayList<>();
    List<HomeCallBackResult.IndexGgBean> noticeList = new ArrayList<>();
    /**
     * A non-empty advUrl makes the advert image open a web page. An empty one falls back to the
     * jump codes in advLoginJump or advJump.
     */
    String advUrl = "";
    String advTitle = "";
    String descUrl = "";
    String dongtaiUrl = "";
    String platformInfo = "";
    List<NewTzItem> tzItems = new ArrayList<>();
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Read by the product button. For a logged-in user "0" opens the product by xinshouId and "1"
     * sends a broadcast. Any other value, including the initial empty string, does nothing.
     */
    String xinshouFinished = "";
    String xinshouId = "";
    String advLoginJump = "";
    String advJump = "";
    /**
     * Used only when advLoginJump is "4". It stays -1 until a logged-in reply sets it.
     */
    int advLoginQuestionType = -1;//评估问卷类型
    /**
     * The last successful reply. onResume re-applies its advert section, so the advert image
     * matches the login state on return.
     */
    HomeCallBackResult homeResult;

    private Subscriber<String> subscriberHomeData;
    private Subscriber<String> subscriberAppUpLoad;
    private SubscriberOnNextListener homeData;
    private SubscriberOnNextListener appUpLoad;
    private Unbinder unbinder;
    /**
     * The banner height in pixels, set by adjustViewSizes. It is also the scroll distance over
     * which the top bar fades in.
     */
    private int height;
    MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.layout_home);

        //注册网络监听广播
        IntentFilter k = new IntentFilter("home_frament");
        // Listens for this custom action, not for connectivity changes. onDestroy pairs this call
        // with unregisterReceiver.
        mainActivity.registerReceiver(networkReceiver, k);

        // Must come after setContentView, because it binds the @BindView fields against
        // getContentView().
        unbinder = ButterKnife.bind(this, getContentView());
        headerView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_home_headerview, null);
        headerHolder = new ViewHolder(headerView);
        footerView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_home_footerview, null);
        footerHolder = new ViewHolderFooter(footerView);
        // Both views are added before setAdapter below, because on older Android versions adding
        // them afterwards throws. The header takes list position 0, which shifts every row by one
        // relative to tzItems.
        home_tz_listview.addHeaderView(headerView);
        // The false flag makes the footer unselectable, so item clicks never report its position.
        home_tz_listview.addFooterView(footerView, "", false);

        // Requires the holders created above, since it resizes their views.
        adjustViewSizes();
        tzAdapter = new HomeListTzAdapter(mainActivity);
        home_tz_listview.setAdapter(tzAdapter);
        // 下拉刷新
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is stopped in both branches. When online, finishRefresh runs right
                // after the request starts, so the spinner ends before the data arrives.
                if (Util.isNetworkConnected(mainActivity)) {
                    layoutError.setVisibility(View.GONE);
                    //  获取首页投资列表
                    loadHomeData(false);
                    homeRefreshLayout.finishRefresh();
                } else {
                    homeRefreshLayout.finishRefresh();
                    layoutError.setVisibility(View.VISIBLE);
                }
            }
        });

        //  检测更新
        appUpLoad = new SubscriberOnNextListener<Version>() {
            @Override
            public void onNext(Version version) {
                // Only an update flag of 1 opens the update dialog. The file name is "syb", then
                // the version, then ".apk"; for example, version 2.3 gives syb2.3.apk.
                if (version.getIsneedupd() == 1) {
                    String name = "syb" + version.getVersion() + ".apk";
                    Intent go = new Intent(mainActivity, AppCodeUpActicityDialog.class);
                    go.putExtra("version", version);
                    go.putExtra("fileName", name);
                    // These flags let the activity start from a fragment's context and keep it out
                    // of the recent-apps list.
                    go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(go);
                }
            }

            @Override
            public void onError(String s) {

            }
        };

        // 首页数据
        homeData = new SubscriberOnNextListener<HomeCallBackResult>() {
            @Override
            public void onNext(final HomeCallBackResult result) {
                // Stored first so onResume can re-read the advert section later.
                homeResult = result;
                // A missing or empty list keeps the old tzItems, so the item click handler keeps
                // indexing the rows already shown.
                if (result.getList() != null && result.getList().size() > 0) tzItems = result.getList();
                layoutError.setVisibility(View.GONE);
                home_tz_listview.setVisibility(View.VISIBLE);
                // The carousel is rebuilt only when the reply has slides. Otherwise the earlier
                // slides keep running.
                if (result.getSlider() != null && result.getSlider().size() > 0) {
                    sliderList.clear();
                    sliderList.addAll(result.getSlider());
                    bannerUrls.clear();
                    for (int i = 0; i < sliderList.size(); i++) {
                        // Each picture path is prefixed with the share host. The index stays the
                        // same as in sliderList, so a click maps back to its slide.
                        bannerUrls.add(URLs.getShareUrlsHost() + sliderList.get(i).getPic());
                    }
                    headerHolder.banner.setBannerStyle(1);
                    headerHolder.banner.setImages(bannerUrls);
                    headerHolder.banner.setImageLoader(new ImageLoader() {

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            ImageLodingUtil.getInstance(mainActivity).setImageLoader((String) path, imageView, R.drawable.home_banner_icon, R.drawable.home_banner_icon);
                        }
                    });
                    headerHolder.banner.setBannerAnimation(Transformer.Default);
                    headerHolder.banner.isAutoPlay(true);
                    headerHolder.banner.setDelayTime(4000);
                    headerHolder.banner.setIndicatorGravity(6);
                    headerHolder.banner.setOffscreenPageLimit(bannerUrls.size());
                    headerHolder.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Intent intent = new Intent(mainActivity, UrlActivity.class);
                            // The click position is used directly as an index into sliderList,
                            // which was filled in the same order as bannerUrls.
                            intent.putExtra("url", sliderList.get(position).getUrl());
                            intent.putExtra("title", sliderList.get(position).getTitle());
                            startActivity(intent);
                        }
                    });
                    headerHolder.banner.start();
                }
                // noticeList is replaced only by a non-empty list. onResume and onHiddenChanged
                // restart the rolling notice only when it is non-empty.
                if (result.getIndex_gg() != null && result.getIndex_gg().size() > 0) {
                    noticeList = result.getIndex_gg();
                    setNoticeList(noticeList);
                }

                //  设置邀请有奖
                if (MyApplication.getInstance().isLogin()) {
                    // A logged-in user gets the index_adv_login advert with its jump code and
                    // question type, and other users get index_adv. Each reply updates only one of
                    // advLoginJump and advJump.
                    if (result.getIndex_adv_login() != null && !"".equals(result.getIndex_adv_login())) {
                        advLoginJump = result.getIndex_adv_login().getTiaozhuan();
                        advLoginQuestionType = result.getIndex_adv_login().getQuestion_type();
                        // An empty URL resets advUrl, so a link stored from an earlier reply
                        // cannot take priority over the new jump code.
                        if (!StringUtils.isEmpty(result.getIndex_adv_login().getUrl())) {
                            advUrl = result.getIndex_adv_login().getUrl();
                        } else {
                            advUrl = "";
                        }
                        advTitle = result.getIndex_adv_login().getTitle();
                        ImageLodingUtil.getInstance(mainActivity).setImageLoader(URLs.getShareUrlsHost() + result.getIndex_adv_login().getImage_path(), headerHolder.yaoqingImage, R.drawable.home_ad_default_gray_icon, R.drawable.home_ad_default_gray_icon);
                    }
                } else {
                    if (result.getIndex_adv() != null && !"".equals(result.getIndex_adv())) {
                        advJump = result.getIndex_adv().getTiaozhuan();
                        if (!StringUtils.isEmpty(result.getIndex_adv().getUrl())) {
                            advUrl = result.getIndex_adv().getUrl();
                        } else {
                            advUrl = "";
                        }
                        advTitle = result.getIndex_adv().getTitle();
                        ImageLodingUtil.getInstance(mainActivity).setImageLoader(URLs.getShareUrlsHost() + result.getIndex_adv().getImage_path(), headerHolder.yaoqingImage, R.drawable.home_ad_default_gray_icon, R.drawable.home_ad_default_gray_icon);
                    }
                }

                // setXinshou runs before the two fields are stored. If it throws, xinshouFinished
                // and xinshouId keep their old values.
                if (result.getXinshou() != null && !"".equals(result.getXinshou())) {
                    setXinshou(result.getXinshou());
                    xinshouFinished = result.getXinshou().getIs_finished();
                    xinshouId = result.getXinshou().getId();
                }
                if (result.getBorrow_list_title() != null && !"".equals(result.getBorrow_list_title())) {
                    headerHolder.tvProjectName.setText(result.getBorrow_list_title().getHeadling());
                    headerHolder.tvProjectDescript.setText(result.getBorrow_list_title().getSubheading());
                }

                // tzItems is the same list reference later indexed by the item click handler, so
                // rows and clicks stay aligned.
                if (tzItems != null && tzItems.size() > 0) {
                    tzAdapter.setList(tzItems);
                }
                // These are assigned without checks, so a value missing from the reply becomes
                // null and is passed on as the URL for the footer and platform clicks.
                descUrl = (result.getDesc_url());
                dongtaiUrl = result.getDongtai_url();
                platformInfo = result.getPlatform_info();
                Campaign modal = result.getNotice();
                // Called even when the notice is null. setNotice decides whether the dialog
                // appears.
                setNotice(modal);

            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                layoutError.setVisibility(View.VISIBLE);
                ivNoDataImg.setImageResource(R.drawable.no_data_icon_v4);
                tvNoData.setText("获取数据错误请重试");
                tvRefreshBtn.setVisibility(View.VISIBLE);
            }
        };
        //先检测更新
        if (Util.isNetworkConnected(mainActivity)) {
            // Offline, the version check is skipped and the error layout shows. The home load
            // below finds the same state.
            layoutError.setVisibility(View.GONE);
            JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
            // The false flag is passed in the position loadHomeData uses for showProgress. The
            // TypeToken tells the subscriber to parse the reply as HttpResult of Version.
            subscriberAppUpLoad = new ProgressSubscriber<>(appUpLoad, mainActivity, false, new TypeToken<HttpResult<Version>>() {
            }.getType());
            HttpMethods.getInstance().returnStringText(subscriberAppUpLoad, "index/checkver", jsonBudle);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
            tvNoData.setText("网络连接失败");
        }

        headerHolder.notice.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(TextView tv, int position) {
                // Reads the notice view's own list rather than noticeList, so the position refers
                // to the entry on display.
                if (headerHolder.notice.returnNewList() != null && headerHolder.notice.returnNewList().size() > 0) {
                    Intent intent = new Intent(mainActivity, UrlActivity.class);
                    intent.putExtra("url", headerHolder.notice.returnNewList().get(position).getUrl());
                    intent.putExtra("title", headerHolder.notice.returnNewList().get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        home_tz_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 位置0为列表头部
                if (i < 1) {
                    // Position 0 is the header, which has no matching item in tzItems.
                    return;
                }
                Intent intent = new Intent(mainActivity, DirectInvestDetailsNewActivity.class);
                // i - 1 removes the header offset; for example, the first data row at position 1
                // reads tzItems.get(0).
                intent.putExtra("id", "" + tzItems.get(i - 1).getId());
                startActivity(intent);
            }
        });
        home_tz_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Holds a row's last measured height and top offset, keyed by list position in
            // RecodSA.
            class ItemRecod {
                int height, top;
            }

            // Maps each list position to its ItemRecod. Positions that were never measured get
            // defaultHeight, the last measured row height, as an estimate.
            private SparseArray<ItemRecod> RecodSA = new SparseArray<ItemRecod>();
            private int mFirstItem = 0;
            private int defaultHeight = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    // The first time a position is recorded, every earlier position without a
                    // record is filled with an estimate. This way getScrollY can sum all positions
                    // before it without finding a gap.
                    ItemRecod itemRecod = RecodSA.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                        for (int i = 0; i < firstVisibleItem; ++i) {
                            if (RecodSA.get(i) == null) {
                                ItemRecod temp = new ItemRecod();
                                temp.height = defaultHeight;
                                RecodSA.append(i, temp);
                            }
                        }
                    }

                    // defaultHeight follows the latest measured height, so later estimates use it.
                    itemRecod.height = defaultHeight = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    RecodSA.append(firstVisibleItem, itemRecod);
                }
                // h estimates how many pixels the list has scrolled from its top.
                int h = getScrollY();
                // There are three bands. Up to 15 px the bar is transparent with the grey icon. Up
                // to the banner height the bar and title fade in. Past that they are opaque with
                // the black icon.
                if (h <= 15) {
                    layoutTopBar.setBackgroundColor(Color.argb(0, 0x90, 0x97, 0xa6));
                    iv_kefu.setImageResource(R.drawable.online_kefu_gray_icon1);
                    homeTitle.setTextColor(getResources().getColor(R.color.transparent));
                    topView.setVisibility(View.INVISIBLE);
                } else if (h > 0 && h <= height) {
                    // The float division gives a 0 to 1 fraction of the banner height. For
                    // example, height 400 and h 200 give scale 0.5, and alpha 127.5 truncates to
                    // 127.
                    float scale = (float) h / height;
                    float alpha = 255 * scale;
                    homeTitle.setTextColor(Color.argb((int) alpha, 0x33, 0x33, 0x33));
                    layoutTopBar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
                } else {
                    layoutTopBar.setBackgroundColor(Color.argb(255, 0xFF, 0xFF, 0xFF));
                    iv_kefu.setImageResource(R.drawable.home_kefu_black_icon);
                    homeTitle.setTextColor(getResources().getColor(R.color.black_333333));
                    topView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 计算列表滚动距离
             */
            private int getScrollY() {
                // Adds up the recorded heights of every row above the first visible one, then
                // subtracts that row's top, which is negative when it is partly scrolled off. For
                // example, rows of 300 and 120 above with a top of -40 give 460.
                int height = 0;
                for (int i = 0; i < mFirstItem; i++) {
                    // Each position below mFirstItem has a record, because onScroll fills the gaps
                    // when it first records a position.
                    ItemRecod itemRecod = RecodSA.get(i);
                    height += itemRecod.height;
                }

                ItemRecod itemRecod = RecodSA.get(mFirstItem);
                if (null != itemRecod) {
                    height = height - itemRecod.top;
                } else {
                    // A missing record counts as a top of 0.
                    height = height - new ItemRecod().top;
                }

                return height;
            }
        });

        // The list stays hidden until a successful reply makes it visible.
        home_tz_listview.setVisibility(View.GONE);
        // 获取首页投资列表
        if (Util.isNetworkConnected(mainActivity)) {
            layoutError.setVisibility(View.GONE);
            // The first load shows a progress indicator. Pull-to-refresh and broadcast reloads
            // pass false.
            loadHomeData(true);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
            tvNoData.setText("网络连接失败");
        }
        // Each of these views is routed to onClick below, which switches on the view id.
        headerHolder.yaoqingImage.setOnClickListener(this);
        footerHolder.ivXinxi.setOnClickListener(this);
        footerHolder.ivDongtai.setOnClickListener(this);
        headerHolder.layoutPingtai.setOnClickListener(this);
        headerHolder.layoutSafety.setOnClickListener(this);
        headerHolder.layoutHuodong.setOnClickListener(this);
        headerHolder.layoutGuide.setOnClickListener(this);
        iv_kefu.setOnClickListener(this);
        headerHolder.btnQianggou.setOnClickListener(this);
        headerHolder.layoutTuiJianProject.setOnClickListener(this);
        tvRefreshBtn.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerHolder.notice != null && noticeList != null && noticeList.size() > 0) {
            headerHolder.notice.start();
        }

        // There is nothing to re-apply before the first successful reply.
        if (homeResult == null || homeResult.equals("")) {
            return ;
        }
        // Unlike onNext, this updates only when the URL is non-empty and leaves the jump codes and
        // question type untouched.
        if (MyApplication.getInstance().isLogin()) {
            if (homeResult.getIndex_adv_login() != null && !"".equals(homeResult.getIndex_adv_login())) {
                if (!StringUtils.isEmpty(homeResult.getIndex_adv_login().getUrl())) {
                    advUrl = homeResult.getIndex_adv_login().getUrl();
                    advTitle = homeResult.getIndex_adv_login().getTitle();
                    ImageLodingUtil.getInstance(mainActivity).setImageLoader(URLs.getShareUrlsHost() + homeResult.getIndex_adv_login().getImage_path(), headerHolder.yaoqingImage, R.drawable.home_ad_default_gray_icon, R.drawable.home_ad_default_gray_icon);
                }
            }
        } else {
            if (homeResult.getIndex_adv() != null && !"".equals(homeResult.getIndex_adv())) {
                if (!StringUtils.isEmpty(homeResult.getIndex_adv().getUrl())) {
                    advUrl = homeResult.getIndex_adv().getUrl();
                    advTitle = homeResult.getIndex_adv().getTitle();
                    ImageLodingUtil.getInstance(mainActivity).setImageLoader(URLs.getShareUrlsHost() + homeResult.getIndex_adv().getImage_path(), headerHolder.yaoqingImage, R.drawable.home_ad_default_gray_icon, R.drawable.home_ad_default_gray_icon);
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The rolling notice is paused while hidden and restarted only when there are notices to
        // show.
        if (!hidden) {
            if (headerHolder.notice != null && noticeList != null && noticeList.size() > 0) {
                headerHolder.notice.start();
            }
        } else {
            if (headerHolder.notice != null) {
                headerHolder.notice.pause();
            }
        }
    }

    /**
     * Sizes views as fixed ratios of the screen width: the banner at 400/750, the advert image at
     * 100/750, the footer block at 233/750. For example, a width of 1080 px gives 576, 144 and 335
     * px.
     */
    void adjustViewSizes() {
        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWith = metrics.widthPixels;
        //banner
        height = 400 * screenWith / 750;
        ViewGroup.LayoutParams lp3 = headerHolder.banner.getLayoutParams();
        lp3.height = height;
        lp3.width = screenWith;
        headerHolder.banner.setLayoutParams(lp3);
        //邀请
        int yaoqingHeight = screenWith * 100 / 750;
        ViewGroup.LayoutParams lp = headerHolder.yaoqingImage.getLayoutParams();
        lp.height = yaoqingHeight;
        lp.width = screenWith;
        headerHolder.yaoqingImage.setLayoutParams(lp);

        //底部信息
        int bottomXinxiHeight = 233 * screenWith / 750;
        ViewGroup.LayoutParams lp1 = footerHolder.layoutBottomXinxi.getLayoutParams();
        lp1.height = bottomXinxiHeight;
        footerHolder.layoutBottomXinxi.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = footerHolder.ivXinxi.getLayoutParams();
        footerHolder.ivXinxi.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp4 = footerHolder.ivDongtai.getLayoutParams();
        footerHolder.ivDongtai.setLayoutParams(lp4);
    }

    /**
     * Handles every view registered in onCreateView. Targets come from fields filled by the last
     * reply, so before any reply the URLs are empty and the jump codes match no case.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_xinxi:
                intent = new Intent(mainActivity, UrlActivity.class);
                intent.putExtra("url", descUrl);
                intent.putExtra("title", "信息披露");
                startActivity(intent);
                break;
            case R.id.iv_dongtai:
                intent = new Intent(mainActivity, DynamicPlatformActivity.class);
                intent.putExtra("url", dongtaiUrl);
                intent.putExtra("title", "平台动态");
                startActivity(intent);
                break;
            case R.id.iv_no_data:
                loadHomeData(true);
                break;
            //新手首投
            case R.id.btn_qianggou:
                intent = new Intent();
                if (MyApplication.getInstance().isLogin()) {
                    // A logged-out user always goes to LoginActivity, whatever xinshouFinished
                    // holds.
                    if (xinshouFinished.equals("0")) {
                        intent.setClass(mainActivity, DirectInvestDetailsNewActivity.class);
                        intent.putExtra("id", xinshouId);
                        startActivity(intent);
                    } else if (xinshouFinished.equals("1")) {
                        // Sends the same broadcast as the recommended-project card below.
                        intent.setAction("main_guanggao");
                        intent.putExtra("type", 0);
                        mainActivity.sendBroadcast(intent);
                    }

                } else {
                    startActivity(new Intent(mainActivity, LoginActivity.class));
                }
                break;
            case R.id.layout_pingtai:
                intent = new Intent(mainActivity, UrlActivity.class);
                intent.putExtra("url", platformInfo);
                intent.putExtra("title", "平台介绍");

                startActivity(intent);
                break;
            case R.id.layout_safety:
                startActivity(new Intent(mainActivity, SafetyComplianceActivity.class));
                break;
            case R.id.layout_huodong:
                startActivity(new Intent(mainActivity, CampaignListActivity.class));
                break;
            case R.id.layout_guide:
                startActivity(new Intent(mainActivity, XinshouGuideActivity.class));
                break;
            case R.id.iv_kefu:
                startActivity(new Intent(mainActivity, EaseuiLoginActivity.class));
                break;
            //推荐项目
            case R.id.layout_tuijian_project:
                intent = new Intent();
                intent.setAction("main_guanggao");
                intent.putExtra("type", 0);
                this.getActivity().sendBroadcast(intent);
                break;
            //错误刷新按钮
            case R.id.tv_refresh_btn:
                loadHomeData(true);
                break;
            //邀请有奖
            case R.id.yaoqing_image:
                // A non-empty advUrl always opens the web page. Otherwise the jump code picks the
                // screen: 1 RegisterStep1Activity, 2 LoginActivity, 3
                // OpenDepositoryInBankLaterActivity, 4 FengXianPingGuActivity with
                // advLoginQuestionType, 5 InviteFriendsActivityNew. Logged-out users get
                // LoginActivity for 4 and 5, and unknown codes do nothing.
                if (advUrl == null || advUrl.equals("")) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (advLoginJump.equals("1")) {
                            startActivity(new Intent(mainActivity, RegisterStep1Activity.class));
                        } else if (advLoginJump.equals("2")) {
                            startActivity(new Intent(mainActivity, LoginActivity.class));
                        } else if (advLoginJump.equals("3")) {
                            startActivity(new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class));
                        } else if (advLoginJump.equals("4")) {
                            intent = new Intent();
                            intent.setClass(mainActivity, FengXianPingGuActivity.class);
                            intent.putExtra("question_type", advLoginQuestionType);
                            startActivity(intent);
                        } else if (advLoginJump.equals("5")) {
                            startActivity(new Intent(mainActivity, InviteFriendsActivityNew.class));
                        }
                    } else {
                        if (advJump.equals("1")) {
                            startActivity(new Intent(mainActivity, RegisterStep1Activity.class));
                        } else if (advJump.equals("2")) {
                            startActivity(new Intent(mainActivity, LoginActivity.class));
                        } else if (advJump.equals("3")) {
                            startActivity(new Intent(mainActivity, OpenDepositoryInBankLaterActivity.class));
                        } else if (advJump.equals("4")) {
                            startActivity(new Intent(mainActivity, LoginActivity.class));
                        } else if (advJump.equals("5")) {
                            startActivity(new Intent(mainActivity, LoginActivity.class));
                        }
                    }


                } else {
                    intent = new Intent(mainActivity, UrlActivity.class);
                    intent.putExtra("url", advUrl);
                    intent.putExtra("title", advTitle);
                    startActivity(intent);
                }
                break;
        }
    }

    /*
     *  获取首页数据
	 */
    void loadHomeData(boolean showProgress) {

        // Each call replaces subscriberHomeData, so onDestroy unsubscribes only the latest
        // request.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        subscriberHomeData = new ProgressSubscriber<>(homeData, mainActivity, showProgress, new TypeToken<HttpResult<HomeCallBackResult>>() {
        }.getType());
        // The reply reaches homeData.onNext or homeData.onError.
        HttpMethods.getInstance().returnStringText(subscriberHomeData, "index/index", jsonBudle);
    }

    /*
     *  跟新公告
     */
    private void setNotice(Campaign modal) {
        // The stored id is the last notice shown. A notice appears only with status 1 and an id
        // that differs from the stored one, or when nothing is stored yet (0). For example, stored
        // 5 with notice 7 shows the dialog and stores 7, and a later reply with 7 stays silent.
        int noyiceId = (Integer) SharedPreferencesUtils.getParam(mainActivity, "noyiceId", 0);
        if (modal != null) {
            if (noyiceId != 0 && noyiceId != modal.getId() && modal.getStatus() == 1) {
                showZQDialog(modal);
                SharedPreferencesUtils.setParam(mainActivity, "noyiceId", modal.getId());
            } else if (noyiceId == 0 && modal.getStatus() == 1) {
                showZQDialog(modal);
                SharedPreferencesUtils.setParam(mainActivity, "noyiceId", modal.getId());
            }
        }
    }

    // 新手首投
    private void setXinshou(HomeCallBackResult.XinshouBean xinshouBean) {
        // Shows the rate without its percent sign, so "8.5%" becomes "8.5". A rate without "%"
        // makes indexOf return -1, and substring then throws.
        String rate = xinshouBean.getBorrow_interest_rate();
        int index = rate.indexOf("%");
        headerHolder.tvBorrowRate.setText(rate.substring(0, index));
        headerHolder.tvShouyilv.setText(xinshouBean.getBorrow_interest_title());
        headerHolder.tvQixian.setText(xinshouBean.getBorrow_duration_title());
        headerHolder.tvGuimo.setText(xinshouBean.getBorrow_money_title());
    }

    /**
     * An empty or null list is ignored, so the view keeps its previous notices.
     */
    void setNoticeList(List<HomeCallBackResult.IndexGgBean> list) {
        if (list != null && list.size() > 0) {
            headerHolder.notice.setNoticeList(list);
            headerHolder.notice.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerHolder.notice != null) {
            headerHolder.notice.pause();
        }
    }

    /*
     * 公告弹窗
     */
    public void showZQDialog(final Campaign noyice) {
        // Creates a new dialog on each call and shows it. Tapping its image opens the notice URL
        // and dismisses the dialog. The image content is set after show().
        dialog = new ShowNoticeDialog(this.getActivity(), R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.notice_image:
                        mainActivity.startActivity(new Intent(mainActivity, UrlActivity.class)
                                .putExtra("url", noyice.getUrl()).putExtra("title", noyice.getTitle()));
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setContent(noyice.getImageurl());

    }


    static class ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.layout_pingtai)
        LinearLayout layoutPingtai;
        @BindView(R.id.layout_safety)
        LinearLayout layoutSafety;
        @BindView(R.id.layout_huodong)
        LinearLayout layoutHuodong;
        @BindView(R.id.layout_guide)
        LinearLayout layoutGuide;
        @BindView(R.id.yaoqing_image)
        ImageView yaoqingImage;
        @BindView(R.id.notice)
        NoticeView notice;
        @BindView(R.id.tv_borrow_rate)
        TextView tvBorrowRate;
        @BindView(R.id.tv_shouyilv)
        TextView tvShouyilv;
        @BindView(R.id.tv_qixian)
        TextView tvQixian;
        @BindView(R.id.tv_guimo)
        TextView tvGuimo;
        @BindView(R.id.btn_qianggou)
        ImageView btnQianggou;
        @BindView(R.id.layout_xinshoubiao)
        LinearLayout layoutXinshoubiao;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_project_descript)
        TextView tvProjectDescript;
        @BindView(R.id.layout_tuijian_project)
        LinearLayout layoutTuiJianProject;

        ViewHolder(View view) {
            // The returned Unbinder is not kept, so these fields stay set after onDestroyView.
            ButterKnife.bind(this, view);

        }
    }

    static class ViewHolderFooter {
        @BindView(R.id.iv_xinxi)
        ImageView ivXinxi;
        @BindView(R.id.iv_dongtai)
        ImageView ivDongtai;
        @BindView(R.id.layout_bottom_xinxi)
        LinearLayout layoutBottomXinxi;

        ViewHolderFooter(View view) {
            // As with the header holder, this binding is never unbound.
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the fragment's own @BindView fields, not the header and footer holders.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If unregistering throws, the two unsubscribe calls below are skipped. Only the
            // "Receiver not registered" case is swallowed, and any other IllegalArgumentException
            // is rethrown.
            mainActivity.unregisterReceiver(networkReceiver);
            if (subscriberHomeData != null) {
                subscriberHomeData.unsubscribe();
            }
            if (subscriberAppUpLoad != null) {
                subscriberAppUpLoad.unsubscribe();
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    /**
     * On any broadcast with the registered action, reloads without a progress indicator when
     * online, and otherwise shows the offline error layout.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Util.isNetworkConnected(mainActivity)) {
                    layoutError.setVisibility(View.GONE);
                    // 获取首页投资列表
                    loadHomeData(false);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    ivNoDataImg.setImageResource(R.drawable.no_intent_icon_v4);
                    tvNoData.setText("网络连接失败");
                }
            }
        }
    };

}
