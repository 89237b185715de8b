/*
 * Binds MessageListActivity's annotated views through ButterKnife. The constructor looks up each
 * required view by id, assigns it to the activity field and routes clicks on the top-right text to
 * the activity's onClick through a debouncing listener. unbind clears those fields and the
 * listener, and may be called only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.NoScrollViewPager;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View tvTopRightView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.btnBackReght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnBackReght'", ImageView.class);
    // This view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onClick'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.car_viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBackReght = null;
    target.tvTopRight = null;
    target.viewPager = null;

    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
