/*
 * Resolves a GeoPoint into a Location2 off the main thread, then posts LocationLookupResultHandler
 * to the main looper. The handler reads the result and the asVia and asDestination flags, so all
 * of these must be set before the post.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location.lookup.LocationResolver;

/**
 * Asynchronous job that attempts to turn a map target into a proper location
 */
class LocationLookupThread extends Thread {
    final BasicMapScreen owner;

    /**
     * Written on this worker thread and read on the main thread only after the post in run; it may
     * be null if the resolver finds nothing.
     */
    Location2 resolvedLocation;

    boolean asDestination;
    boolean asVia;
    private GeoPoint target;

    /**
     * The shorter constructors default asDestination and asVia to false.
     */
    LocationLookupThread(BasicMapScreen screen, GeoPoint location) {
        this(screen, location, false, false);
    }

    LocationLookupThread(BasicMapScreen screen, GeoPoint location, boolean asDestination) {
        this(screen, location, asDestination, false);
    }

    LocationLookupThread(BasicMapScreen screen, GeoPoint location, boolean asDestination, boolean asVia) {
        this.owner = screen;

        this.target = location;
        this.asDestination = asDestination;
        this.asVia = asVia;
    }

    @Override
    public void run() {
        super.run();
        LocationResolver lookup = new LocationResolver(owner.getContext());
        // Blocks this thread until the resolver answers, which is why the lookup runs outside the
        // main thread.
        resolvedLocation = lookup.locateBlocking(target, 4);

        // Android views may only be changed on the main thread, so the result is handed to the
        // main looper instead of being applied here.
        Handler mainloop = new Handler(Looper.getMainLooper());
        mainloop.post(new LocationLookupResultHandler(this));
    }
}
