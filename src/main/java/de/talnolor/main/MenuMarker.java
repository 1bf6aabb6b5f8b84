/*
 * Empty marker interface with no members.
 */
package de.talnolor.main;

public interface MenuMarker {
}
