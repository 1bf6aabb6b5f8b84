package de.talnolor.ui.view;

/**
 * A listener class to notify items when the list is updated
 */
public interface ListUpdateListener {
    /**
     * Notifies items when the list is updated
     */
    void onUpdate();
}
