/*
 * Two phases a map layer records: loading and finished.
 */
package de.talnolor.maps.hint;

public enum LoadState {

    LOADING,
    FINISHED

}
