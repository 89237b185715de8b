/*
 * Connects PeopleInfoDataActivity's widget fields to views in a layout and sends clicks on eleven
 * of those views to target.onViewClicked. The constructor finds every view by id with required
 * lookups, so a missing id or a wrong widget type fails at once with an exception naming the
 * field, rather than leaving a null to be found later. Each clickable view is also kept in a field
 * of this object, because four of them only gain a field on target and seven gain none. unbind
 * uses these kept views to detach the listeners. It may run only once; afterwards target's bound
 * fields are null.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class PeopleInfoDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it as the "still bound" flag and nulls
     * it first.
     */
    private PeopleInfoDataActivity target;
    /**
     * Kept here so unbind can remove the listener. Views bound only for a click, such as the
     * layout rows below, have no field on target, so this is their only handle.
     */
    private View viewUserInfoShoushiType;
    private View viewUserInfoZhiwenType;
    private View viewUserInfoZhglLayout;
    private View viewUserInfoSmrzLayout;
    private View viewUserInfoBankLayout;
    private View viewUserInfoPhoneLayout;
    private View viewUserInfoLoginPassLayout;
    private View viewUserInfoJyPassLayout;
    private View viewUserInfoFxpcLayout;
    private View viewUserInfoSbglLayout;
    private View viewUserInfoLoginout;

    @UiThread
    public PeopleInfoDataActivity_ViewBinding(PeopleInfoDataActivity target) {
        // Uses the window's decor view as the search root, so the lookups succeed only after the
        // activity has set a content view that holds these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleInfoDataActivity_ViewBinding(final PeopleInfoDataActivity target, View source) {
        // Stored so that unbind can null the same activity's fields later.
        this.target = target;

        // Reused as a scratch variable for every view that is both looked up and given a listener.
        View view;
        // The quoted string is only text for the exception message if the id is missing or the
        // view is not a TextView.
        target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'topTittle'", TextView.class);
        target.userInfoRealName = Utils.findRequiredViewAsType(source, R.id.user_info_real_name, "field 'userInfoRealName'", TextView.class);
        target.userInfoSmrzType = Utils.findRequiredViewAsType(source, R.id.user_info_smrz_type, "field 'userInfoSmrzType'", TextView.class);
        target.userInfoFxpcType = Utils.findRequiredViewAsType(source, R.id.user_info_fxpc_type, "field 'userInfoFxpcType'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvUserLoginPass = Utils.findRequiredViewAsType(source, R.id.tv_user_login_pass, "field 'tvUserLoginPass'", TextView.class);
        target.tvUserJyPass = Utils.findRequiredViewAsType(source, R.id.tv_user_jy_pass, "field 'tvUserJyPass'", TextView.class);
        // Found untyped first and then cast, so the same View object can be both assigned to
        // target's ImageView field and saved here for listener removal.
        view = Utils.findRequiredView(source, R.id.user_info_shoushi_type, "field 'userInfoShoushiType' and method 'onViewClicked'");
        target.userInfoShoushiType = Utils.castView(view, R.id.user_info_shoushi_type, "field 'userInfoShoushiType'", ImageView.class);
        viewUserInfoShoushiType = view;
        // The debouncing listener ignores further clicks until the main thread resets it, so a
        // rapid double tap results in one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor passes the clicked view, so onViewClicked
                // must tell the rows apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any widget type at this id is accepted.
        target.userInfoShoushiPassView = Utils.findRequiredView(source, R.id.user_info_shoushi_pass_view, "field 'userInfoShoushiPassView'");
        view = Utils.findRequiredView(source, R.id.user_info_zhiwen_type, "field 'userInfoZhiwenType' and method 'onViewClicked'");
        target.userInfoZhiwenType = Utils.castView(view, R.id.user_info_zhiwen_type, "field 'userInfoZhiwenType'", ImageView.class);
        viewUserInfoZhiwenType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only this field is typed as RelativeLayout; a different layout class at this id makes
        // binding throw.
        target.userInfoZhiwenPassLayout = Utils.findRequiredViewAsType(source, R.id.user_info_zhiwen_pass_layout, "field 'userInfoZhiwenPassLayout'", RelativeLayout.class);
        // Click-only binding: target gets no field; the view is held only in
        // viewUserInfoZhglLayout.
        view = Utils.findRequiredView(source, R.id.user_info_zhgl_layout, "method 'onViewClicked'");
        viewUserInfoZhglLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_smrz_layout, "method 'onViewClicked'");
        viewUserInfoSmrzLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_bank_layout, "method 'onViewClicked'");
        viewUserInfoBankLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_phone_layout, "method 'onViewClicked'");
        viewUserInfoPhoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_login_pass_layout, "method 'onViewClicked'");
        viewUserInfoLoginPassLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_jy_pass_layout, "method 'onViewClicked'");
        viewUserInfoJyPassLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_fxpc_layout, "method 'onViewClicked'");
        viewUserInfoFxpcLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_sbgl_layout, "method 'onViewClicked'");
        viewUserInfoSbglLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last row follows the same click-only pattern; all eleven listeners funnel into one
        // method.
        view = Utils.findRequiredView(source, R.id.user_info_loginout, "method 'onViewClicked'");
        viewUserInfoLoginout = view;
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
        PeopleInfoDataActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so the binding reads as unbound even if a later step throws.
        this.target = null;

        // Drops the activity's references to the bound views, in the same set that the constructor
        // assigned.
        target.topTittle = null;
        target.userInfoRealName = null;
        target.userInfoSmrzType = null;
        target.userInfoFxpcType = null;
        target.tvUserPhone = null;
        target.tvUserLoginPass = null;
        target.tvUserJyPass = null;
        target.userInfoShoushiType = null;
        target.userInfoShoushiPassView = null;
        target.userInfoZhiwenType = null;
        target.userInfoZhiwenPassLayout = null;

        // The listener is removed before the field is nulled, because this field is the only
        // remaining reference to the view.
        viewUserInfoShoushiType.setOnClickListener(null);
        viewUserInfoShoushiType = null;
        viewUserInfoZhiwenType.setOnClickListener(null);
        viewUserInfoZhiwenType = null;
        viewUserInfoZhglLayout.setOnClickListener(null);
        viewUserInfoZhglLayout = null;
        viewUserInfoSmrzLayout.setOnClickListener(null);
        viewUserInfoSmrzLayout = null;
        viewUserInfoBankLayout.setOnClickListener(null);
        viewUserInfoBankLayout = null;
        viewUserInfoPhoneLayout.setOnClickListener(null);
        viewUserInfoPhoneLayout = null;
        viewUserInfoLoginPassLayout.setOnClickListener(null);
        viewUserInfoLoginPassLayout = null;
        viewUserInfoJyPassLayout.setOnClickListener(null);
        viewUserInfoJyPassLayout = null;
        viewUserInfoFxpcLayout.setOnClickListener(null);
        viewUserInfoFxpcLayout = null;
        viewUserInfoSbglLayout.setOnClickListener(null);
        viewUserInfoSbglLayout = null;
        viewUserInfoLoginout.setOnClickListener(null);
        viewUserInfoLoginout = null;
    }
}
