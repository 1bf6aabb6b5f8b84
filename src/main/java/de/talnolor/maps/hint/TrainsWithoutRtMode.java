/*
 * Three states for the trains-without-Rt option, including not available.
 */
package de.talnolor.maps.hint;

public enum TrainsWithoutRtMode {
	NotAvailable, Activated, Deactivated
}
