/*
 * Marker interface that adds nothing to ViewPager.OnPageChangeListener.
 */
package de.talnolor.ui.view;

import android.support.v4.view.ViewPager;

public interface PagerChangeListener extends ViewPager.OnPageChangeListener {
}
