/*
 * Linear layout manager for CalendarScreen whose list never scrolls vertically by itself.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLayoutManager extends LinearLayoutManager {
    final CalendarScreen screen;

    NoScrollLayoutManager(CalendarScreen calendarScreen, Context context) {
        super(context);
        this.screen = calendarScreen;
    }

    @Override // android.support.v7.widget.LinearLayoutManager, android.support.v7.widget.RecyclerView.LayoutManager
    public boolean canScrollVertically() {
        return false;
    }
}
