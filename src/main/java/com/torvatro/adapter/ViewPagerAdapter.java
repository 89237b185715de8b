/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at the given
 * position to the container and returns that same view as the page key. destroyItem removes it,
 * and isViewFromObject matches pages by identity. No page state is saved or restored.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	List<View> views;
	LayoutInflater inflater;

	public ViewPagerAdapter(Context context, List<View> views) {
		this.views = views;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {

		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		// Returning the view itself is what lets isViewFromObject compare by reference.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
