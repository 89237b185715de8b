/*
 * Feeds a ViewPager a fixed list of fragments with tab titles, both passed to the three-argument
 * constructor and matched by index. Page count follows the titles array, and returning
 * POSITION_NONE makes each notifyDataSetChanged rebuild every page.
 */
package com.telrodex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PubFragmentTabAdapter extends FragmentPagerAdapter {
    String[] titles;
    private List<Fragment> fragments;
    FragmentManager fragmentManager;

    /**
     * Leaves titles and fragments null.
     */
    public PubFragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public PubFragmentTabAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        fragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index: with 3 titles, position 4 yields titles[1].
        return titles[position % titles.length];
    }

    @Override
    public int getCount() {
        // The fragment list must hold at least this many entries, or getItem throws for the later
        // positions.
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Fragment fragment = (Fragment)object;
        return fragment.getView() == view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    protected String getTitleAt(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces pages to be recreated whenever the data set changes
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
