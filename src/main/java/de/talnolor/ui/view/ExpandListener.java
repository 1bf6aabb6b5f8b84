package de.talnolor.ui.view;

/**
 * Listener to react on expansions and collapses
 */
public interface ExpandListener {
    /**
     * Is called when the view is expanded or collapsed
     *
     * @param sender View that expanded or collapsed
     * @param status indicator if the view is expanded or collapsed
     */
    void onExpandChanged(ExpandView sender, boolean status);
}
