/*
 * Binds the views of ChongzhiNewActivity's layout to that activity's fields and clears them again.
 * The one-argument constructor takes the window's decor view and passes it to the two-argument
 * one. That constructor looks up each view by id and casts it to the field's type. unbind nulls
 * this binder's reference and every bound field, and can succeed only once per binding.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.ClearEditText;

public class ChongzhiNewActivity_ViewBinding implements Unbinder {
    private ChongzhiNewActivity target;

    @UiThread
    public ChongzhiNewActivity_ViewBinding(ChongzhiNewActivity target) {
        // The whole window is the search root, so the activity's content view must already be set,
        // or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongzhiNewActivity_ViewBinding(ChongzhiNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
        target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'tvRightButton'", ImageButton.class);
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", CircularImage.class);
        target.tvTixianAmount = Utils.findRequiredViewAsType(source, R.id.tv_tixian_amount, "field 'tvTixianAmount'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankcard4 = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_4, "field 'tvBankcard4'", TextView.class);
        target.etChongzhiAmount = Utils.findRequiredViewAsType(source, R.id.et_chongzhi_amount, "field 'etChongzhiAmount'", ClearEditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.layoutChooseBank = Utils.findRequiredViewAsType(source, R.id.layout_choose_bank, "field 'layoutChooseBank'", LinearLayout.class);
        target.sendSuccess = Utils.findRequiredViewAsType(source, R.id.send_success, "field 'sendSuccess'", TextView.class);
        target.lmqWebView = Utils.findRequiredViewAsType(source, R.id.lmq_webView, "field 'lmqWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChongzhiNewActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds references to any of its bound views.
        target.tvTopTittle = null;
        target.tvRightButton = null;
        target.ivBankLogo = null;
        target.tvTixianAmount = null;
        target.tvBankName = null;
        target.tvBankcard4 = null;
        target.etChongzhiAmount = null;
        target.btnNext = null;
        target.layoutChooseBank = null;
        target.sendSuccess = null;
        target.lmqWebView = null;
    }
}
