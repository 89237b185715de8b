/*
 * Binds BindShenFenActivity's title and two input fields to views in its layout and routes clicks
 * on tv_next to onViewClicked, then reverses all of this in unbind. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor does the lookups and keeps
 * the clickable view so its listener can be removed later.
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

public class BindShenFenActivity_ViewBinding implements Unbinder {
  private BindShenFenActivity target;

  private View view2131297342;

  @UiThread
  public BindShenFenActivity_ViewBinding(BindShenFenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindShenFenActivity_ViewBinding(final BindShenFenActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.tvInputIdCard = Utils.findRequiredViewAsType(source, R.id.tv_input_id_card, "field 'tvInputIdCard'", ClearEditText.class);
    target.tvInputBankNum = Utils.findRequiredViewAsType(source, R.id.tv_input_bank_num, "field 'tvInputBankNum'", ClearEditText.class);
    // The activity has no field for tv_next, so the view is held only here for unbind to use.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131297342 = view;
    // Repeat clicks in quick succession are dropped by the debouncing listener, which limits
    // duplicate submissions from a double tap.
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
    BindShenFenActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.tvInputIdCard = null;
    target.tvInputBankNum = null;

    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
