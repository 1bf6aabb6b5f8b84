/*
 * Receives both checkbox states when the navigate options dialog is confirmed.
 */
package de.talnolor.ui.screens;

public interface NavigateOptionsCallback {
    void onOptionsSelected(boolean pushEnabled, boolean reminderEnabled);
}
