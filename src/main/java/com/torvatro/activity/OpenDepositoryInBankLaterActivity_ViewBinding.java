/*
 * Wires the fields of OpenDepositoryInBankLaterActivity to views found under a source view. It
 * routes clicks on btn_next and show_context to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses all of this, and a second call throws because target is already null.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.ClearEditText;

public class OpenDepositoryInBankLaterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binding as cleared.
     */
    private OpenDepositoryInBankLaterActivity target;

    /**
     * Keeps the btn_next view so that unbind can remove its click listener.
     */
    private View view2131296362;
    /**
     * Keeps the show_context view for the same reason.
     */
    private View view2131297128;

    @UiThread
    public OpenDepositoryInBankLaterActivity_ViewBinding(OpenDepositoryInBankLaterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenDepositoryInBankLaterActivity_ViewBinding(final OpenDepositoryInBankLaterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the source or the view has another
        // type. The string describes the field in that failure message.
        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
        target.etCardholderName = Utils.findRequiredViewAsType(source, R.id.et_cardholder_name, "field 'etCardholderName'", ClearEditText.class);
        target.etCardholderIdcardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_idcard_number, "field 'etCardholderIdcardNumber'", ClearEditText.class);
        target.etCardholderBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_bankcard_number, "field 'etCardholderBankcardNumber'", ClearEditText.class);
        target.etCardholderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_phone_number, "field 'etCardholderPhoneNumber'", ClearEditText.class);
        // Found once and kept, because the same view both fills btnNext and receives the click
        // listener.
        view2131296362 = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view2131296362, R.id.btn_next, "field 'btnNext'", Button.class);
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not send
        // two bind requests.
        view2131296362.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131297128 = Utils.findRequiredView(source, R.id.show_context, "field 'showContext' and method 'onClick'");
        target.showContext = Utils.castView(view2131297128, R.id.show_context, "field 'showContext'", TextView.class);
        view2131297128.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenDepositoryInBankLaterActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTittle = null;
        target.etCardholderName = null;
        target.etCardholderIdcardNumber = null;
        target.etCardholderBankcardNumber = null;
        target.etCardholderPhoneNumber = null;
        target.btnNext = null;
        target.showContext = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target activity.
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
    }
}
