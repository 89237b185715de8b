/*
 * Connects DirectDetailsNoLoginFragment to its layout. The constructor copies eleven views into
 * the fragment's fields and makes a tap on login_btn call the fragment's onViewClicked. unbind
 * clears those fields, removes the click listener and marks the binding as cleared.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class DirectDetailsNoLoginFragment_ViewBinding implements Unbinder {
    private DirectDetailsNoLoginFragment target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View loginBtnView;

    @UiThread
    public DirectDetailsNoLoginFragment_ViewBinding(final DirectDetailsNoLoginFragment target, View source) {
        this.target = target;

        target.tvExpectRateDesHavafull = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_des_havafull, "field 'tvExpectRateDesHavafull'", TextView.class);
        target.tvExpectRateNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_num_havafull, "field 'tvExpectRateNumHavafull'", TextView.class);
        target.tvProjectNameHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_name_havafull, "field 'tvProjectNameHavafull'", TextView.class);
        target.tvProjectNameNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num_havafull, "field 'tvProjectNameNumHavafull'", TextView.class);
        target.tvProjectMoneyHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_money_havafull, "field 'tvProjectMoneyHavafull'", TextView.class);
        target.tvProjectMoneyNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_money_num_havafull, "field 'tvProjectMoneyNumHavafull'", TextView.class);
        target.tvAllAccountHavafull = Utils.findRequiredViewAsType(source, R.id.tv_all_account_havafull, "field 'tvAllAccountHavafull'", TextView.class);
        target.progressBarHavafull = Utils.findRequiredViewAsType(source, R.id.progress_bar_havafull, "field 'progressBarHavafull'", ProgressBar.class);
        target.tvProgressJinduHavafull = Utils.findRequiredViewAsType(source, R.id.tv_progress_jindu_havafull, "field 'tvProgressJinduHavafull'", TextView.class);
        target.tvTagHavafull = Utils.findRequiredViewAsType(source, R.id.tv_tag_havafull, "field 'tvTagHavafull'", TextView.class);
        target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
        View view;
        // This is a plain lookup with no cast, since only a click listener is needed. The quoted
        // method name appears in the error if login_btn is missing.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        loginBtnView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset
        // runs on the main thread, so a rapid double tap reaches onViewClicked once.
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Uses the same guard as the other bindings: a second call throws once target is null.
     */
    @Override
    @CallSuper
    public void unbind() {
        DirectDetailsNoLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExpectRateDesHavafull = null;
        target.tvExpectRateNumHavafull = null;
        target.tvProjectNameHavafull = null;
        target.tvProjectNameNumHavafull = null;
        target.tvProjectMoneyHavafull = null;
        target.tvProjectMoneyNumHavafull = null;
        target.tvAllAccountHavafull = null;
        target.progressBarHavafull = null;
        target.tvProgressJinduHavafull = null;
        target.tvTagHavafull = null;
        target.rg1 = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer reaches it.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
