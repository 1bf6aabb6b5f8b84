package de.talnolor.ui.screens;

import android.graphics.Rect;
import android.view.View;

class ScrollToViewRunnable implements Runnable {
    final View view;
    final JourneyDetailsContentFragment outer;

    ScrollToViewRunnable(JourneyDetailsContentFragment outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void run() {
        // A first row with width 0 means the list is not laid out yet. In that case this waits for
        // the next layout pass instead of scrolling.
        if (outer.stopsAdapter.getCount() > 0 && outer.stopsAdapter.getView(0, null).getWidth() == 0) {
            // stopsAdapter is not laid out yet => try again once the root view is laid out
            outer.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToViewLayoutListener(this));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location); // location of the view to scroll to, relative to screen
            int[] location2 = new int[2];
            outer.stopsList.getLocationOnScreen(location2); // location of the list we need to scroll, relative to screen
            // Converts screen coordinates into list coordinates. Example: view at screen y 900 and
            // list at y 300 gives y = 600.
            int x = location[0] - location2[0]; // location of the view to scroll to, relative to the list view
            int y = location[1] - location2[1];
            Rect r = new Rect(x, y, x + view.getWidth(), y + view.getHeight());

            // Asks the list to scroll until this rectangle is visible.
            outer.stopsList.requestRectangleOnScreen(r);
        }
    }
}
