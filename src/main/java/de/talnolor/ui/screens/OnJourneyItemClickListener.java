package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.data.Leg;

/**
 * Receives row clicks from the stops list, except clicks on the reminder button.
 */
public interface OnJourneyItemClickListener {

    /**
     * Callback for click on a journey item.
     *
     * @param item the journey item clicked.
     * @param view the view that received the click
     */
    void onJourneyItemClicked(Leg item, View view);
}
