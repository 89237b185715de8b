/*
 * Binds the fifteen view fields of TiXianActivity for Butter Knife: the constructors look each id
 * up in a source view and assign it to the activity, and unbind sets every one of them back to
 * null.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.ClearEditText;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that message.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'tvRightButton'", ImageButton.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", CircularImage.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'", TextView.class);
    target.tvTixianAmount = Utils.findRequiredViewAsType(source, R.id.tv_tixian_amount, "field 'tvTixianAmount'", TextView.class);
    target.etCanTixianamount = Utils.findRequiredViewAsType(source, R.id.et_can_tixianamount, "field 'etCanTixianamount'", ClearEditText.class);
    target.tvBtnTixian = Utils.findRequiredViewAsType(source, R.id.tv_btn_tixian, "field 'tvBtnTixian'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.etShouxufei = Utils.findRequiredViewAsType(source, R.id.et_shouxufei, "field 'etShouxufei'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutChooseBanklist = Utils.findRequiredViewAsType(source, R.id.layout_choose_banklist, "field 'layoutChooseBanklist'", LinearLayout.class);
    target.tiXianTiShi = Utils.findRequiredViewAsType(source, R.id.tv_tixian_tishi, "field 'tiXianTiShi'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.etDanwei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanwei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.tvTopTittle = null;
    target.tvRightButton = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankCardNum = null;
    target.tvTixianAmount = null;
    target.etCanTixianamount = null;
    target.tvBtnTixian = null;
    target.textView3 = null;
    target.etShouxufei = null;
    target.btnNext = null;
    target.layoutChooseBanklist = null;
    target.tiXianTiShi = null;
    target.tvDescription = null;
    target.etDanwei = null;
  }
}
