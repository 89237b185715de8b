/*
 * Binds the sixteen header views of HomeFragment.ViewHolder from a root view. The constructor
 * resolves each id with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * another class, and assigns the result straight into the matching holder field. unbind drops the
 * stored target first and then nulls every field, so the holder no longer holds the header views.
 * Calling unbind twice throws.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.NoticeView;
import com.youth.banner.Banner;

public class HomeFragment$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolder target;

  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(HomeFragment.ViewHolder target, View source) {
    // The target is kept so unbind can reach the same holder. The assignments below write into the
    // holder's package-private fields, which works only because this class sits in the same
    // package as HomeFragment.
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layoutPingtai = Utils.findRequiredViewAsType(source, R.id.layout_pingtai, "field 'layoutPingtai'", LinearLayout.class);
    target.layoutSafety = Utils.findRequiredViewAsType(source, R.id.layout_safety, "field 'layoutSafety'", LinearLayout.class);
    target.layoutHuodong = Utils.findRequiredViewAsType(source, R.id.layout_huodong, "field 'layoutHuodong'", LinearLayout.class);
    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    target.yaoqingImage = Utils.findRequiredViewAsType(source, R.id.yaoqing_image, "field 'yaoqingImage'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", NoticeView.class);
    target.tvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'", TextView.class);
    target.tvShouyilv = Utils.findRequiredViewAsType(source, R.id.tv_shouyilv, "field 'tvShouyilv'", TextView.class);
    target.tvQixian = Utils.findRequiredViewAsType(source, R.id.tv_qixian, "field 'tvQixian'", TextView.class);
    target.tvGuimo = Utils.findRequiredViewAsType(source, R.id.tv_guimo, "field 'tvGuimo'", TextView.class);
    target.btnQianggou = Utils.findRequiredViewAsType(source, R.id.btn_qianggou, "field 'btnQianggou'", ImageView.class);
    target.layoutXinshoubiao = Utils.findRequiredViewAsType(source, R.id.layout_xinshoubiao, "field 'layoutXinshoubiao'", LinearLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectDescript = Utils.findRequiredViewAsType(source, R.id.tv_project_descript, "field 'tvProjectDescript'", TextView.class);
    target.layoutTuiJianProject = Utils.findRequiredViewAsType(source, R.id.layout_tuijian_project, "field 'layoutTuiJianProject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails at the
    // null check above.
    this.target = null;

    // This list must match the constructor's assignments one for one. A view added there needs a
    // matching null here.
    target.banner = null;
    target.layoutPingtai = null;
    target.layoutSafety = null;
    target.layoutHuodong = null;
    target.layoutGuide = null;
    target.yaoqingImage = null;
    target.notice = null;
    target.tvBorrowRate = null;
    target.tvShouyilv = null;
    target.tvQixian = null;
    target.tvGuimo = null;
    target.btnQianggou = null;
    target.layoutXinshoubiao = null;
    target.tvProjectName = null;
    target.tvProjectDescript = null;
    target.layoutTuiJianProject = null;
  }
}
