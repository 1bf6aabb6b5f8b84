/*
 * Keeps a TabHost and an optional ViewPager in step for a TabPagerAdapter. Selecting a page moves
 * the tab host and reports the tab's tag. Changing the tab either swaps the fragment directly when
 * there is no pager, or moves the pager to the matching page.
 */
package de.talnolor.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import de.talnolor.ui.view.TabHostView;

/**
 * 
 * Listens to tab and page changes and changes pages and tabs
 * accordingly
 * 
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	final TabPagerAdapter adapter;

	TabPageChangeListener(TabPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageSelected(int position) {
		// Positions beyond the tab list are ignored, and any exception from switching or notifying
		// is swallowed.
		if (position < adapter.tabs.size()) {
			try {
				adapter.tabHost.setCurrentTab(position);
				if (adapter.tabChangeListener != null) {
					adapter.tabChangeListener.onTabChanged(adapter.tabs.get(position).tag);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = adapter.tabHost.getCurrentTab();
		if (adapter.viewPager == null) {
			adapter.showTab(position);
			if (adapter.tabChangeListener != null) {
				adapter.tabChangeListener.onTabChanged(tabId);
			}
			// With a TabHostView and more than one tab, the current tab is saved and the tabs are
			// enabled.
			if (adapter.tabHost instanceof TabHostView && adapter.tabs.size() > 1) {
				((TabHostView) adapter.tabHost).saveCurrentTab();
				((TabHostView) adapter.tabHost).setTabsEnabled(true);
			}
		} else {
			// The pager is moved only when it is not already showing that page.
			if (adapter.viewPager.getCurrentItem() != position) {
				adapter.viewPager.setCurrentItem(position);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
