/*
 * Connects UserInfoFragment to its inflated layout. The constructor finds each required view in
 * source by resource ID and stores ten of them in the fragment's fields. It also gives fourteen
 * clickable views a debounced listener that forwards every click to the fragment's single
 * onClick(View), which must tell them apart by view ID. The clickable views are kept in this
 * object's own fields so unbind() can detach their listeners later. unbind() may run once; a
 * second call throws because target has already been cleared.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

/**
 * Implements Unbinder, so a caller holding it only as an Unbinder can release every binding with
 * one unbind() call.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private UserInfoFragment target;

  /**
   * Each viewXxx field holds a view whose click listener was set in the constructor, kept only so
   * unbind() can clear that listener; btnBackReght is the only one that is also stored on the
   * fragment.
   */
  private View viewBtnBackReght;

  private View viewUserInfoTx;

  private View viewUserInfoCz;

  private View viewUserInfoHkrl;

  private View viewUserInfoYhq;

  private View viewUserInfoBank;

  private View viewUserInfoInfoLayout;

  private View viewUserInfoZjxq;

  private View viewUserInfoJyjl;

  private View viewUserInfoTzgl;

  private View viewUserInfoZqgl;

  private View viewPeopleinfoGd;

  private View viewUserInfoYqhy;

  private View viewUserShouquanLayout;

  /**
   * Must run on the main thread, as the annotation requires. Any missing ID or wrong widget type
   * makes the Utils lookup throw, naming the field or method from the description string.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that gets a listener, so the same object can be both
    // cast into a fragment field and stored for unbinding.
    View view;
    target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'topTittle'", TextView.class);
    target.unreadAddressNumber = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'unreadAddressNumber'", ImageView.class);
    // Looked up once without a type because this view needs both a typed fragment field and a
    // click listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back_reght, "field 'btnBackReght' and method 'onClick'");
    target.btnBackReght = Utils.castView(view, R.id.btn_back_reght, "field 'btnBackReght'", ImageView.class);
    viewBtnBackReght = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed a
    // re-enable posted after the first one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain typed lookups: these views get fragment fields but no listener, so unbind() only has
    // to null the fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.user_inforefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.shouyiMoney = Utils.findRequiredViewAsType(source, R.id.othermoney, "field 'shouyiMoney'", TextView.class);
    target.tvHavaHfBank = Utils.findRequiredViewAsType(source, R.id.tv_hava_hf_bank, "field 'tvHavaHfBank'", TextView.class);
    target.tvShouquan = Utils.findRequiredViewAsType(source, R.id.tv_shouquan, "field 'tvShouquan'", TextView.class);
    target.cbShowOrHideMoney = Utils.findRequiredViewAsType(source, R.id.cb_ShowOrHideMoney, "field 'cbShowOrHideMoney'", CheckBox.class);
    // From here on the views only get listeners and the fragment has no field for them, so the
    // reference lives solely in this object.
    view = Utils.findRequiredView(source, R.id.user_info_tx, "method 'onClick'");
    viewUserInfoTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_cz, "method 'onClick'");
    viewUserInfoCz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_hkrl, "method 'onClick'");
    viewUserInfoHkrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_yhq, "method 'onClick'");
    viewUserInfoYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bank, "method 'onClick'");
    viewUserInfoBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_info_layout, "method 'onClick'");
    viewUserInfoInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_zjxq, "method 'onClick'");
    viewUserInfoZjxq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_jyjl, "method 'onClick'");
    viewUserInfoJyjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tzgl, "method 'onClick'");
    viewUserInfoTzgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_zqgl, "method 'onClick'");
    viewUserInfoZqgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peopleinfo_gd, "method 'onClick'");
    viewPeopleinfoGd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_yqhy, "method 'onClick'");
    viewUserInfoYqhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of these anonymous listeners captures the final target parameter, not this.target.
    // Clearing this.target in unbind() therefore does not disconnect them; only removing the
    // listener does.
    view = Utils.findRequiredView(source, R.id.user_shouquan_layout, "method 'onClick'");
    viewUserShouquanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is cleared before any field is touched, so a
    // second unbind() fails at the null check instead of running on a half-cleared fragment.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // itself lives on; code that reads these fields after unbind() gets null.
    target.topTittle = null;
    target.unreadAddressNumber = null;
    target.btnBackReght = null;
    target.refreshLayout = null;
    target.allmoney = null;
    target.balance = null;
    target.shouyiMoney = null;
    target.tvHavaHfBank = null;
    target.tvShouquan = null;
    target.cbShowOrHideMoney = null;

    // Listeners are removed explicitly because each one holds the fragment through its captured
    // target, and the views could otherwise keep the fragment reachable.
    viewBtnBackReght.setOnClickListener(null);
    viewBtnBackReght = null;
    viewUserInfoTx.setOnClickListener(null);
    viewUserInfoTx = null;
    viewUserInfoCz.setOnClickListener(null);
    viewUserInfoCz = null;
    viewUserInfoHkrl.setOnClickListener(null);
    viewUserInfoHkrl = null;
    viewUserInfoYhq.setOnClickListener(null);
    viewUserInfoYhq = null;
    viewUserInfoBank.setOnClickListener(null);
    viewUserInfoBank = null;
    viewUserInfoInfoLayout.setOnClickListener(null);
    viewUserInfoInfoLayout = null;
    viewUserInfoZjxq.setOnClickListener(null);
    viewUserInfoZjxq = null;
    viewUserInfoJyjl.setOnClickListener(null);
    viewUserInfoJyjl = null;
    viewUserInfoTzgl.setOnClickListener(null);
    viewUserInfoTzgl = null;
    viewUserInfoZqgl.setOnClickListener(null);
    viewUserInfoZqgl = null;
    viewPeopleinfoGd.setOnClickListener(null);
    viewPeopleinfoGd = null;
    viewUserInfoYqhy.setOnClickListener(null);
    viewUserInfoYqhy = null;
    viewUserShouquanLayout.setOnClickListener(null);
    viewUserShouquanLayout = null;
  }
}
