/*
 * Callback with one no-argument method, fired when live map settings change.
 */
package de.talnolor.maps.hint;

public interface LiveMapListener {
	void onChanged();
}
