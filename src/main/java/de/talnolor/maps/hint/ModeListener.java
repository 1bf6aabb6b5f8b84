/*
 * Callback that receives the key of whichever map setting changed.
 */
package de.talnolor.maps.hint;

public interface ModeListener {

    void onMapModeChanged(String key);

}
