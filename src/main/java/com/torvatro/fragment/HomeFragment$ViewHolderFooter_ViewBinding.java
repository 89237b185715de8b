/*
 * Looks up the footer's two images and its layout in a root view and stores them in a
 * HomeFragment.ViewHolderFooter. Utils.findRequiredViewAsType throws if an id is missing or its
 * view has another class. unbind later nulls the same fields.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class HomeFragment$ViewHolderFooter_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolderFooter target;

  @UiThread
  public HomeFragment$ViewHolderFooter_ViewBinding(HomeFragment.ViewHolderFooter target,
      View source) {
    this.target = target;

    target.ivXinxi = Utils.findRequiredViewAsType(source, R.id.iv_xinxi, "field 'ivXinxi'", ImageView.class);
    target.ivDongtai = Utils.findRequiredViewAsType(source, R.id.iv_dongtai, "field 'ivDongtai'", ImageView.class);
    target.layoutBottomXinxi = Utils.findRequiredViewAsType(source, R.id.layout_bottom_xinxi, "field 'layoutBottomXinxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolderFooter target = this.target;
    // A second unbind call finds target already null and throws here, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXinxi = null;
    target.ivDongtai = null;
    target.layoutBottomXinxi = null;
  }
}
