/*
 * Binds ClipImageActivity's crop layout field and routes clicks on its confirm and cancel views to
 * onViewClicked. Both clickable views are kept in fields so unbind can detach their listeners
 * later. unbind also clears the activity's field and throws if called a second time.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.ClipImageLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    /**
     * These are held only so unbind can remove the listeners set on these views.
     */
    private View tvSure;
    private View tvCanle;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        target.clipimage = Utils.findRequiredViewAsType(source, R.id.clipimage, "field 'clipimage'", ClipImageLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSure = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // debounced. A quick double tap therefore does not clip and save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_canle, "method 'onViewClicked'");
        tvCanle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clipimage = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        tvSure.setOnClickListener(null);
        tvSure = null;
        tvCanle.setOnClickListener(null);
        tvCanle = null;
    }
}
