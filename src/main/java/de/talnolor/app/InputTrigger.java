/*
 * Three trigger levels: manual only, location input, or any input.
 */
package de.talnolor.app;

public enum InputTrigger {
    MANUAL_ONLY,
    LOCATION_INPUT,
    ANY_INPUT
}
