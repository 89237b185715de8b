/*
 * Binds RepoprtItemListAdapter.ViewHolder's label and check image by id from a row view, and
 * clears both references on unbind. target is null after the first unbind, so a second call
 * throws.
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

public class RepoprtItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepoprtItemListAdapter.ViewHolder target;

  @UiThread
  public RepoprtItemListAdapter$ViewHolder_ViewBinding(RepoprtItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvReportContentName = Utils.findRequiredViewAsType(source, R.id.tv_report_content_name, "field 'tvReportContentName'", TextView.class);
    // isCheck must be an ImageView in the row layout, or the lookup fails with an error naming the
    // field.
    target.isCheck = Utils.findRequiredViewAsType(source, R.id.is_check, "field 'isCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoprtItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportContentName = null;
    target.isCheck = null;
  }
}
