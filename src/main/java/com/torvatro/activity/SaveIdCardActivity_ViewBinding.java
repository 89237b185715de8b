/*
 * Connects SaveIdCardActivity to its layout by filling the title and the three photo ImageView
 * fields. Clicks on the three photos and the save button all go to the activity's single
 * onViewClicked, which switches on the view id. Each clicked view is also kept in its own field so
 * that unbind can detach its listener. unbind may run once: it nulls the activity's fields,
 * removes the four click listeners and drops the held views.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class SaveIdCardActivity_ViewBinding implements Unbinder {
  private SaveIdCardActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296653;

  private View view2131296651;

  private View view2131296652;

  private View view2131297078;

  @UiThread
  public SaveIdCardActivity_ViewBinding(SaveIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveIdCardActivity_ViewBinding(final SaveIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same view can be assigned to a
    // field and also given a listener; the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.id_card_z, "field 'idCardZ' and method 'onViewClicked'");
    target.idCardZ = Utils.castView(view, R.id.id_card_z, "field 'idCardZ'", ImageView.class);
    view2131296653 = view;
    // DebouncingOnClickListener suppresses a click that arrives while an earlier click is still
    // pending, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_f, "field 'idCardF' and method 'onViewClicked'");
    target.idCardF = Utils.castView(view, R.id.id_card_f, "field 'idCardF'", ImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_n, "field 'idCardN' and method 'onViewClicked'");
    target.idCardN = Utils.castView(view, R.id.id_card_n, "field 'idCardN'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The save button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131297078 = view;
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
    SaveIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.idCardZ = null;
    target.idCardF = null;
    target.idCardN = null;

    // Clearing each listener stops these views from calling into the activity after unbind.
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
