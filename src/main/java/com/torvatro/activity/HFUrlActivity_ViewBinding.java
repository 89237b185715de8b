/*
 * Links the three annotated views of HFUrlActivity to their layout ids and clears them again on
 * unbind. Each lookup fails at once if an id is missing or has the wrong view type.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.AutoFitTextView;
import com.torvatro.view.X5WebView;

public class HFUrlActivity_ViewBinding implements Unbinder {
  private HFUrlActivity target;

  @UiThread
  public HFUrlActivity_ViewBinding(HFUrlActivity target) {
    // With no source view given, the window's decor view is the root, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HFUrlActivity_ViewBinding(HFUrlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", AutoFitTextView.class);
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.register_xieyi_web_view, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HFUrlActivity target = this.target;
    // unbind can succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled.
    this.target = null;

    target.tvTopTittle = null;
    target.mPageLoadingProgressBar = null;
    target.x5WebView = null;
  }
}
