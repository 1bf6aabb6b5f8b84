/*
 * Receives a boolean expanded state; ConnectionGroupManager.setToggleListener passes it to the
 * grid adapter.
 */
package de.talnolor.ui.adapter;

public interface ExpandStateListener {
    void onExpandedChanged(boolean expanded);
}
