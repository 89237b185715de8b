/*
 * Binds RegisterStep2Activity's title, password field, registerEmPhone field and
 * password-visibility checkbox by id. Clicks on the login button go to onViewClicked through a
 * DebouncingOnClickListener. The one-argument constructor binds against the window's decor view.
 * unbind is single use: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.ClearEditText;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
  private RegisterStep2Activity target;

  /**
   * Held only so unbind can detach the login button's listener.
   */
  private View view2131296884;

  @UiThread
  public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", ClearEditText.class);
    target.registerEmPhone = Utils.findRequiredViewAsType(source, R.id.register_em_phone, "field 'registerEmPhone'", ClearEditText.class);
    target.loginSeePassword = Utils.findRequiredViewAsType(source, R.id.login_see_password, "field 'loginSeePassword'", CheckBox.class);
    // The login button has no field of its own, only a click binding.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields keeps the activity from reaching views after unbinding.
    target.tvTopTittle = null;
    target.registerPassword = null;
    target.registerEmPhone = null;
    target.loginSeePassword = null;

    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
