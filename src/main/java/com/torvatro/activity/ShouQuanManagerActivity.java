/*
 * Shows the user's authorizations and lets them be viewed or revoked. The list is fetched from
 * "Authorize/lists" on every resume. Results are turned into handler codes (0 offline, 2 data, 3
 * empty, 4 failure) that choose between the list and an error panel. Tapping an item opens its
 * detail page when its value is 0, or asks for confirmation when it is 1. A confirmed revoke sends
 * the item's key to "Authorize/cancel" and opens HFUrlActivity with the server's reply.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.ShouQuanListAdapter;
import com.torvatro.entity.HengFengBean;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.ShouQuan;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.List;

/**
 * Implementing the adapter's interface lets the adapter call ItemOnClick with the tapped row's
 * position.
 */
public class ShouQuanManagerActivity extends BaseActivity implements ShouQuanListAdapter.ShouQuanInterFace {
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.listview)
    ListView lvInvestList;
    /**
     * Holds the loaded list; ItemOnClick and cancleAuthorize both look up rows in it by position.
     */
    ShouQuanListAdapter adapter;

    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_tv_notice)
    TextView errorTvNotice;
    @BindView(R.id.error_tv_refresh)
    TextView errorTvRefresh;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    SubscriberOnNextListener listListener;
    SubscriberOnNextListener cancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_quan_manager);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTopTittle.setText("授权管理");
        adapter = new ShouQuanListAdapter(this);
        adapter.setShouQuanInterFace(this);
        lvInvestList.setAdapter(adapter);
        // Both listeners are created here, before onResume's first load needs listListener.
        listListener = new SubscriberOnNextListener<List<ShouQuan>>() {
            @Override
            public void onNext(List<ShouQuan> data) {
                // The list is handed over even when it is empty, so rows from an earlier load are
                // replaced before the panel is chosen.
                adapter.setList(data);
                // For example, three items send code 2 and show the list, while zero items send
                // code 3 and show the "no records" panel.
                if (data.size()>0){
                    messageHandler.obtainMessage(2).sendToTarget();
                }else{
                    messageHandler.obtainMessage(3).sendToTarget();
                }

            }

            @Override
            public void onError(String str) {
                // A failed request sends code 4, the only state that shows the refresh button for
                // a manual retry.
                messageHandler.obtainMessage(4).sendToTarget();
            }
        };
        cancelListener = new SubscriberOnNextListener<HengFengBean>() {
            @Override
            public void onNext(HengFengBean data) {
                Intent intent = new Intent(ShouQuanManagerActivity.this,HFUrlActivity.class);
                intent.putExtra("bean",data);
                startActivity(intent);
            }
            @Override
            public void onError(String str) {
                showCustomToast(str);
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from the detail
        // or revoke screens.
        if (Util.isNetworkConnected(this)) {
            loadAuthorizeList();
        } else {
            // Offline sends code 0, which hides the refresh button, so the next reload attempt
            // comes from the next resume.
            messageHandler.obtainMessage(0).sendToTarget();
        }
    }
    void loadAuthorizeList() {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<List<ShouQuan>>(listListener, ShouQuanManagerActivity.this,
                new TypeToken<HttpResult<List<ShouQuan>>>() {
                }.getType()), "Authorize/lists",jsonBudle);
    }

    @OnClick({R.id.error_tv_refresh})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.error_tv_refresh:
                if (Util.isNetworkConnected(this)) {
                    loadAuthorizeList();
                } else {
                    messageHandler.obtainMessage(0).sendToTarget();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Every state change goes through this handler; a code with no matching case changes nothing.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //没有网络
                case 0:
                    errorTvNotice.setText(R.string.no_intent);
                    errorImage.setImageResource(R.drawable.image_no_intent);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    // Refresh stays hidden for the offline and empty states; only case 4 shows it.
                    errorTvRefresh.setVisibility(View.GONE);
                    break;
                // empty list
                case 3:
                    errorTvNotice.setText("抱歉哦,暂未查到授权记录");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.GONE);
                    break;
                // request failed
                case 4:
                    errorTvNotice.setText("获取数据失败,请重试");
                    errorImage.setImageResource(R.drawable.image_no_data);
                    errorLayout.setVisibility(View.VISIBLE);
                    lvInvestList.setVisibility(View.GONE);
                    errorTvRefresh.setVisibility(View.VISIBLE);
                    break;
                //有数据
                case 2:
                    // Only the error panel and list visibility change here; the list contents were
                    // already set by listListener.
                    errorLayout.setVisibility(View.GONE);
                    lvInvestList.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void ItemOnClick(final int position) {
        // A value of 0 opens the detail page and 1 asks to revoke; any other value does nothing.
        if (adapter.getItem(position).getValue() == 0){
            Intent intent = new Intent(this,AuthorizeDetailActivity.class);
            intent.putExtra("bean",adapter.getItem(position));
            startActivity(intent);
        }else if (adapter.getItem(position).getValue() == 1){
            // The "no" button's listener is empty, and only "yes" goes on to cancleAuthorize.
            new AlertDialog(this).builder().setMsg("确定取消授权")
                    .setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancleAuthorize(position);
                        }
                    }).show();
        }

    }
    /**
     * pos is an adapter position, read again when the request is built rather than when the dialog
     * opened.
     */
    public void cancleAuthorize(final int pos) {
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The row's key is sent under "type" to name the authorization to cancel.
        jsonBudle.put("type",adapter.getItem(pos).getKey());
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<HengFengBean>(cancelListener, ShouQuanManagerActivity.this,
                new TypeToken<HttpResult<HengFengBean>>() {
                }.getType()), "Authorize/cancel",jsonBudle);
    }
}
