/*
 * Receives the azimuth in degrees and the target bearing minus that azimuth.
 */
package de.talnolor.location2;

public interface OrientationListener {

    void onOrientationChanged(float azimuth, float bearing);

}
