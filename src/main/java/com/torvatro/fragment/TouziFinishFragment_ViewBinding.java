/*
 * Connects TouziFinishFragment's six view fields to views under the given root and routes clicks
 * on the retry text to the fragment's onClick. Each lookup throws if the id is absent or the view
 * has another type. The retry view is kept in errorTvRefreshView so unbind() can detach its click
 * listener after nulling the fragment's fields. A second unbind() throws IllegalStateException.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

@SuppressWarnings("ALL")
public class TouziFinishFragment_ViewBinding implements Unbinder {
	private TouziFinishFragment target;

	/**
	 * Kept apart from the fragment's field so the listener can still be removed after that field
	 * is nulled.
	 */
	private View errorTvRefreshView;

	@UiThread
	public TouziFinishFragment_ViewBinding(final TouziFinishFragment target, View source) {
		this.target = target;

		View view;
		target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
		target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
		// Found untyped first so the same View can be cast for the field and also receive the
		// click listener.
		view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
		target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
		errorTvRefreshView = view;
		// The debouncing listener ignores repeat clicks until it re-enables itself, so rapid taps
		// start one refresh.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TouziFinishFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvInvestList = null;
		target.refreshLayout = null;
		target.errorImage = null;
		target.errorTvNotice = null;
		target.errorTvRefresh = null;
		target.errorLayout = null;

		// Removing the listener stops the view from holding the anonymous class that refers to the
		// fragment.
		errorTvRefreshView.setOnClickListener(null);
		errorTvRefreshView = null;
	}
}
