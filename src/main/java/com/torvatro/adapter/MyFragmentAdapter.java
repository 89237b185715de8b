/*
 * Wraps PubFragmentTabAdapter for pages without tab titles by passing an array of nulls, one per
 * fragment.
 */
package com.torvatro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telrodex.adapter.PubFragmentTabAdapter;

import java.util.List;

/**
 * Pages without titles. The page count is fixed by the list's size when the adapter is built, so
 * fill the list first.
 */
public class MyFragmentAdapter extends PubFragmentTabAdapter {

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // A null fragments list throws here at size().
        super(fm, new String[fragments.size()], fragments);
    }
}
