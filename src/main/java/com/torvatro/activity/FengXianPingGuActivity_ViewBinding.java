/*
 * Connects the activity's annotated fields to views found by id under a root view and routes
 * clicks on the previous, save and re-test views to onViewClicked. The layout must already be set
 * when the constructor runs, because every lookup is required. unbind reverses the binding by
 * nulling each field and detaching the three listeners, and it may be called only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class FengXianPingGuActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private FengXianPingGuActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296584;
    private View view2131297078;
    private View view2131297435;

    @UiThread
    public FengXianPingGuActivity_ViewBinding(FengXianPingGuActivity target) {
        // Without an explicit root, views are searched for in the whole window starting from its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FengXianPingGuActivity_ViewBinding(final FengXianPingGuActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted text names the field in that error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
        target.fxShuoming = Utils.findRequiredViewAsType(source, R.id.fx_shuoming, "field 'fxShuoming'", TextView.class);
        target.fxNowNumber = Utils.findRequiredViewAsType(source, R.id.fx_now_number, "field 'fxNowNumber'", TextView.class);
        target.fxAllNumber = Utils.findRequiredViewAsType(source, R.id.fx_all_number, "field 'fxAllNumber'", TextView.class);
        // The click targets are first looked up as plain views, so the same object receives both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.fx_up_question, "field 'fxUpQuestion' and method 'onViewClicked'");
        target.fxUpQuestion = Utils.castView(view, R.id.fx_up_question, "field 'fxUpQuestion'", TextView.class);
        view2131296584 = view;
        // DebouncingOnClickListener ignores a repeated click until the main thread has handled the
        // first one, so a quick double tap does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.questionRcontentLayout = Utils.findRequiredViewAsType(source, R.id.question_rcontent_layout, "field 'questionRcontentLayout'", RelativeLayout.class);
        target.questionImage = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'questionImage'", ImageView.class);
        target.questionShuoming = Utils.findRequiredViewAsType(source, R.id.question_shuoming, "field 'questionShuoming'", TextView.class);
        target.questionResultLayout = Utils.findRequiredViewAsType(source, R.id.question_result_layout, "field 'questionResultLayout'", RelativeLayout.class);
        target.btnBackReght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnBackReght'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
        view2131297435 = view;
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
        // Copying the field first lets the guard and the clearing use one reference after
        // this.target is set to null.
        FengXianPingGuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTopTittle = null;
        target.fxShuoming = null;
        target.fxNowNumber = null;
        target.fxAllNumber = null;
        target.fxUpQuestion = null;
        target.listview = null;
        target.save = null;
        target.questionRcontentLayout = null;
        target.questionImage = null;
        target.questionShuoming = null;
        target.questionResultLayout = null;
        target.btnBackReght = null;
        target.tvTopRight = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131297435.setOnClickListener(null);
        view2131297435 = null;
    }
}
