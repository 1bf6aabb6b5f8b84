/*
 * Receives the chosen duration in minutes; resetting delivers 0.
 */
package de.talnolor.ui.screens;

public interface DurationListener {
    public void onDurationSelected(int i);
}
