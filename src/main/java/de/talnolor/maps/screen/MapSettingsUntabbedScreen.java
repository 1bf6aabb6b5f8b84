/*
 * Collects settings tabs from every hint source that has hints, prepares each one with the shared
 * filter, and sorts them once when the screen is constructed. When the view is created, each tab
 * gets a title and an empty frame inside a vertical list in a scroll view. One child-fragment
 * transaction then places every tab into its own frame. Each tab is prepared in the constructor
 * before its title is taken from finish() during view creation.
 */
package de.talnolor.maps.screen;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.FloatHolder;
import de.talnolor.maps.hint.HintSource;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Map settings on one page: the tabs that the tabbed settings screen would show are placed one
 * below the other, each under its title, in the same order.
 */
class MapSettingsUntabbedScreen extends TalnolorFragment {

    private final List<MapSettingsTab> tabs = new LinkedList<>();

    MapSettingsUntabbedScreen(AppHost host, TalnolorFragment parent, @NonNull List<HintSource> hintSources, FloatHolder filter) {
        super(host);
        for (HintSource source : hintSources) {
            // Sources without hints are skipped before their hints are requested.
            if (source.hasHints()) {
                for (MapSettingsTab tab : source.getHints()) {
                    tab.prepare(filter);
                    tabs.add(tab);
                }
            }
        }
        // The tab order comes from TabOrderComparator, and the layout keeps that order.
        Collections.sort(tabs, new TabOrderComparator());
        setTitle(host.getContext().getString(R.string.haf_action_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroller = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(list);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (MapSettingsTab tab : tabs) {
            TextView title = new TextView(inflater.getContext());
            // finish() is called here, after the constructor has prepared the tab, and its result
            // becomes the tab's heading.
            title.setText(tab.finish());
            list.addView(title);

            FrameLayout frame = new FrameLayout(inflater.getContext());
            // Each frame needs its own id because the transaction places each tab by container id;
            // the ids are generated again each time the view is created.
            frame.setId(View.generateViewId());
            list.addView(frame);
            transaction.replace(frame.getId(), tab);
        }
        // All tabs are added in one commit after the loop, so they appear together.
        transaction.commit();
        return scroller;
    }
}
