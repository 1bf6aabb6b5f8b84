/*
 * Shows a location picked in the separate TakeMeThereView through the fragment's navigator, and
 * ignores the pick when no navigator is set.
 */
package de.talnolor.ui.draganddrop.fragment;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;

/**
 * {@link ItemSelectionListener} used to show a location selected in the
 * {@link de.talnolor.ui.takemethere.view.TakeMeThereView}.
 */
class TakeMeThereListener implements ItemSelectionListener {

    final DragAndDropFragment fragment;

    TakeMeThereListener(DragAndDropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View view, Location2 location, String s) {
        if (fragment.navigator != null) {
            fragment.navigator.showLocation(location);
        }
    }
}
