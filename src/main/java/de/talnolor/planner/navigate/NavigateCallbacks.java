package de.talnolor.planner.navigate;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection;

import java.util.List;

/**
 * Page-level actions that the navigation pager asks its host to perform. All methods are called on
 * the main thread from page clicks.
 */
public interface NavigateCallbacks {

    /**
     * Called when the provided alternative journeys should be rendered.
     * @param alternativeJourneys The alternative journeys.
     */
    void showAlternatives(@NonNull List<Connection> alternativeJourneys);

    /**
     * Called when the previous page should be shown.
     */
    void goPrevious();

    /**
     * Called when the next page should be shown.
     */
    void goNext();

    /**
     * Called when the navigation is done.
     */
    void refresh();
}
