/*
 * Vertical linear layout manager that reports it cannot scroll vertically, so the permission list
 * it lays out cannot be scrolled on its own.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollingLayoutManager extends LinearLayoutManager {
    final SettingsScreen settingsScreen;

    NonScrollingLayoutManager(SettingsScreen settingsScreen, Context context) {
        super(context);
        this.settingsScreen = settingsScreen;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
