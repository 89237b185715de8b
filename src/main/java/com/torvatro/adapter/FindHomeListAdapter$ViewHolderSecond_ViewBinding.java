/*
 * Connects a FindHomeListAdapter.ViewHolderSecond to a banner row by finding its single image
 * view. unbind clears that field and may be called only once.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class FindHomeListAdapter$ViewHolderSecond_ViewBinding implements Unbinder {
  private FindHomeListAdapter.ViewHolderSecond target;

  @UiThread
  public FindHomeListAdapter$ViewHolderSecond_ViewBinding(FindHomeListAdapter.ViewHolderSecond target,
      View source) {
    this.target = target;

    // Throws if the row lacks an ImageView with this id.
    target.ivAdImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'ivAdImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHomeListAdapter.ViewHolderSecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdImg = null;
  }
}
