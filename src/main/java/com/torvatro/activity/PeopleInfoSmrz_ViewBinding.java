/*
 * Links PeopleInfoSmrz's title TextView to a layout view and sends clicks on three rows,
 * rl_realname, rl_idcard and rl_zjsh, to target.onClick. The click rows get no field on the
 * activity. They are held only in this object so that unbind can remove their listeners, and
 * unbind throws if it is called a second time.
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

public class PeopleInfoSmrz_ViewBinding implements Unbinder {
    private PeopleInfoSmrz target;
    private View viewRlRealname;
    private View viewRlIdcard;
    private View viewRlZjsh;

    @UiThread
    public PeopleInfoSmrz_ViewBinding(PeopleInfoSmrz target) {
        // The decor view is the search root, so the content view with these ids must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleInfoSmrz_ViewBinding(final PeopleInfoSmrz target, View source) {
        this.target = target;

        View view;
        target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'topTittle'", TextView.class);
        // Click-only binding; onClick receives the clicked view and must branch on its id.
        view = Utils.findRequiredView(source, R.id.rl_realname, "method 'onClick'");
        viewRlRealname = view;
        // The debouncing listener lets only the first of several fast taps through to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_idcard, "method 'onClick'");
        viewRlIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zjsh, "method 'onClick'");
        viewRlZjsh = view;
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
        PeopleInfoSmrz target = this.target;
        // Nulling target marks the binding as cleared, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTittle = null;

        // Each listener is detached before the view reference is dropped; no other handle to the
        // row exists.
        viewRlRealname.setOnClickListener(null);
        viewRlRealname = null;
        viewRlIdcard.setOnClickListener(null);
        viewRlIdcard = null;
        viewRlZjsh.setOnClickListener(null);
        viewRlZjsh = null;
    }
}
