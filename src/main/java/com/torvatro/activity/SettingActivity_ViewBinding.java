/*
 * Wires SettingActivity to its layout. The constructor looks up each required view, fills the two
 * TextView fields and gives every clickable row a debouncing listener that forwards to the
 * activity's single onClick. The clickable views are kept in fields so that unbind can detach
 * their listeners and drop every reference. A binding can be unbound only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These references exist only so unbind can remove the listeners later; the activity never reads
   * them.
   */
  private View itemNewsView;
  private View itemNoticesView;
  private View itemHuodongView;
  private View itemAboutView;
  private View itemNewVersionView;
  private View itemFeedbackView;
  private View itemCustomServerView;
  private View tv1View;
  private View itemEvaluationView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not a TextView; the quoted text names the
    // field in that error.
    target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'topTittle'", TextView.class);
    target.imageHot = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'imageHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_news, "method 'onClick'");
    itemNewsView = view;
    // A debouncing listener ignores a second click that arrives while an earlier one is still
    // being dispatched, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_notices, "method 'onClick'");
    itemNoticesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_huodong, "method 'onClick'");
    itemHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'onClick'");
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_newVersion, "method 'onClick'");
    itemNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onClick'");
    itemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_custom_server, "method 'onClick'");
    itemCustomServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_1 forwards to the same onClick, where it shares the customer-service case with
    // item_custom_server.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_evaluation, "method 'onClick'");
    itemEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast here instead of hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.topTittle = null;
    target.imageHot = null;

    // Detaching each listener stops the view from holding the anonymous listener, which in turn
    // holds the activity.
    itemNewsView.setOnClickListener(null);
    itemNewsView = null;
    itemNoticesView.setOnClickListener(null);
    itemNoticesView = null;
    itemHuodongView.setOnClickListener(null);
    itemHuodongView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    itemNewVersionView.setOnClickListener(null);
    itemNewVersionView = null;
    itemFeedbackView.setOnClickListener(null);
    itemFeedbackView = null;
    itemCustomServerView.setOnClickListener(null);
    itemCustomServerView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    itemEvaluationView.setOnClickListener(null);
    itemEvaluationView = null;
  }
}
