/*
 * Per-start token that lets a superseded location request ignore late results.
 */
package de.talnolor.location2;

public class CancelFlag {

    public boolean cancelled;
    final LocationRequest2 request;

    public CancelFlag(LocationRequest2 request, boolean cancelled) {
        this.request = request;
        this.cancelled = cancelled;
    }

}
