/*
 * Keeps a connection details pager in step with the page that is shown. Once a scroll settles, the
 * pager position maps either to a connection of page.connections or to a request for more results
 * at one end. Earlier or later results are loaded through page.task with the refresh indicator on,
 * and right-to-left layouts swap the two directions. When a new connection is chosen, it is set on
 * the page. If a map screen exists, its old route layer is also replaced by the new journey.
 */
package de.talnolor.ui.planner.details;

import android.support.v4.view.ViewPager;

import de.talnolor.app.AppConfig2;
import de.talnolor.navigation.map.NavigateMapScreen;

/**
 * Updates when a different page is selected.
 */
class ConnectionPageChangeListener implements ViewPager.OnPageChangeListener {

    final ConnectionPage page;

    ConnectionPageChangeListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // selection is only updated when page switching ends.
        if (page.connections == null) {
            return;
        }
        // A non-zero pixel offset means the page is still moving, so only a settled page is
        // handled.
        if (positionOffsetPixels != 0) {
            return;
        }
        // With earlier results and header swipe scrolling enabled, every position shifts down by
        // one, so pager position 0 becomes -1.
        if (page.connections.hasEarlier() && AppConfig2.getInstance3().isDetailsSwipeHeaderScroll()) {
            position--;
        }

        if (position == -1) {
            // user reached first page.
            if (page.task != null) {
                page.setRefreshing(true);
                if (page.rtlLayout) {
                    page.task.scrollForward();
                } else {
                    page.task.scrollBackward();
                }
            }
        } else if (position == page.connections.getCount()) {
            // user reached last page.
            if (page.task != null) {
                page.setRefreshing(true);
                if (page.rtlLayout) {
                    page.task.scrollBackward();
                } else {
                    page.task.scrollForward();
                }
            }
        } else {
            // Right-to-left layouts mirror the index. With 4 connections, position 0 gives s = 3,
            // which is the last connection.
            int s = page.connections.getCount() - 1 - position;
            if (page.connection != page.connections.getConnection(page.rtlLayout ? s : position)) {
                page.setConnection(page.connections.getConnection(page.rtlLayout ? s : position));

                if (page.mapScreen != null) {
                    if (page.routeLayer != null) {
                        page.mapScreen.removeOverlayItemFromMap(page.routeLayer);
                    }
                    page.routeLayer = page.mapScreen.addJourney(page.connection);
                    if (page.mapScreen instanceof NavigateMapScreen) {
                        ((NavigateMapScreen) page.mapScreen).setConnection(page.connection);
                    }
                    page.mapScreen.showOverlayItem(page.routeLayer);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
