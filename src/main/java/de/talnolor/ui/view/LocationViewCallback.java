package de.talnolor.ui.view;

/**
 * A general callback that is notified about a change
 */
public interface LocationViewCallback {

    /**
     * Carries no arguments; implementers re-read whatever state they show.
     */
    void onChanged();

}
