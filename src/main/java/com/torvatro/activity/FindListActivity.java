/*
 * Shows a paged list of articles fetched from "find/list_data", with pull-to-refresh and
 * load-more. The first launch and both gestures call getData, which posts the current page number.
 * The shared listener then either replaces the list when isRefresh is true or appends to it, and
 * it advances page whenever a non-empty batch arrives. The page, isRefresh and artList fields are
 * shared between the gesture handlers and the response callback, so each handler sets isRefresh
 * before it calls getData. Tapping a row opens FindDetailsActivity with that article's id.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.FindListItemAdapter;
import com.torvatro.entity.FindIndexCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FindListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.layout_topbar)
    LinearLayout layoutTopbar;
    @BindView(R.id.comment_listview)
    ListView commentListview;
    @BindView(R.id.refreshlayout_find_details)
    SmartRefreshLayout refreshlayoutFindDetails;
    FindListItemAdapter adapter;
    /**
     * The next page to request. It is reset to 1 on refresh and increased only after a non-empty
     * response; for example, after pages 1 and 2 both return rows, the next load-more asks for
     * page 3.
     */
    int page=1;
    /**
     * Tells the response callback whether to replace or append, and is set by whichever gesture
     * started the request.
     */
    boolean isRefresh=true;
    /**
     * Row clicks look up articles in this list by position, so it must stay in step with what the
     * adapter shows.
     */
    List<FindIndexCallBackResult.ArtListBean> artList=new ArrayList<>();
    List<String> stringList=new ArrayList<>();
    private SubscriberOnNextListener findListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, layoutTopbar);
        tvTopTittle.setText("理财圈");
        adapter=new FindListItemAdapter(this);
        commentListview.setAdapter(adapter);
        findListData= new SubscriberOnNextListener<List<FindIndexCallBackResult.ArtListBean>>() {
            @Override
            public void onNext(List<FindIndexCallBackResult.ArtListBean> artList) {
                if (isRefresh){
                    FindListActivity.this.artList.clear();
                    adapter.clearList();
                    // The old list is dropped and the response list itself becomes artList, so
                    // later load-more results are appended to that object.
                    FindListActivity.this.artList=artList;
                    // A null or empty response leaves the adapter cleared rather than calling
                    // setList.
                    if (FindListActivity.this.artList != null && FindListActivity.this.artList.size()>0) {
                        adapter.setList(FindListActivity.this.artList);
                    }
                }else{
                    FindListActivity.this.artList.addAll(artList);
                    adapter.setList(FindListActivity.this.artList);
                }
                // Page advances only on a non-empty batch, so an empty load-more asks for the same
                // page again next time.
                if (artList.size()>0) {
                    page++;
                }
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike.
                refreshlayoutFindDetails.finishRefresh();
                refreshlayoutFindDetails.finishLoadmore();
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
                refreshlayoutFindDetails.finishRefresh();
                refreshlayoutFindDetails.finishLoadmore();
            }
        };
        refreshlayoutFindDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(FindListActivity.this)) {
                    page=1;
                    isRefresh=true;
                    getData(false);
                    refreshlayoutFindDetails.finishRefresh();
                }else{
                    refreshlayoutFindDetails.finishRefresh();
                }
            }
        });
        refreshlayoutFindDetails.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (Util.isNetworkConnected(FindListActivity.this)) {
                    isRefresh=false;
                    getData(false);
                    refreshlayoutFindDetails.finishRefresh();
                }else{
                    refreshlayoutFindDetails.finishLoadmore();
                }
            }
        });
        // The first load runs only when a network is present; otherwise the list stays empty until
        // the user pulls to refresh.
        if (Util.isNetworkConnected(this)) {
            page=1;
            isRefresh=true;
            getData(false);
        }
        commentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(FindListActivity.this,FindDetailsActivity.class);
                // The clicked position indexes artList directly, which relies on the list and the
                // adapter holding the same order.
                intent.putExtra("id",artList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getData(boolean view) {
        // The request body starts from the application's shared JsonBuilder, with page added to
        // it.
        JsonBuilder jsonBudle= MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("page", page);
        // The TypeToken tells ProgressSubscriber to parse the reply as an HttpResult wrapping a
        // list of ArtListBean. The view flag is passed straight through, and every call in this
        // class passes false.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(findListData,this,view,new TypeToken<HttpResult<List<FindIndexCallBackResult.ArtListBean>>>() {
        }.getType()), "find/list_data",jsonBudle);
    }
}
