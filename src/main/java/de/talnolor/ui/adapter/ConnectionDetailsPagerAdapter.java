/*
 * Supplies the pages of a connection header pager: one page per connection in the set. A scroll-up
 * page comes first when the set has earlier connections, and a scroll-down page comes last when it
 * has later ones, each only when the swipe-header-scroll setting is on. setConnection must run
 * before the pager asks for pages, since it sets both the count and the set that instantiateItem
 * reads. getItemPosition returns POSITION_NONE, so every page is rebuilt when the data changes.
 */
package de.talnolor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.ContextUtils;

public class ConnectionDetailsPagerAdapter extends PagerAdapter {
    private int count = 0;
    private AppHost app;
    private ConnectionSet2 connection;
    private boolean reversed;

    public ConnectionDetailsPagerAdapter(AppHost app) {
        this.app = app;
        this.reversed = ContextUtils.isRtlLayout(app.getContext());
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The shift makes the scroll-up page sit at position -1. For example, a set of 3 with earlier
        // connections maps pager positions 0..3 to -1, 0, 1, 2.
        if (connection.hasEarlier() && AppConfig2.getInstance3().isDetailsSwipeHeaderScroll()) {
            position--;
        }

        // Mirrors the index for right-to-left layouts: with 3 connections, position 0 shows
        // connection 2 and position 2 shows connection 0.
        int displayPosition = (connection.getCount() - 1) - position;

        if (position == -1) {
            View v = LayoutInflater.from(app.getContext())
                    .inflate(R.layout.haf_view_connection_details_header_scrollup, container, false);

            container.addView(v, 0);
            return v;
        } else if (position == connection.getCount()) {
            View v = LayoutInflater.from(app.getContext())
                    .inflate(R.layout.haf_view_connection_details_header_scrolldown, container, false);
            container.addView(v, 0);
            return v;
        } else {
            ConnectionView cv = (ConnectionView) LayoutInflater.from(app.getContext())
                    .inflate(R.layout.haf_view_connection_detail_head, container, false);
            cv.setWalkInfoVisible(false);
            cv.setClickable(false);


            cv.setConnection(null, connection.getConnection(reversed ? displayPosition : position), -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
            container.addView(cv, 0);

            return cv;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    public void setConnection(ConnectionSet2 connection) {
        this.connection = connection;
        this.count = connection.getCount();

        if (connection.hasEarlier() && AppConfig2.getInstance3().isDetailsSwipeHeaderScroll()) {
            this.count++;
        }
        if (connection.hasLater() && AppConfig2.getInstance3().isDetailsSwipeHeaderScroll()) {
            this.count++;
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object key) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return v == key;
    }

    @Override
    public int getItemPosition(Object key) {
        return POSITION_NONE;
    }
}
