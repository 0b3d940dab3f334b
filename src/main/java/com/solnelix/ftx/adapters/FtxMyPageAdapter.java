/*
 * Serves a caller-supplied list of fragments as pager pages: the page count is the list's size,
 * and page n is the fragment at index n.
 */
package com.solnelix.ftx.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FtxMyPageAdapter extends FragmentPagerAdapter {

	List<Fragment> fragments = new ArrayList<Fragment>();
	public FtxMyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The caller's list is kept by reference, so pages follow whatever that list holds when
		// the pager next asks.
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
