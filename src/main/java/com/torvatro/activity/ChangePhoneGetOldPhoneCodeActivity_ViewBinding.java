/*
 * Connects the verification-code screen's views to fields on its activity and sends clicks from
 * three views to the activity's one onViewClicked handler. unbind later clears those fields and
 * detaches the listeners. The one-argument constructor passes the window's decor view as the
 * search root, so the activity's layout must already be set when it runs. Each listener is a
 * Butter Knife DebouncingOnClickListener, which ignores rapid repeat clicks. The three view fields
 * exist only so unbind can reach the clickable views again.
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

public class ChangePhoneGetOldPhoneCodeActivity_ViewBinding implements Unbinder {
  private ChangePhoneGetOldPhoneCodeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity itself gets a field for this
   * view, but not for the other two clickable views.
   */
  private View viewTvGetPhoneCode;

  private View viewTvNext;

  private View viewTvNoGetCode;

  @UiThread
  public ChangePhoneGetOldPhoneCodeActivity_ViewBinding(
      ChangePhoneGetOldPhoneCodeActivity target) {
    // Searches from the decor view, so this constructor is valid only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneGetOldPhoneCodeActivity_ViewBinding(final ChangePhoneGetOldPhoneCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description goes into that error message.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    target.tvInputYzm = Utils.findRequiredViewAsType(source, R.id.tv_input_yzm, "field 'tvInputYzm'", ClearEditText.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast,
    // instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
    target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
    viewTvGetPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_get_code, "method 'onViewClicked'");
    viewTvNoGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneGetOldPhoneCodeActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.tvOldPhone = null;
    target.tishi = null;
    target.tvInputYzm = null;
    target.tvGetPhoneCode = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach an
    // activity that has been unbound.
    viewTvGetPhoneCode.setOnClickListener(null);
    viewTvGetPhoneCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvNoGetCode.setOnClickListener(null);
    viewTvNoGetCode = null;
  }
}
