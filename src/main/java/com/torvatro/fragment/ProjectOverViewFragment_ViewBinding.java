/*
 * Binds ProjectOverViewFragment's list, description TextView and horizontal RecyclerView to views
 * found by id under the root passed in, and unbind() sets them back to null. Lookups throw when an
 * id is missing or the view is of another type, and a second unbind() throws IllegalStateException
 * because target is already null.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.MyListView;

@SuppressWarnings("ALL")
public class ProjectOverViewFragment_ViewBinding implements Unbinder {
	private ProjectOverViewFragment target;

	@UiThread
	public ProjectOverViewFragment_ViewBinding(ProjectOverViewFragment target, View source) {
		this.target = target;

		// Cast to MyListView, so the layout must hold that widget under lv_jieshao.
		target.lvJieshao = Utils.findRequiredViewAsType(source, R.id.lv_jieshao, "field 'lvJieshao'", MyListView.class);
		target.tvProjectMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_project_miaoshu, "field 'tvProjectMiaoshu'", TextView.class);
		target.idRecyclerviewHorizontal = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_horizontal, "field 'idRecyclerviewHorizontal'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProjectOverViewFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvJieshao = null;
		target.tvProjectMiaoshu = null;
		target.idRecyclerviewHorizontal = null;
	}
}
