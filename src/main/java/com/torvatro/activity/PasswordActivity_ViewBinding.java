/*
 * Binds the title and the three password fields of PasswordActivity to views under a source view,
 * and forwards clicks on enter to its onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the fields and the
 * listener, and it throws on a second call.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.ClearEditText;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    /**
     * Keeps the enter view only so that unbind can detach its click listener.
     */
    private View view2131296513;

    @UiThread
    public PasswordActivity_ViewBinding(PasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        this.target = target;

        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
        target.editold = Utils.findRequiredViewAsType(source, R.id.editold, "field 'editold'", ClearEditText.class);
        target.editpassw = Utils.findRequiredViewAsType(source, R.id.editpassw, "field 'editpassw'", ClearEditText.class);
        target.editpassw2 = Utils.findRequiredViewAsType(source, R.id.editpassw2, "field 'editpassw2'", ClearEditText.class);
        // Only the method is bound for enter. The debouncing listener suppresses rapid repeat
        // taps, so one tap sends one password request.
        view2131296513 = Utils.findRequiredView(source, R.id.enter, "method 'onClick'");
        view2131296513.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTittle = null;
        target.editold = null;
        target.editpassw = null;
        target.editpassw2 = null;

        // Removing the listener drops the view's hold on the captured activity.
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
    }
}
