/*
 * Feeds a FragmentPagerAdapter from a list the caller supplies: getItem returns the fragment at
 * the page index, and getCount returns the list size, with a null list giving zero pages.
 */
package com.taltato.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * The constructor keeps the caller's list reference as is, so later changes to that list show
	 * up in later calls.
	 */
	private List<Fragment> fragments;

	public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
