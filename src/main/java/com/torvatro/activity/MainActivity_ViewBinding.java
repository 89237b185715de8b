/*
 * Looks up the FragmentTabHost in MainActivity's view tree and assigns it to mTabHost, failing if
 * the layout lacks that id; unbind nulls the field and refuses a second call.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.view.FragmentTabHost;

/**
 * Binds the tab host, which uses the framework id android:id/tabhost. Nothing here is clickable.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a repeated unbind hits the IllegalStateException.
    this.target = null;

    target.mTabHost = null;
  }
}
