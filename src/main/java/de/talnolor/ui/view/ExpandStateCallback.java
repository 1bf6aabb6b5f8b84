package de.talnolor.ui.view;

/**
 * Callback for the expanded and the collapsed state
 */
public interface ExpandStateCallback {

    /**
     * There is one method per state, and neither tells which view changed.
     */
    void onExpanded();

    void onCollapsed();

}
