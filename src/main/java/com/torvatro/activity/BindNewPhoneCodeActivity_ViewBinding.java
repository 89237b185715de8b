/*
 * Connects BindNewPhoneCodeActivity's annotated fields and its click handler to views in the
 * layout, and undoes that in unbind. tv_get_phone_code is both stored in a field and given a
 * listener, while tv_next only gets a listener. Both listeners forward the clicked view to
 * onViewClicked, which switches on its id. The two clickable views are kept here so unbind can
 * detach their listeners.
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
import com.telrodex.widget.ClearEditText;

public class BindNewPhoneCodeActivity_ViewBinding implements Unbinder {
  private BindNewPhoneCodeActivity target;

  private View view2131297291;

  private View view2131297342;

  @UiThread
  public BindNewPhoneCodeActivity_ViewBinding(BindNewPhoneCodeActivity target) {
    // Searches from the window's decor view, so the layout must already be set. The activity meets
    // this by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewPhoneCodeActivity_ViewBinding(final BindNewPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.tvInputNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_input_new_phone, "field 'tvInputNewPhone'", ClearEditText.class);
    target.tvInputYzm = Utils.findRequiredViewAsType(source, R.id.tv_input_yzm, "field 'tvInputYzm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
    view2131297291 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNewPhoneCodeActivity target = this.target;
    // A second unbind throws. Nulling target first makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.tvInputNewPhone = null;
    target.tvInputYzm = null;
    target.tvGetPhoneCode = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
