package de.talnolor.ui.view;

/**
 * Receives the toggle that changed and its new on state.
 */
public interface ComplexToggleListener {

    /**
     * calls when the state of the toggle button is changed.
     */
    void onToggled(ComplexToggleButton toggle, boolean on);
}
