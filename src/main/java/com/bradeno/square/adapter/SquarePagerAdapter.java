/*
 * Serves a caller-given list of fragments to a pager: page i is fragments.get(i) and the page
 * count is the list size, with the list held by reference rather than copied.
 */
package com.bradeno.square.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SquarePagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public SquarePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
