/*
 * ButterKnife view binding for UrlStringShowActivity. The constructor looks up the web view, title
 * and progress bar by id, casting each to its field type, and routes clicks on the back button
 * through a debouncing listener to target.onClick. unbind() reverses all of this and can be called
 * only once.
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

public class UrlStringShowActivity_ViewBinding implements Unbinder {
  private UrlStringShowActivity target;

  /**
   * Holds the back button so unbind() can detach its click listener.
   */
  private View view2131296375;

  @UiThread
  public UrlStringShowActivity_ViewBinding(UrlStringShowActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlStringShowActivity_ViewBinding(final UrlStringShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so the
    // layout must contain all three views.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.register_xieyi_web_view, "field 'x5WebView'", X5WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_webview_back, "method 'onClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlStringShowActivity target = this.target;
    // A second unbind() fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
    target.tvTitle = null;
    target.mPageLoadingProgressBar = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
