/*
 * Serves a caller-supplied list of Fragments as pages in list order through a
 * FragmentPagerAdapter; a null list yields zero pages.
 */
package com.taltato.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import android.support.v4.app.FragmentManager;

public class EventInvitationsAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public EventInvitationsAdapter(FragmentManager fm,List<Fragment> fragments) {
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
