/*
 * Map event hooks for the screen. postDelayed and addMarker schedule work on the main looper, and
 * addMarker re-registers a layer through MapStateUpdateRunnable. removeMarker zooms the screen to
 * the given layer.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.hint.AbstractMapLayer;

class MapScreenEventListener implements MapEventListener {
    final BasicMapScreen screen;

    MapScreenEventListener(BasicMapScreen basicMapScreen) {
        this.screen = basicMapScreen;
    }

    @Override
    public void postDelayed(int delay, Runnable runnable) {
        // The runnable runs on the main looper after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    @Override
    public void addMarker(@NonNull AbstractMapLayer newState) {
        // The update is posted rather than run directly, so it runs on the main thread even when
        // this method is called from elsewhere.
        Handler mainloop = new Handler(Looper.getMainLooper());
        mainloop.post(new MapStateUpdateRunnable(this, newState));
    }

    @Override
    public void removeMarker(@NonNull AbstractMapLayer itemTarget) {
        // The second argument to zoomToOverlayItem is passed as true.
        screen.zoomToOverlayItem(itemTarget, true);
    }
}
