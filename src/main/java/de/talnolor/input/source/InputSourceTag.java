/*
 * Empty marker interface used as the type of the listener passed to QR input handlers.
 */
package de.talnolor.input.source;

public interface InputSourceTag {
}
