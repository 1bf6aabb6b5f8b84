/*
 * Defines two refresh modes, NORMAL and INTERVAL_PUSH.
 */
package de.talnolor.data.request.connection;

public enum RefreshMode {
    NORMAL, INTERVAL_PUSH
}
