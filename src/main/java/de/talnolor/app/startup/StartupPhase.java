/*
 * Declaration order sets serial priority: StartupTask compares phases, so earlier constants run
 * first in the coordinator's queue.
 */
package de.talnolor.app.startup;

public enum StartupPhase {
    SHUTDOWN,

    RESTART,

    OPT_IN,

    HISTORY_MIGRATION,

    TUTORIAL,

    PERMISSION_CHECK,

    CRASHLYTICS,

    LOCATION_HISTORY_SYNC,

    SMART_REVIEW,

    WHATS_NEW,

    LOCATION_PREFETCH,

    CLIENTUPDATE,

    RSS_SYNC,

    HIGH,
    NORMAL,
    LOW
}
