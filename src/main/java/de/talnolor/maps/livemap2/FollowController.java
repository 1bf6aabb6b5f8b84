/*
 * Coordinates three camera-follow modes for a vehicle on the live map, each a FollowState with its
 * own zoom and flags. Public calls choose which state shows a route and reset the others, all
 * under the controller's lock. The states post their delayed work to a main-looper handler that
 * they reach through this controller. When a new route is set, tracking carries on only if
 * following was active just before.
 */
package de.talnolor.maps.livemap2;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Location2;
import de.talnolor.maps.livemap.LiveMapController;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.ExpandableMapScreen;

public class FollowController {
    final LiveMapController mapView;
    /**
     * Main-looper handler, so every delayed update from the states runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    final BasicMapScreen screen;
    private volatile FollowState normalState;
    private volatile FollowState followingState;
    private volatile FollowState trackState;

    private boolean followTrain2D;
    private boolean followTrain3D;

    public FollowController(BasicMapScreen screen, LiveMapController mapView) {
        this.screen = screen;
        this.mapView = mapView;
        // normalState uses zoom 15 with no following or heading-up, followingState uses zoom 17
        // with both, and trackState uses zoom 17 with overlayVisible set, which makes RetryTask
        // reset it.
        this.normalState = new FollowState(this, 15, false, false, false);
        this.followingState = new FollowState(this, 17, true, true, false);
        this.trackState = new FollowState(this, 17, false, false, true);
        // Both follow flags stay false unless the map config and its live-map section both exist.
        if (screen.getMapConfig() != null) {
            if (screen.getMapConfig().getLiveMap() != null) {
                LiveMap lmConf = screen.getMapConfig().getLiveMap();
                followTrain2D = lmConf.getFollowTrain2D();
                followTrain3D = lmConf.getFollowTrain3D();
            }
        }
    }

    public void showTrainWithZoom(final ConnectionResult train, int zoom) {
        synchronized (this) {
            // Zoom is clamped to at least 15, so 12 gives 15 and 18 stays 18; only normalState
            // ends up showing the train.
            float height = (float) Math.max(15, zoom);
            if (train != null) {
                trackState.reset();
                trackState.setZoom(height);
                followingState.reset();
                normalState.setZoom(height);
                normalState.showTrain(train);
            } else {
                // A null train goes through updateFollow(null), which resets all three states.
                setTrain(train);
            }
            if (this.screen instanceof ExpandableMapScreen) {
                ((ExpandableMapScreen) this.screen).setExpanded(true);
            }
        }
    }

    public void showTrain(final ConnectionResult train) {
        synchronized (this) {
            if (train != null) {
                trackState.reset();
                normalState.reset();
                followingState.showTrain(train);
            } else {
                setTrain(train);
            }
            if (this.screen instanceof ExpandableMapScreen) {
                ((ExpandableMapScreen) this.screen).setExpanded(true);
            }
        }
    }

    public void setTrain(ConnectionResult train) {
        updateFollow(null != train ? new RouteSource(train) : null);
    }

    public void showJourney(Location2 journey) {
        updateFollow(null != journey ? new RouteSource(journey) : null);
    }

    private void updateFollow(RouteSource routeSource) {
        synchronized (this) {
            // Read before the resets, because resetting followingState clears the flag it reports.
            boolean wasFollowing = followingState.isActive();
            normalState.reset();
            followingState.reset();
            // Tracking takes over only when a route exists and following had been active.
            if (null != routeSource && wasFollowing) {
                trackState.scheduleShow(routeSource);
            } else {
                trackState.reset();
            }
            if (this.screen instanceof ExpandableMapScreen) {
                ((ExpandableMapScreen) this.screen).applyCrosshairConfig();
            }
        }
    }

    /**
     * The route is read outside the lock; a null item gives a null train, so findTrip returns null
     * and the refresh draws nothing.
     */
    public void updateFromEvent(MapItem mapItem) {
        ConnectionResult t = null;
        if(mapItem != null){
            t = mapItem.getMap().getRoute();
        }
        synchronized (this) {
            normalState.refreshTrain(t);
            followingState.refreshTrain(t);
        }
    }

    public boolean isFollowing() {
        synchronized (this) {
            return followingState.isActive();
        }
    }

    public boolean isFollowTrain2D() {
        return followTrain2D;
    }

    public boolean isFollowTrain3D() {
        return followTrain3D;
    }
}
