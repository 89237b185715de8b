/*
 * Binds ShouQuanListAdapter.ViewHolder's name text and toggle image by id from a row view, and
 * clears both on unbind. target is null after the first unbind, so calling unbind twice throws.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ShouQuanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShouQuanListAdapter.ViewHolder target;

  @UiThread
  public ShouQuanListAdapter$ViewHolder_ViewBinding(ShouQuanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShouquanName = Utils.findRequiredViewAsType(source, R.id.tv_shouquan_name, "field 'tvShouquanName'", TextView.class);
    // shouquanType must be an ImageView, because the adapter sets image resources on it.
    target.shouquanType = Utils.findRequiredViewAsType(source, R.id.shouquan_type, "field 'shouquanType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouQuanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShouquanName = null;
    target.shouquanType = null;
  }
}
