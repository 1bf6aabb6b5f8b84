/*
 * Links a TabHost with an optional ViewPager and backs each tab with a fragment supplied through
 * addTab. With a pager, pages come from FragmentPagerAdapter, and the shared TabPageChangeListener
 * syncs both directions. Without a pager, showTab swaps the fragment into the tab content area
 * through a transaction. The tabs list and the TabHost stay in the same order because addTab
 * appends to both together.
 */
package de.talnolor.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.LinkedList;
import java.util.List;

/**
 * An adapter which connects a tabhost with an optional viewpager.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private final FragmentManager fragmentManager;
	final TabHost tabHost;
	final ViewPager viewPager;
	final List<TabInfo> tabs = new LinkedList<>();
	private final TabPageChangeListener pageListener = new TabPageChangeListener(
			this);
	TabHost.OnTabChangeListener tabChangeListener;

	public TabPagerAdapter(FragmentManager fm, TabHost tabHost, ViewPager pager) {
		super(fm);

		fragmentManager = fm;
		this.tabHost = tabHost;
		viewPager = pager;
		// The tab listener is registered whether or not a pager exists.
		this.tabHost.setOnTabChangedListener(pageListener);

		if (viewPager != null) {
			bindViewPager();
		}
	}

	private void bindViewPager() {
		if (viewPager != null) {
			// The adapter and listener are detached first, so rebinding never registers the
			// listener twice.
			viewPager.setAdapter(null);
			viewPager.removeOnPageChangeListener(pageListener);
			viewPager.setAdapter(this);
			viewPager.addOnPageChangeListener(pageListener);
		}
	}

	/**
	 * Add a tab with given tabSpec and the given fragment.
	 */
	public void addTab(TabHost.TabSpec tabSpec, Fragment fragment, Bundle args) {
		// Sets a dummy TabContentFactory
		tabSpec.setContent(new DummyTabContentFactory(tabHost.getContext()));
		String tag = tabSpec.getTag();

		// A null fragment is accepted; its tab then has a null fragment class and shows no
		// content.
		TabInfo info = new TabInfo(tag, fragment == null ? null : fragment.getClass(), args);
		info.fragment = fragment;
		tabs.add(info);
		tabHost.addTab(tabSpec);
		// This call lets an attached pager pick up the new tab count.
		notifyDataSetChanged();
	}

	public void setOnTabChangeListener(TabHost.OnTabChangeListener listener) {
		tabChangeListener = listener;
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		return tabs.get(position).fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Removal is skipped once the fragment has no activity or its activity is destroyed;
		// commitAllowingStateLoss still commits after state has been saved.
		if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.remove(fragment);
			trans.commitAllowingStateLoss();
		}
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores anything it receives.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public int getItemPosition(Object object) {
		return tabs.contains(object) ? PagerAdapter.POSITION_UNCHANGED
				: PagerAdapter.POSITION_NONE;
	}

	public void refreshCurrentTab() {
		int i = tabHost.getCurrentTab();
		showTab(i);
	}

	void showTab(int position) {
		FragmentTransaction trans = fragmentManager.beginTransaction();
		Fragment f = tabs.get(position).fragment;
		if (f != null) {
			trans.replace(android.R.id.tabcontent, f);
		} else {
			// When the tab has no fragment, whatever currently fills tabcontent is removed and the
			// container is hidden.
			if (fragmentManager.findFragmentById(android.R.id.tabcontent) != null) {
				trans.remove(fragmentManager
						.findFragmentById(android.R.id.tabcontent));
			}
		}
		View contentView = tabHost.findViewById(android.R.id.tabcontent);
		if (contentView != null) {
			contentView.setVisibility(f != null ? View.VISIBLE : View.GONE);
		}
		trans.commitAllowingStateLoss();
		// Pending transactions are run at once, so the swap is finished when showTab returns.
		fragmentManager.executePendingTransactions();
	}
}
