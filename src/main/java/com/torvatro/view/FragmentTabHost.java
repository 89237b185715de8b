/*
 * setup must run before any addTab. It keeps the fragment manager and container and routes
 * TabHost's change events to onTabChanged. Each tab change goes through doTabChanged, which hides
 * the last tab's fragment and adds or shows the new one in a single transaction. While the view is
 * detached only the listener runs, and onAttachedToWindow matches the fragments found by tag to
 * the current tab.
 */
package com.torvatro.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs are fragments. Each tab's fragment is created on first selection, added to
 * the container under the tab's tag, and afterwards hidden and shown again as tabs change (the
 * fragments keep their views and get onHiddenChanged), so a tab's fragment can be found with
 * findFragmentByTag(tag) once it has been shown.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose fragment is shown; doTabChanged compares the new tab against it.
     */
    private TabInfo mLastTab;
    /**
     * Fragments are only added or swapped while attached to a window; before that, selection
     * changes are remembered and applied in onAttachedToWindow.
     */
    private boolean mAttached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the fragment is first shown or found again by tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs a content view per tab; the real content is the fragment, so this is an empty
     * view.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must hold android:id/tabs and android:id/tabcontent. Fragments go into the view
     * with containerId, which may be tabcontent itself.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Calls TabHost's own setter, because the override below only stores the outside listener.
        super.setOnTabChangedListener(this);
    }

    /**
     * The listener is called after the tab's fragment has been switched.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // Before attach, the lookup is done in onAttachedToWindow instead.
        if (mAttached) {
            // A fragment left from an earlier state is hidden; it is shown again when its tab is
            // selected.
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.hide(info.fragment);
                ft.commit();
            }
        }
        mTabs.add(info);
        // mTabs must hold the tab before this call: adding the first tab makes it current and
        // calls onTabChanged, which looks the tab up in mTabs.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        // After a re-creation the fragment manager already holds the tabs' fragments: keep the
        // current one, hide the others.
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        mAttached = true;
        // Passing ft keeps the hides and the switch in one commit.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the commit now, so the current tab's fragment exists when attach returns.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached the switch is skipped; attach later applies the current tab.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        // There is no break, so with a duplicated tag the last tab wins; an unknown tag leaves
        // newTab null.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // Selecting the tab already shown creates no transaction; ft is returned as given,
        // possibly null.
        if (mLastTab != newTab) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            // With a null newTab the old fragment is hidden and nothing is shown.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Created once, with the tab's Bundle as arguments, and added under the tab's
                    // tag so findFragmentByTag finds it.
                    newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
                    ft.add(mContainerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            mLastTab = newTab;
        }
        return ft;
    }
}
