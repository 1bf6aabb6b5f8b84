/*
 * Lifecycle events that a LifecycleTarget passes to the map.
 */
package de.talnolor.maps.target;

public enum LifecycleState
{
    PAUSE,
    RESUME,
    START,
    STOP,
    ONDESTROY,
    DETACH
}
