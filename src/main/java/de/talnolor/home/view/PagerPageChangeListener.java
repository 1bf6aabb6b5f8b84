package de.talnolor.home.view;

import android.support.v4.view.ViewPager;

/**
 * Tracks a swipe to another page as a press on the module.
 */
class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeModulePagerView pagerView;

    PagerPageChangeListener(HomeModulePagerView pagerView) {
        this.pagerView = pagerView;
    }

    @Override
    public void onPageSelected(int position) {
        pagerView.trackPressed();
    }
}
