/*
 * Connects AuthorizeDetailActivity's annotated fields and click handler to views in a layout, and
 * later disconnects them. The constructor looks up each view by id and stores it in the target's
 * fields. It also sets a debouncing click listener on the money, time and save views that forwards
 * to onViewClicked, and keeps those three views so unbind can remove the listeners. unbind clears
 * the target's fields and the listeners, and can be called only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class AuthorizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private AuthorizeDetailActivity target;

  private View shouquanMoneyView;
  private View shouquanTimeView;
  private View saveView;

  @UiThread
  public AuthorizeDetailActivity_ViewBinding(AuthorizeDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizeDetailActivity_ViewBinding(final AuthorizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if no view with that id exists, putting the quoted field
    // description in the message. The AsType and castView forms also check the view's class.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.authorizeTypeName = Utils.findRequiredViewAsType(source, R.id.authorize_type_name, "field 'authorizeTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouquan_money, "field 'shouquanMoney' and method 'onViewClicked'");
    target.shouquanMoney = Utils.castView(view, R.id.shouquan_money, "field 'shouquanMoney'", TextView.class);
    shouquanMoneyView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouquan_time, "field 'shouquanTime' and method 'onViewClicked'");
    target.shouquanTime = Utils.castView(view, R.id.shouquan_time, "field 'shouquanTime'", TextView.class);
    shouquanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // For save only the click method is bound; no field receives this view.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeDetailActivity target = this.target;
    // A second unbind throws here instead of touching the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.userName = null;
    target.authorizeTypeName = null;
    target.shouquanMoney = null;
    target.shouquanTime = null;
    target.tvDescription = null;

    // Listeners are removed through the views stored here, because the target's fields were just
    // nulled.
    shouquanMoneyView.setOnClickListener(null);
    shouquanMoneyView = null;
    shouquanTimeView.setOnClickListener(null);
    shouquanTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
