/*
 * Copies the views of an inflated layout into the named fields of a
 * DirectDetailsKaiShiTouZiFragment and later clears those fields. The constructor sets every field
 * from the given source view and keeps the fragment in the target field. unbind sets that target
 * field to null and then nulls every view field on the fragment. Call unbind at most once per
 * instance, because a second call finds the target field already null and throws.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.SlideDetailsLayout;
import com.torvatro.view.rulerview.RulerView;

public class DirectDetailsKaiShiTouZiFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this instance fills. It stays set from construction until unbind; null
     * afterwards means the bindings are cleared, and the unbind guard relies on that.
     */
    private DirectDetailsKaiShiTouZiFragment target;

    /**
     * Each lookup takes the view with the given id under source and casts it to the stated class.
     * ButterKnife throws IllegalStateException if the id is absent or the view has another class,
     * and the quoted text names the field in that message. Lookups run top to bottom, so a failure
     * partway leaves the earlier fields set and the later ones untouched.
     */
    @UiThread
    public DirectDetailsKaiShiTouZiFragment_ViewBinding(DirectDetailsKaiShiTouZiFragment target, View source) {
        this.target = target;

        target.tvExpectRateDes = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_des, "field 'tvExpectRateDes'", TextView.class);
        target.tvExpectRateNum = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_num, "field 'tvExpectRateNum'", TextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProjectNameNum = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num, "field 'tvProjectNameNum'", TextView.class);
        target.tvUnitTime = Utils.findRequiredViewAsType(source, R.id.tv_unit_time, "field 'tvUnitTime'", TextView.class);
        target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvProjectMoney'", TextView.class);
        target.tvProjectMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_project_money_num, "field 'tvProjectMoneyNum'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvProgressJindu = Utils.findRequiredViewAsType(source, R.id.tv_progress_jindu, "field 'tvProgressJindu'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        // tvBugNum is bound as an EditText, not a plain TextView, so the fragment gets an editable
        // input under this field name.
        target.tvBugNum = Utils.findRequiredViewAsType(source, R.id.tv_bug_num, "field 'tvBugNum'", EditText.class);
        // rvView comes from the app's own rulerview package. The cast succeeds only if the layout
        // declares that class at rv_view.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RulerView.class);
        target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
        target.tvChongzhiBtn = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_btn, "field 'tvChongzhiBtn'", TextView.class);
        target.tvAccountYue = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
        target.ivCompon = Utils.findRequiredViewAsType(source, R.id.iv_compon, "field 'ivCompon'", ImageView.class);
        target.tvEditBtn = Utils.findRequiredViewAsType(source, R.id.tv_edit_btn, "field 'tvEditBtn'", TextView.class);
        target.tvDiyongquan = Utils.findRequiredViewAsType(source, R.id.tv_diyongquan, "field 'tvDiyongquan'", TextView.class);
        target.tvShengming = Utils.findRequiredViewAsType(source, R.id.tv_shengming, "field 'tvShengming'", TextView.class);
        target.cbJiantou = Utils.findRequiredViewAsType(source, R.id.cb_jiantou, "field 'cbJiantou'", CheckBox.class);
        target.layoutShengming = Utils.findRequiredViewAsType(source, R.id.layout_shengming, "field 'layoutShengming'", LinearLayout.class);
        target.tvShengmingContent = Utils.findRequiredViewAsType(source, R.id.tv_shengming_content, "field 'tvShengmingContent'", TextView.class);
        target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
        target.tvProjectDetail = Utils.findRequiredViewAsType(source, R.id.tv_project_detail, "field 'tvProjectDetail'", TextView.class);
        target.llProjectDetail = Utils.findRequiredViewAsType(source, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
        target.tvProjectUseLoan = Utils.findRequiredViewAsType(source, R.id.tv_project_use_loan, "field 'tvProjectUseLoan'", TextView.class);
        target.llProjectUseLoan = Utils.findRequiredViewAsType(source, R.id.ll_project_use_loan, "field 'llProjectUseLoan'", LinearLayout.class);
        target.tvRiskMeasures = Utils.findRequiredViewAsType(source, R.id.tv_risk_measures, "field 'tvRiskMeasures'", TextView.class);
        target.llRiskMeasures = Utils.findRequiredViewAsType(source, R.id.ll_risk_measures, "field 'llRiskMeasures'", LinearLayout.class);
        target.tvInvestRecords = Utils.findRequiredViewAsType(source, R.id.tv_invest_records, "field 'tvInvestRecords'", TextView.class);
        target.llInvestRecords = Utils.findRequiredViewAsType(source, R.id.ll_invest_records, "field 'llInvestRecords'", LinearLayout.class);
        // The field name does not follow the id here: mViewPager is read from R.id.viewpager.
        // Renaming the id in the layout means changing it here too.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.layoutSecondPage = Utils.findRequiredViewAsType(source, R.id.layout_second_page, "field 'layoutSecondPage'", LinearLayout.class);
        // SlideDetailsLayout is the app's own view class, and the lookup needs sd_layout to be of
        // that type.
        target.sdLayout = Utils.findRequiredViewAsType(source, R.id.sd_layout, "field 'sdLayout'", SlideDetailsLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectDetailsKaiShiTouZiFragment target = this.target;
        // A second unbind, or an unbind after a failed clear, lands here because target was set to
        // null on the first pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the fields are cleared, so a repeat call throws even if the
        // clearing below is interrupted.
        this.target = null;

        // The same fields the constructor assigns are nulled here. The fragment then no longer
        // points at views from the old layout. A field added to the constructor must also be
        // cleared in this list, or it keeps its view after unbind.
        target.tvExpectRateDes = null;
        target.tvExpectRateNum = null;
        target.tvProjectName = null;
        target.tvProjectNameNum = null;
        target.tvUnitTime = null;
        target.tvProjectMoney = null;
        target.tvProjectMoneyNum = null;
        target.tvTotalMoney = null;
        target.progressBar = null;
        target.tvProgressJindu = null;
        target.tvTag = null;
        target.ivEdit = null;
        target.tvBugNum = null;
        target.rvView = null;
        target.tvShouyi = null;
        target.ivAccount = null;
        target.tvChongzhiBtn = null;
        target.tvAccountYue = null;
        target.ivCompon = null;
        target.tvEditBtn = null;
        target.tvDiyongquan = null;
        target.tvShengming = null;
        target.cbJiantou = null;
        target.layoutShengming = null;
        target.tvShengmingContent = null;
        target.svScroll = null;
        target.tvProjectDetail = null;
        target.llProjectDetail = null;
        target.tvProjectUseLoan = null;
        target.llProjectUseLoan = null;
        target.tvRiskMeasures = null;
        target.llRiskMeasures = null;
        target.tvInvestRecords = null;
        target.llInvestRecords = null;
        // The ViewPager reference is dropped like the others. Anything the fragment attached to it
        // is reachable only through the pager's own references from now on.
        target.mViewPager = null;
        target.layoutSecondPage = null;
        // sdLayout is the last field both set and cleared, so the two lists line up one to one.
        target.sdLayout = null;
    }
}
