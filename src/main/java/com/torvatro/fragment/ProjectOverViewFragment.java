/*
 * Shows a project's overview: an introduction list, a description text and a horizontal strip of
 * images, all filled from one network response. onCreateView inflates the layout and binds the
 * views. It attaches the list adapter, reads the project id saved under "project_id" in shared
 * preferences, sets up the horizontal RecyclerView and the response listener, then requests data
 * if the network is connected. On success the listener stores the result and initData pushes it
 * into the adapters and text view; on error a toast shows the message. onDestroyView releases the
 * view bindings.
 */
package com.torvatro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.GalleryAdapter;
import com.torvatro.adapter.ProjectSummaryTzAdapter;
import com.torvatro.entity.DirectInvestDetailsScrollDataCallBackResult;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.widget.MyListView;

import java.util.List;

/**
 * 概览
 */

public class ProjectOverViewFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.lv_jieshao)
	MyListView lvJieshao;
	@BindView(R.id.tv_project_miaoshu)
	TextView tvProjectMiaoshu;
	@BindView(R.id.id_recyclerview_horizontal)
	RecyclerView idRecyclerviewHorizontal;

	LinearLayout contentLayout;
	DirectInvestDetailsScrollDataCallBackResult scrollResult;
	ProjectSummaryTzAdapter summaryAdapter;
	/**
	 * Empty until onCreateView reads it from shared preferences; sent as the "id" request
	 * parameter.
	 */
	private String project_id = "";
	private Unbinder unbinder;
	private GalleryAdapter mAdapter;
	/**
	 * Built in onCreateView before getScrollData runs, because the subscriber made there wraps
	 * this listener.
	 */
	private SubscriberOnNextListener getScrollData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		this.setContentView(this, R.layout.layout_project_overview);
		// Must follow setContentView so the @BindView fields are set before the adapter and layout
		// manager lines below use them.
		unbinder = ButterKnife.bind(this, getContentView());
		summaryAdapter = new ProjectSummaryTzAdapter(getActivity());
		lvJieshao.setAdapter(summaryAdapter);

		// Falls back to an empty string when nothing is stored, and the request then goes out with
		// an empty id.
		project_id = (String) SharedPreferencesUtils.getParam(getActivity(), "project_id", "");
		//添加横向RecyclerView
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		idRecyclerviewHorizontal.setLayoutManager(linearLayoutManager);

		getScrollData = new SubscriberOnNextListener<DirectInvestDetailsScrollDataCallBackResult>() {
			@Override
			public void onNext(DirectInvestDetailsScrollDataCallBackResult result) {

				scrollResult = result;
				initData();
			}

			@Override
			public void onError(String msg) {
				showToast(msg);
			}
		};


		// With no connection no request is made here, and the views keep their layout defaults.
		if (Util.isNetworkConnected(getActivity())) {
			getScrollData(false);
		}
	}

	private void initData() {
		// The introduction list is replaced only when it is non-null and non-empty, so an empty
		// result leaves the adapter as it was.
		if (scrollResult.getBorrow_introduce() != null && scrollResult.getBorrow_introduce().size() > 0) {
			summaryAdapter.setList(scrollResult.getBorrow_introduce());
		}
		tvProjectMiaoshu.setText(scrollResult.getBorrow_breif());

		// A new GalleryAdapter is built on each response and passed the image list as received.
		List<String> borrow_imgs = scrollResult.getBorrow_imgs();
		mAdapter = new GalleryAdapter(getActivity(), borrow_imgs);
		idRecyclerviewHorizontal.setAdapter(mAdapter);

	}

	private void getScrollData(boolean isShow) {
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
		jsonBudle.put("id", project_id);
		// The TypeToken captures HttpResult of the scroll-data result as the type handed to
		// ProgressSubscriber for the "tinvest/introduce" reply; isShow is false from the only
		// caller.
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(getScrollData, getActivity(), isShow, new TypeToken<HttpResult<DirectInvestDetailsScrollDataCallBackResult>>() {
		}.getType()), "tinvest/introduce", jsonBudle);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields; the binding allows this only once.
		unbinder.unbind();
	}

}
