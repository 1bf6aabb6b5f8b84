/*
 * Receives the tapped view plus the chosen item's location and name.
 */
package de.talnolor.ui.takemethere.view;

import android.view.View;

import de.talnolor.data.Location2;

public interface ItemSelectionListener {
    void onItemSelected(View selected, Location2 location2, String name);
}
