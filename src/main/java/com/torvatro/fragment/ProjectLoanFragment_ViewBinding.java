/*
 * Connects four TextView fields of ProjectLoanFragment to views found by id under the given root,
 * and clears them again as a ButterKnife Unbinder. The constructor assigns each view to the
 * fragment, and unbind() nulls those same fields.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

@SuppressWarnings("ALL")
public class ProjectLoanFragment_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind(); null afterwards marks this binding as spent, so a second unbind()
	 * throws.
	 */
	private ProjectLoanFragment target;

	@UiThread
	public ProjectLoanFragment_ViewBinding(ProjectLoanFragment target, View source) {
		this.target = target;

		// Each lookup fails at once if the id is missing under source or the view is not a
		// TextView; the quoted field name goes into that error.
		target.tvProjectLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_project_loan_total, "field 'tvProjectLoanTotal'", TextView.class);
		target.tvProjectLoanBenqi = Utils.findRequiredViewAsType(source, R.id.tv_project_loan_benqi, "field 'tvProjectLoanBenqi'", TextView.class);
		target.tvProjectLoanQixian = Utils.findRequiredViewAsType(source, R.id.tv_project_loan_qixian, "field 'tvProjectLoanQixian'", TextView.class);
		target.tvProjectLoanFrom = Utils.findRequiredViewAsType(source, R.id.tv_project_loan_from, "field 'tvProjectLoanFrom'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProjectLoanFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so this object stops referring to the fragment.
		this.target = null;

		target.tvProjectLoanTotal = null;
		target.tvProjectLoanBenqi = null;
		target.tvProjectLoanQixian = null;
		target.tvProjectLoanFrom = null;
	}
}
