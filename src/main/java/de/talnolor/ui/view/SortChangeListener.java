package de.talnolor.ui.view;

/**
 * Simple interface for all classes/views that are listening to
 * a changed sort option.
 */
public interface SortChangeListener {
    /**
     * Callback called upon a changed sort option.
     */
    void onSortChanged();
}
