package de.talnolor.maps;

import android.view.View;

import de.talnolor.maps.screen.ExpandableMapScreen;

/**
 * Reacts only to layout changes of the owner's map view where the top or bottom edge moved.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final MapScreenFactory owner;

    final ExpandableMapScreen screen;

    LayoutChangeListener(MapScreenFactory owner, ExpandableMapScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (v == owner.mapView && (top != oldTop || bottom != oldBottom)) {

            // In expanded mode the input view moves up by its full height: top 100 and bottom 400
            // give -300. Otherwise the height becomes the screen's top padding.
            if (screen.isInExpandedMode()) {
                owner.mapView.setTranslationY(-(bottom - top));
            } else {
                screen.setPaddingTopAndFit(bottom - top);
            }
        }
    }
}
