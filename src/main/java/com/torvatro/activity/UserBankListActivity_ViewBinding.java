/*
 * ButterKnife view binding for UserBankListActivity. The constructor looks up eight views by id
 * and assigns them to the activity's fields. The add button and the empty-state refresh text are
 * both fields and click targets, and each routes through a debouncing listener to target.onClick,
 * which sorts them by id. The two clickable views are kept so that unbind() can detach their
 * listeners after it clears every field, and unbind() throws if it is called a second time.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class UserBankListActivity_ViewBinding implements Unbinder {
  private UserBankListActivity target;

  /**
   * Add-button view, kept only so unbind() can clear its listener.
   */
  private View view2131296296;

  /**
   * Refresh-text view, kept only so unbind() can clear its listener.
   */
  private View view2131296520;

  @UiThread
  public UserBankListActivity_ViewBinding(UserBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBankListActivity_ViewBinding(final UserBankListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'mBankList'", ListView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", RelativeLayout.class);
    // Found as a plain View first so the same instance is both cast into tvAddBank and given the
    // click listener; a missing id throws.
    view = Utils.findRequiredView(source, R.id.add_bank, "field 'tvAddBank' and method 'onClick'");
    target.tvAddBank = Utils.castView(view, R.id.add_bank, "field 'tvAddBank'", TextView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // Same pattern as the add button: one view serves as the errorTvRefresh field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBankListActivity target = this.target;
    // Clearing target first makes any later unbind() fail fast instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.mBankList = null;
    target.dataLayout = null;
    target.tvAddBank = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    // Detaching the listeners drops their references to the activity through the captured target.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
