/*
 * Shows a list of guide entries fetched from the server, with a top-bar button that opens
 * EaseuiLoginActivity. onCreate binds the views, builds the response listener and the adapter,
 * then calls loadGuide. The listener writes into guideAdapter, so the adapter must exist before
 * the request is sent.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.XinShouGuideItemAdapter;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.XinShouGuideBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.kefuui.EaseuiLoginActivity;
import com.torvatro.util.JsonBuilder;

import java.util.List;

public class XinshouGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.content_listview)
    ListView contentListview;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.btn_back_reght)
    ImageButton btnBackReght;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Created in onCreate before loadGuide runs; guideListener fills it when the response arrives.
     */
    XinShouGuideItemAdapter guideAdapter;
    SubscriberOnNextListener guideListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xinshou_guide);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, layoutTopbar);

        btnBackReght.setVisibility(View.VISIBLE);
        btnBackReght.setImageResource(R.drawable.home_kefu_black_icon);

        tvTopTittle.setText("新手指引");

        guideListener = new SubscriberOnNextListener<List<XinShouGuideBean>>() {
            @Override
            public void onNext(List<XinShouGuideBean> guideBeans) {
                // A null or empty list returns early, so the adapter keeps whatever it showed
                // before and no empty state is drawn.
                if (guideBeans == null || guideBeans.size() <= 0) {
                    return;
                }

                guideAdapter.setList(guideBeans);
            }

            @Override
            public void onError(String errMsg) {
                // Request failures only surface as a toast; the list is left as it was.
                showCustomToast(errMsg);
            }
        };

        guideAdapter = new XinShouGuideItemAdapter(this);
        contentListview.setAdapter(guideAdapter);

        btnBackReght.setOnClickListener(this);

        // Must stay after setAdapter, because the response listener calls guideAdapter.setList.
        loadGuide();
    }

    void loadGuide() {
        JsonBuilder jb = MyApplication.getInstance().getJsonBudle();

        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<List<XinShouGuideBean>> at runtime, which a plain class literal would lose to
        // erasure; it is handed to the subscriber with guideListener for the index/novice_guide
        // endpoint.
        HttpMethods.getInstance().returnStringText(
                new ProgressSubscriber(guideListener, this, new TypeToken<HttpResult<List<XinShouGuideBean>>>() {
                }.getType()), "index/novice_guide", jb);
    }


    @Override
    public void onClick(View v) {
        // The superclass handler runs first for every click; the switch below adds only the right
        // top-bar button, and other ids fall through untouched.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_back_reght:
                startActivity(new Intent(this, EaseuiLoginActivity.class));
                break;
        }
    }
}
