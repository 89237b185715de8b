/*
 * Shows the user's funds details with a pie chart, a money list and a line chart. onCreate shows
 * the error panel and, when the network is up, requests "member/capital". On success the shared
 * listener swaps in the content, fills the list, builds the pie from the returned money_info
 * entries and draws the line chart from fixed month labels and fixed values. On failure or with no
 * network the error panel shows a message, and tapping refresh repeats the same request through
 * the same listener.
 */
package com.torvatro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.ZijinXiangqingListAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MyZiJinDetail;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class ZiJinMingXiActivity extends BaseActivity {


    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.chart)
    PieChartView chart;
    @BindView(R.id.ljtz_money)
    TextView ljtzMoney;
    @BindView(R.id.ljsy_money)
    TextView ljsyMoney;
    @BindView(R.id.zijin_listview)
    MyListView zijinListview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.data_content)
    ScrollView dataContent;
    @BindView(R.id.line_chart)
    LineChartView lineChart;

    private PieChartData data;

    /**
     * These flags drive the pie setup; because hasLabelForSelected is true, toggleLabelForSelected
     * sets hasLabels and hasLabelsOutside to false before the pie is built.
     */
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = true;

    /**
     * Built once in onCreate and shared by the first request and by every refresh.
     */
    SubscriberOnNextListener onNextListener;
    ZijinXiangqingListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_jin_ming_xi);
        ButterKnife.bind(this);
        tvTopTittle.setText("资金详情");
        // The error panel stays visible and the content hidden until a successful response
        // arrives.
        errorLayout.setVisibility(View.VISIBLE);
        dataContent.setVisibility(View.GONE);

        lineChart.setOnValueTouchListener(new ValueTouchListener());
        listAdapter = new ZijinXiangqingListAdapter(this);
        zijinListview.setAdapter(listAdapter);

        onNextListener = new SubscriberOnNextListener<MyZiJinDetail>() {
            @Override
            public void onNext(MyZiJinDetail myZiJinDetail) {
                errorLayout.setVisibility(View.GONE);
                dataContent.setVisibility(View.VISIBLE);
                // The list adapter and the pie (through toggleLabelForSelected) both read
                // getMoney_info, so one entry gives one list row and one slice.
                listAdapter.setList(myZiJinDetail.getMoney_info());
                toggleLabelForSelected(myZiJinDetail);
                // Both helpers append to their lists without clearing them, so a second successful
                // response adds 12 more labels and points that repeat x = 0 to 11.
                getAxisXLables();//获取x轴的标注
                getAxisPoints();//获取坐标点
                initLineChart();//初始化
                ljsyMoney.setText(myZiJinDetail.getReceived_interest());
                ljtzMoney.setText(myZiJinDetail.getAccumulate_money());
            }

            @Override
            public void onError(String e) {
                // The refresh text is not hidden here, so after a failure the user can retry by
                // tapping it.
                showCustomToast(e);
                errorLayout.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.drawable.image_no_data);
                errorTvNotice.setText("获取数据失败,请重试");
                dataContent.setVisibility(View.GONE);
            }
        };

        if (Util.isNetworkConnected(this)) {
            JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
            // The anonymous TypeToken subclass keeps the generic type HttpResult<MyZiJinDetail> so
            // the subscriber can parse the response into it.
            HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(onNextListener, this, new TypeToken<HttpResult<MyZiJinDetail>>() {
            }.getType()), "member/capital", jsonBudle);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.drawable.image_intent_error);
            errorTvNotice.setText(getResources().getText(R.string.no_intent));
            // Refresh is hidden when there is no connection, so retry is only possible from this
            // panel after a request has failed.
            errorTvRefresh.setVisibility(View.GONE);
            dataContent.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.error_tv_refresh})
    public void onClick(View view) {
        // The base class handles the click first; this switch then adds the refresh case.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.error_tv_refresh:
                if (Util.isNetworkConnected(this)) {
                    JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
                    HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(onNextListener, this, new TypeToken<HttpResult<MyZiJinDetail>>() {
                    }.getType()), "member/capital", jsonBudle);
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.drawable.image_intent_error);
                    errorTvNotice.setText(getResources().getText(R.string.no_intent));
                    errorTvRefresh.setVisibility(View.GONE);
                    dataContent.setVisibility(View.GONE);
                }
                break;
            default:
                ;
        }
    }

    private void toggleLabelForSelected(MyZiJinDetail detail) {
        chart.setValueSelectionEnabled(hasLabelForSelected);

        // hasLabelsOutside is set to false just before it is tested, so this branch always gives a
        // fill ratio of 1.0.
        if (hasLabelForSelected) {
            hasLabels = false;
            hasLabelsOutside = false;

            if (hasLabelsOutside) {
                chart.setCircleFillRatio(0.7f);
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }

        generateData(detail);
    }

    /**
     * Generates values for PieChart.
     */
    private void generateData(MyZiJinDetail detail) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Each money entry becomes one slice sized by its rate; Color.parseColor throws
        // IllegalArgumentException if a colour string cannot be parsed.
        for (MyZiJinDetail.MoneyInfoBean bean : detail.getMoney_info()) {
            SliceValue sliceValue = new SliceValue(bean.getRate(), Color.parseColor(bean.getColor()));
            values.add(sliceValue);
        }

        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        // Slice labels show only when a slice is selected, which works because value selection was
        // enabled on the chart just before.
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (hasCenterText1) {
            data.setCenterText1("现有资产(元)");
            // Get font size from dimens.xml and convert it to sp(library uses sp values).
            data.setCenterText1Color(getResources().getColor(R.color.co_999999));
            // The dimension is read in pixels and converted to sp because the library expects sp;
            // the int cast drops the fraction before conversion.
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.sp_12)));
        }

        if (hasCenterText2) {
            // The second centre line shows the returned total money string as it is.
            data.setCenterText2(detail.getNew_total_money());

            data.setCenterText2Color(getResources().getColor(R.color.co_999999));
            data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.sp_20)));
        }

        chart.setPieChartData(data);
    }


    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();//x轴显示的点的集合

    private void initLineChart(){
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f33632"));  //折线的颜色

        List<Line> lines = new ArrayList<>();
        // Points are drawn as filled circles on a smooth, filled curve, and a value label appears
        // only for the selected point.
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();// x 底部显示 横坐标
        axisX.setHasTiltedLabels(false);//x轴坐标显示角度 倾斜度
        axisX.setTextColor(Color.parseColor("#D6D6D9"));//浅灰色
        axisX.setTextSize(11);//设置字体大小
        // At most three label characters are used when working out the space each x-axis label
        // takes.
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充x轴坐标
        data.setAxisXBottom(axisX);
        // This still applies after the axis was attached, because the chart data keeps a reference
        // to the same Axis object.
        axisX.setHasLines(false); //x轴分割线不显示

        Axis axisY = new Axis();//y轴在左边显示
        axisY.setTextSize(11);//设置字体大小
        axisY.setHasLines(true); //y轴分割线显示
        data.setAxisYLeft(axisY);
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        // A maximum zoom of 1 means the horizontal zoom enabled above cannot enlarge the chart.
        lineChart.setMaxZoom(1f);//最大缩放比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        //初始可见范围为x轴0到7
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        // The viewport is copied from the maximum one, then narrowed to x = 0 to 7, so the first
        // eight of the twelve points show and the rest are reached by scrolling.
        v.left = 0;
        v.right= 7;
        lineChart.setCurrentViewport(v);
    }

    /**
     * X 轴的显示
     */
    private String[] monthLabels = new String[]{"2017-01","2017-02","2017-03","2017-04",
            "2017-05","2017-06","2017-07","2017-08","2017-09","2017-10","2017-11","2017-12"};

    private void getAxisXLables() {
        for (int i = 0; i < monthLabels.length; i++) {
            // Label i sits at x = i, matching the x of point i in getAxisPoints, so each month
            // lines up with its value.
            mAxisXValues.add(new AxisValue(i).setLabel(monthLabels[i]));
        }
    }

    /**
     * The plotted values are fixed in code, so the line chart ignores the fetched data.
     */
    int[] moneyValues = new int[]{0,7,6,7,8,6,8,10,1100,1225,6,10};

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        for (int i = 0; i < moneyValues.length; i++) {
            // Point i is placed at (i, moneyValues[i]); for example index 8 gives (8, 1100).
            mPointValues.add(new PointValue(i, moneyValues[i]));
        }
    }

    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int i, int i1, PointValue pointValue) {
            // The toast shows the selected point as text through its toString.
            Toast.makeText(ZiJinMingXiActivity.this, "Selected: " + pointValue, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
