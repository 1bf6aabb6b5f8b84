/*
 * Declares a single no-argument update method with no return value.
 */
package de.talnolor.maps;

public interface Updatable {
    void update();
}
