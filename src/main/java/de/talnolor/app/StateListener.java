/*
 * Receives one boolean each time the host reports a state change.
 */
package de.talnolor.app;

public interface StateListener {
	void onStateChanged(boolean active);
}
