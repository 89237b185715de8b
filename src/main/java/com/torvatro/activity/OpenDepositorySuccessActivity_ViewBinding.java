/*
 * Binds the three fields of OpenDepositorySuccessActivity to views under a source view, and
 * forwards btn_next_step clicks to its onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the fields and the
 * listener, and it throws if called twice.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class OpenDepositorySuccessActivity_ViewBinding implements Unbinder {
    private OpenDepositorySuccessActivity target;

    /**
     * Keeps the btn_next_step view only so that unbind can detach its listener.
     */
    private View view2131296363;

    @UiThread
    public OpenDepositorySuccessActivity_ViewBinding(OpenDepositorySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenDepositorySuccessActivity_ViewBinding(final OpenDepositorySuccessActivity target, View source) {
        this.target = target;

        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
        // Only the click method is bound here; btn_next_step has no field in the activity. A
        // missing id still makes this lookup fail.
        view2131296363 = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
        view2131296363.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenDepositorySuccessActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTittle = null;
        target.btnBack = null;
        target.layoutTopbar = null;

        // Detaching the listener releases the captured target activity from the view.
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
    }
}
