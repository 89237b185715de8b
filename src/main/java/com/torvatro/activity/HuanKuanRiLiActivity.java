/*
 * Shows a month calendar of repayments: each visible month is fetched from the
 * member/repaylist_bymonth endpoint, its marked days are pushed into the calendar adapter, and its
 * rows fill the list below. A month change comes from paging the MonthPager, picking a year and
 * month in the TimeSelector, or the return-to-today button, and each of these ends in
 * loadRepayByMonth, whose response lands in repayListListener. Tapping a day filters the last
 * response held in repayResult down to that day without a new request. currentYear, currentMonth,
 * currentDay and displayedRows are shared by these paths, and the empty and no-network layouts are
 * switched through messageHandler.
 */
package com.torvatro.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.HuanKuanJiHuaAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.HuanKuanJiHua;
import com.torvatro.entity.HuanKuanJiHuaResult;
import com.torvatro.entity.Rows;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.TimeUtils;
import com.torvatro.util.Util;
import com.torvatro.view.CustomDayView;
import com.telrodex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class HuanKuanRiLiActivity extends BaseActivity {
    @BindView(R.id.tv_top_tittle)TextView tvTopTittle;
    @BindView(R.id.return_today)TextView returnToday;
    @BindView(R.id.rili_tongji)TextView riliTongji;
    @BindView(R.id.calendar_view)MonthPager monthPager;
    @BindView(R.id.listview) MyListView listview;
    @BindView(R.id.error_image)ImageView errorImage;
    @BindView(R.id.error_tv_notice)TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)TextView errorTvRefresh;
    @BindView(R.id.error_layout)LinearLayout errorLayout;

    /**
     * Date last shown or tapped; it is replaced on each day tap and each page change.
     */
    private CalendarDate currentDate;
    HuanKuanJiHuaAdapter listAdapter;
    /**
     * Last month response; it stays null until the first onNext, and refreshClickDate checks for
     * that before filtering.
     */
    HuanKuanJiHuaResult repayResult;
    SubscriberOnNextListener repayListListener;
    /**
     * Parts of the current date; year and month build the request parameter, and all three build
     * the day key in refreshClickDate.
     */
    int currentYear,currentMonth,currentDay;
    /**
     * Refilled from calendarAdapter.getPagers() on every page selection.
     */
    private ArrayList<com.ldf.calendar.view.Calendar> currentCalendars = new ArrayList<>();

    /**
     * Starts at the page the pager opens on and follows onPageSelected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    //用于判断界面是否初始化
    private boolean initiated = false;
    /**
     * A single list that is cleared and refilled for both the month view and the day view, and
     * passed to listAdapter each time.
     */
    List<Rows> displayedRows = new ArrayList<Rows>();
    private TimeSelector timeSelector;
    /**
     * Holds "year-month-day  00:00" as the picker's starting value until a pick replaces it with
     * the picked year and month.
     */
    String selectedDateString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huankuanrili);
        // Fixes the calendar height at 270 dp, converted to pixels for this screen.
        monthPager.setViewheight(Utils.dpi2px(this, 270));
        // The refresh link stays hidden here; only handler message 4 shows it.
        errorTvRefresh.setVisibility(View.GONE);
        // Must run before the TimeSelector is built, since it fills selectedDateString, the
        // picker's starting selection.
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked string goes through TimeUtils.getTime twice with pattern yyyy-MM, so
                // the next lines can split it on "-" into year first and month second.
                selectedDateString=TimeUtils.getTime(TimeUtils.getTime(time,"yyyy-MM"),"yyyy-MM");
                // Turns the first "-" into 年 and appends 月 for the title; refreshMonthPager
                // overwrites this title right after.
                tvTopTittle.setText(selectedDateString.replace("-","年")+"月");
                String[] dates = selectedDateString.split("-");
                CalendarDate calendarDate = new CalendarDate();
                // Integer.parseInt drops any zero padding, so a month of "07" becomes 7; only year
                // and month are set here.
                calendarDate.setYear(Integer.parseInt(dates[0]));
                calendarDate.setMonth(Integer.parseInt(dates[1]));

                // Moves the pager to the picked month and requests its repayments.
                refreshMonthPager(calendarDate);

            }
        }, selectedDateString, "2088-12-31 00:00");

        // Limits the picker to year and month.
        timeSelector.setMode(TimeSelector.MODE.YM);
        // Receives each month response; keeps it for day filtering, shows totals, fills the list,
        // and marks days on the calendar.
        repayListListener = new SubscriberOnNextListener<HuanKuanJiHuaResult>(){
            @Override
            public void onNext(HuanKuanJiHuaResult result) {
                repayResult = result;
                riliTongji.setText("当月还款共计"+result.getTotal() +"笔，总金额"+result.getMoney()+"元");
                // Flattens the rows of every day entry in the month into one list, so the month
                // view lists every repayment.
                displayedRows.clear();
                for(HuanKuanJiHua hkjh:result.getList()){
                    displayedRows.addAll(hkjh.getRows());
                }
                // With no rows the adapter keeps its old data and only the list is hidden; message
                // 3 shows the empty notice.
                if(displayedRows.size()>0){
                    listAdapter.setList(displayedRows);
                    listview.setVisibility(View.VISIBLE);
                    messageHandler.obtainMessage(2).sendToTarget();
                }else{
                    listview.setVisibility(View.GONE);
                    messageHandler.obtainMessage(3).sendToTarget();
                }
                //设置markdata
                calendarAdapter.setMarkData(result.getDays());
                // Redraws the pager pages so the new marks appear.
                monthPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // On failure only a toast is shown; the list, totals and marks keep the previous
                // month's data.
                showCustomToast(msg);
            }
        };
        // The adapter is created before the first request, so onNext never finds listAdapter null.
        listAdapter = new HuanKuanJiHuaAdapter(this);
        listview.setAdapter(listAdapter);

        // Without a network the no-network layout is posted and no request is made.
        if (Util.isNetworkConnected(this)) {
            // The month is sent without zero padding, so month 7 gives a value ending in "-7".
            loadRepayByMonth(currentYear+"-"+currentMonth);
        }else{
            messageHandler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Adds the "month" key to the app's shared JsonBuilder and posts it; ProgressSubscriber parses
     * HttpResult<HuanKuanJiHuaResult> and hands the result to repayListListener.
     */
    void loadRepayByMonth(String month){
        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();
        jb.put("month",month);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(repayListListener, this, new TypeToken<HttpResult<HuanKuanJiHuaResult>>(){}.getType()),"member/repaylist_bymonth",jb);
    }


    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    break;
                case 1:
                    showCustomToast("数据加载完毕");
                    break;
                case 2:
                    errorLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    errorTvNotice.setText("抱歉哦,暂没有还款日历");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.GONE);
                    break;
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //首次获得焦点时刷新一次MonthPager
        if (hasFocus && !initiated) {
            refreshMonthPager(new CalendarDate());

            initiated = true;
        }
    }

    private void initToolbarClickListener() {
        // The return-to-today button jumps back to the current month through refreshMonthPager.
        returnToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBackToDayBtn();
            }
        });
    }

    /**
     * Tapping the title opens the year-month picker; super.onClick runs first so the base
     * activity's handling is kept.
     */
    @OnClick(R.id.tv_top_tittle)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_top_tittle:
                timeSelector.show();
                break;
        }
    }

    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        // Two spaces separate the date from "00:00" in this starting value.
        selectedDateString = currentDate.getYear()+"-"+currentDate.getMonth()+"-"+currentDate.getDay()+"  00:00";
        tvTopTittle.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        currentYear = currentDate.getYear();
        currentMonth = currentDate.getMonth();
        currentDay = currentDate.getDay();
    }

    private void initCalendarView() {
        // Must run first: the adapter built next receives onSelectDateListener, which would still
        // be null otherwise.
        initListener();
        //使用适配器
        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }


    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // A day tap only filters the stored month response.
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上一个月 ， 1表示下一个月
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * 单击时刷新日期
     */
    private void refreshClickDate(CalendarDate date) {
        // Updates the title and date fields, then rebuilds displayedRows from repayResult for the
        // tapped day only.
        currentDate = date;
        tvTopTittle.setText(date.getYear() + "年" + date.getMonth() + "月");
        currentYear = currentDate.getYear();
        currentMonth = currentDate.getMonth();
        currentDay = currentDate.getDay();
        displayedRows.clear();
        if(repayResult != null){
            for(HuanKuanJiHua hkjh:repayResult.getList()){
                // Matching is exact string equality against an unpadded key, so day 5 of month 7
                // is looked up as "year-7-5".
                if(hkjh.getTime().equals(currentYear+"-"+currentMonth+"-"+currentDay)){
                    displayedRows.addAll(hkjh.getRows());
                }
            }
        }
        // The error layout is set here at once and again when the posted message runs.
        if(displayedRows.size()>0){
            listAdapter.setList(displayedRows);
            listview.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            messageHandler.obtainMessage(2).sendToTarget();
        }else{
            listview.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            messageHandler.obtainMessage(3).sendToTarget();
        }
    }

    /**
     * 初始化monthPager，MonthPager继承自ViewPager
     */
    private void initMonthPager() {
        //这里可以自定义适配器
        monthPager.setAdapter(calendarAdapter);
        // Opens on MonthPager.CURRENT_DAY_INDEX, the same index mCurrentPage starts from.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by distance from centre: position 0 gives alpha 1, 0.75 gives
                // sqrt(0.25) = 0.5, and 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The position is wrapped by the number of pager views, because the adapter reuses
                // a small set of Calendar views across many positions.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof com.ldf.calendar.view.Calendar) {
                    CalendarDate date = ((com.ldf.calendar.view.Calendar)
                            currentCalendars.get(position % currentCalendars.size())).getSeedDate();
                    currentDate = date;
                    tvTopTittle.setText(date.getYear() + "年" + date.getMonth() + "月");
                    currentYear = currentDate.getYear();
                    currentMonth = currentDate.getMonth();
                    currentDay = currentDate.getDay();
                    // Every page change sets the date fields from the page's seed date and
                    // requests that month's repayments.
                    loadRepayByMonth(currentYear+"-"+currentMonth);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 返回今天点击
     */
    public void onClickBackToDayBtn() {
        // A new CalendarDate is taken as today here, the same as in initCurrentDate.
        refreshMonthPager(new CalendarDate());
    }

    /**
     * 刷新MonthPager
     */
    private void refreshMonthPager(CalendarDate date) {
        // Tells the adapter to redraw around the given date, then syncs title and date fields and
        // reloads that month.
        calendarAdapter.notifyDataChanged(date);
        tvTopTittle.setText(date.getYear() + "年" + date.getMonth() + "月");
        currentYear = date.getYear();
        currentMonth = date.getMonth();
        currentDay = date.getDay();
        loadRepayByMonth(currentYear+"-"+currentMonth);
    }
}
