/*
 * Binds UrlActivity's views to its fields and its back button to its onClick, then releases them
 * all on unbind. The one-argument constructor looks the views up under the window's decor view, so
 * it works only after the activity has set its content view. unbind may run only once: it clears
 * target first, and that null is what makes a second call throw.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.X5WebView;

public class UrlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this null and throws instead of touching views
   * it has already released.
   */
  private UrlActivity target;

  /**
   * Kept only so that unbind can take the click listener off this view again.
   */
  private View viewBtnWebviewBack;

  @UiThread
  public UrlActivity_ViewBinding(UrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlActivity_ViewBinding(final UrlActivity target, View source) {
    this.target = target;

    View view;
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.register_xieyi_web_view, "field 'x5WebView'", X5WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_webview_back, "method 'onClick'");
    viewBtnWebviewBack = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so a quick
    // double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlActivity target = this.target;
    // target is checked and cleared before the views are, so a repeated unbind fails here and
    // nothing below runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
    target.tvTitle = null;
    target.mPageLoadingProgressBar = null;

    viewBtnWebviewBack.setOnClickListener(null);
    viewBtnWebviewBack = null;
  }
}
