/*
 * Three display variants: scheduled with delay, scheduled with real time, or real-time icon.
 */
package de.talnolor.app;

public enum RealtimeDisplayMode {
    SCHEDULED_DELAY,

    SCHEDULED_REAL,

    REAL_ICON
}
