package de.talnolor.app;

public enum ConnectionMode {
    /**
     * Only allow search online
     */
    ONLINE,

    /**
     * Only allow search offline
     */
    OFFLINE,

    /**
     * Switching between online and offline search
     */
    HYBRID
}
