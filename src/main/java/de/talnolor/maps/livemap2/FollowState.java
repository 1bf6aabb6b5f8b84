/*
 * Holds one follow mode's map options and flags, and pushes a single position for a route to the
 * screen. scheduleShow marks the mode active and loading, installs a FollowCallback and posts a
 * DelayedUpdate after 300 ms. showNow then computes the position and sends the options as a
 * command. reset stops further output because showNow requires active.
 */
package de.talnolor.maps.livemap2;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.view2.MapOptions;

class FollowState {
    final FollowController owner;

    private volatile MapOptions overlay;
    /**
     * One-slot buffer passed to the search when followed; its first slot is then converted with
     * compassIndexToAngle.
     */
    private int[] tileBuffer;
    volatile boolean loading;
    private volatile boolean active;
    private float zoomLevel;
    private volatile boolean followed;
    private volatile boolean headingUp;
    volatile boolean overlayVisible;

    public FollowState(FollowController owner, float zoom, boolean followed, boolean headingUp, boolean overlayVisible) {
        this.owner = owner;
        this.tileBuffer = new int[1];
        this.overlay = new MapOptions().setZoom(zoom);
        this.zoomLevel = zoom;
        this.followed = followed;
        this.headingUp = headingUp;
        this.overlayVisible = overlayVisible;
    }

    public void reset() {
        active = false;
        loading = false;
    }

    public void showTrain(ConnectionResult train) {
        scheduleShow(new RouteSource(train));
    }

    public void scheduleShow(RouteSource routeSource) {
        loading = true;
        active = true;
        overlay.setOverlay(new FollowCallback(this, routeSource));
        owner.handler.postDelayed(new DelayedUpdate(this, routeSource), 300L);
    }

    synchronized private void showTrainNow(boolean refresh, ConnectionResult train) {
        showNow(refresh, new RouteSource(train));
    }

    synchronized void showNow(boolean refresh, RouteSource src) {
        if (active) {
            // Refresh calls are dropped while loading, so event refreshes cannot interrupt a
            // scheduled show; non-refresh calls pass this check.
            if (!loading || !refresh) {
                if (null != src) {
                    GeoPoint pos = src.findTrip(System.currentTimeMillis(), (followed ? tileBuffer : null), false);
                    if (pos != null) {
                        overlay.setPoints(new GeoPoint[]{pos}).setMinZoom(followed ? owner.mapView.compassIndexToAngle(tileBuffer[0]) : 0f).setInteractive(loading);
                        // Without heading-up the max zoom is set to 0; with heading-up it is set
                        // to 90 only while loading, and otherwise left as it was.
                        if (!headingUp) {
                            overlay.setMaxZoom(0.0f);
                        } else if (loading) {
                            overlay.setMaxZoom(90.0f);
                        }
                        owner.screen.executeCommand(overlay);
                    }
                }
            }
        }
    }

    public void refreshTrain(ConnectionResult train) {
        showTrainNow(true, train);
    }

    public boolean isActive() {
        return active;
    }

    public void setZoom(float zoom) {
        // zoomLevel keeps the largest value seen, while the options take the zoom as given: with
        // zoomLevel 17 and zoom 15, zoomLevel stays 17 and the options get 15.
        zoomLevel = Math.max(zoomLevel, zoom);
        overlay.setZoom(zoom);
    }
}
