/*
 * Marker interface with no methods; JNICallback holds one as activeListener.
 */
package de.talnolor.android;

public interface MessageBoxListener {

}
