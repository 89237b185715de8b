/*
 * Adds nothing to TouZiDetailListAdapter: it draws the same rows and layout under a separate type.
 */
package com.torvatro.adapter;

import android.content.Context;

/**
 * Name / value rows of the project overview (borrow_introduce), drawn as the investment detail's.
 */
public class ProjectSummaryTzAdapter extends TouZiDetailListAdapter {

	public ProjectSummaryTzAdapter(Context context) {
		super(context);
	}
}
