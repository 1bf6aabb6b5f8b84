package de.talnolor.navigation.events;

/**
 * Each value names a transition that failed, not a current state.
 */
public enum NavigationState {
    /**
     * Die Navigation konnte nicht gestartet werden.
     */
    NOT_STARTED,

    /**
     * Die Navigation konnte nicht pausiert werden.
     */
    NOT_PAUSED,

    /**
     * Navigation konnte nicht fortgesetzt werden.
     */
    NOT_RESUMED;
}
