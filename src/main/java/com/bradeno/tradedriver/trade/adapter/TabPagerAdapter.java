/*
 * Serves a fixed two pages from the given fragment list by index. The list must hold at least two
 * fragments, and any beyond the second are never shown.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The <code>PagerAdapter</code> serves the fragments when paging.
 *
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        // Fixed at two, whatever the size of the list.
        return 2;
    }

}
