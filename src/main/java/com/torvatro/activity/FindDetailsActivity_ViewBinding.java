/*
 * Binds thirteen views of a FindDetailsActivity to its fields, and clears them again later. A
 * constructor looks up each view by id under a root view, which defaults to the window's decor
 * view, and casts it to the field's type. unbind() then nulls the same fields and drops the
 * target, so it can run only once per binding.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;
import com.telrodex.widget.MyListView;

public class FindDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind() has run, which is how a
   * second unbind is detected.
   */
  private FindDetailsActivity target;

  @UiThread
  public FindDetailsActivity_ViewBinding(FindDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailsActivity_ViewBinding(FindDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.btnBackReght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnBackReght'", ImageButton.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    // The comment list is bound as a MyListView, so the layout's comment_listview must be that
    // class or a subclass of it.
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", MyListView.class);
    target.refreshlayoutFindDetails = Utils.findRequiredViewAsType(source, R.id.refreshlayout_find_details, "field 'refreshlayoutFindDetails'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ivZanBtn = Utils.findRequiredViewAsType(source, R.id.iv_zan_btn, "field 'ivZanBtn'", ImageView.class);
    target.ivShareBtn = Utils.findRequiredViewAsType(source, R.id.iv_share_btn, "field 'ivShareBtn'", ImageView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layoutDetails'", FrameLayout.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.tvSendBtn = Utils.findRequiredViewAsType(source, R.id.tv_send_btn, "field 'tvSendBtn'", TextView.class);
    target.layoutZan = Utils.findRequiredViewAsType(source, R.id.layout_zan, "field 'layoutZan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbinding; any later
    // use of them throws a NullPointerException.
    target.btnBack = null;
    target.tvTopTittle = null;
    target.btnBackReght = null;
    target.tvTopRight = null;
    target.commentListview = null;
    target.refreshlayoutFindDetails = null;
    target.etComment = null;
    target.ivZanBtn = null;
    target.ivShareBtn = null;
    target.layoutDetails = null;
    target.layoutTopbar = null;
    target.tvSendBtn = null;
    target.layoutZan = null;
  }
}
