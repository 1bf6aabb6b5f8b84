/*
 * Supplies a single string key on demand.
 */
package de.talnolor.maps.location;

public interface KeyProvider {

    String getKey();
}
