/*
 * Chooses the start for a trip to the selected place.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.data.Location2;

interface TakeMeThereStrategy
{
    void onTakeMeThere(View itemView, Location2 location, String placeName);
}
