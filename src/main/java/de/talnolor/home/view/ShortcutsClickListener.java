/*
 * Maps a tap on a shortcut to navigation. The item position indexes the view's shortcuts array,
 * and that shortcut's target string goes to the navigation handler.
 */
package de.talnolor.home.view;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.view.ItemClickCallback;

/**
 * Redirect inputs to the navigation handler from parent.
 */
class ShortcutsClickListener implements ItemClickCallback {

    final HomeModuleShortcutsView shortcutsView;

    ShortcutsClickListener(HomeModuleShortcutsView shortcutsView) {
        this.shortcutsView = shortcutsView;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The handler must be set before any click, or the click throws.
        if (shortcutsView.navigationHandler == null) {
            throw new RuntimeException("navigationHandler was null! Did you call init()?");
        }
        shortcutsView.navigationHandler.performNavigation(shortcutsView.getContext(), shortcutsView.shortcuts[position].target);
    }

}
