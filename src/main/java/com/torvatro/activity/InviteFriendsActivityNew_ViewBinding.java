/*
 * Connects InviteFriendsActivityNew to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. Six views get click listeners, and each one forwards to
 * the activity's single onClick(View), which tells the clicks apart by the view passed in. Two of
 * the clicked views are also stored as fields. The binding must be built on the UI thread after
 * the layout is set, and unbind may be called only once, after which the activity's view fields
 * are null.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

/**
 * Holds the bound activity plus one reference to each clicked view, so unbind can detach exactly
 * the listeners it added.
 */
public class InviteFriendsActivityNew_ViewBinding implements Unbinder {
  private InviteFriendsActivityNew target;

  private View view2131296806;

  private View view2131296805;

  private View view2131296697;

  private View view2131296698;

  private View view2131297590;

  private View view2131297582;

  @UiThread
  public InviteFriendsActivityNew_ViewBinding(InviteFriendsActivityNew target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivityNew_ViewBinding(final InviteFriendsActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout, and it also fails on a type mismatch. A renamed or removed layout id
    // therefore surfaces here rather than as a later NullPointerException.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.invitrImg = Utils.findRequiredViewAsType(source, R.id.invite_image, "field 'invitrImg'", ImageView.class);
    target.yaoqingListview = Utils.findRequiredViewAsType(source, R.id.yaoqing_listview, "field 'yaoqingListview'", ListView.class);
    target.yaoqingPeopleNum = Utils.findRequiredViewAsType(source, R.id.yaoqing_people_num, "field 'yaoqingPeopleNum'", TextView.class);
    target.yaoqingMoney = Utils.findRequiredViewAsType(source, R.id.yaoqing_money, "field 'yaoqingMoney'", TextView.class);
    // This view is both a field and a click target, so it is fetched once untyped, kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.layout_invite_people_num, "field 'layoutInvite_num' and method 'onClick'");
    target.layoutInvite_num = Utils.castView(view, R.id.layout_invite_people_num, "field 'layoutInvite_num'", LinearLayout.class);
    view2131296806 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed on the main looper, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_award_num, "field 'layoutInviteAward_num' and method 'onClick'");
    target.layoutInviteAward_num = Utils.castView(view, R.id.layout_invite_award_num, "field 'layoutInviteAward_num'", LinearLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks have no activity field, so the private field here is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.invite_bt, "method 'onClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_guize, "method 'onClick'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqing_saoma, "method 'onClick'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqing_detail, "method 'onClick'");
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivityNew target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.invitrImg = null;
    target.yaoqingListview = null;
    target.yaoqingPeopleNum = null;
    target.yaoqingMoney = null;
    target.layoutInvite_num = null;
    target.layoutInviteAward_num = null;

    // Clearing each listener lets go of the anonymous listener, which holds the activity as
    // target, on views that may outlive this binding.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
  }
}
