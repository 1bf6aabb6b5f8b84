/*
 * Once a scroll is done, drops page views and fragments from the stored index on, then clears the
 * scroll view's listener.
 */
package de.talnolor.app.tablet;

class TrimPagesListener implements ScrollDoneListener {
    final TabletPageManager controller;
    final int position;

    TrimPagesListener(TabletPageManager controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onScrollDone() {
        controller.trimPages(position);
        controller.scrollView.clearScrollDoneListener();
    }
}
