/*
 * Connects a FindDetailsAdapter.ViewHolder to one comment row. The constructor finds five child
 * views by id and stores them in the holder, and unbind sets those fields back to null, which is
 * allowed only once.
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

public class FindDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindDetailsAdapter.ViewHolder target;

  @UiThread
  public FindDetailsAdapter$ViewHolder_ViewBinding(FindDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type; the quoted field name goes into that error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserCommTime = Utils.findRequiredViewAsType(source, R.id.tv_user_comm_time, "field 'tvUserCommTime'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivZanImg = Utils.findRequiredViewAsType(source, R.id.iv_zan_img, "field 'ivZanImg'", ImageView.class);
    target.tvCommContent = Utils.findRequiredViewAsType(source, R.id.tv_comm_content, "field 'tvCommContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserCommTime = null;
    target.tvZanNum = null;
    target.ivZanImg = null;
    target.tvCommContent = null;
  }
}
