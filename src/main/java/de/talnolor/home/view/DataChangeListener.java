package de.talnolor.home.view;

/**
 * Implement to get notified on data changes.
 */
public interface DataChangeListener {

    /**
     * The data has been updated.
     */
    void onDataChanged();

}
