package de.talnolor.ui.planner.options;

/**
 * Types of options sets
 */
public enum ConnectionOptionType {
    /**
     * DEFAULT has no case of its own and is handled by both factory default branches.
     */
    DEFAULT,
    VIA,
    ANTI_VIA,
    PUBLIC_TRANSPORT,
    BIKE,
    WALK,
    CAR
}
