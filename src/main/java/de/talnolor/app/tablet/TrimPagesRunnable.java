/*
 * Completion task for a page-count animation that drops page views and fragments from the stored
 * index on.
 */
package de.talnolor.app.tablet;

class TrimPagesRunnable implements Runnable {
    final TabletPageManager controller;
    final int position;

    TrimPagesRunnable(TabletPageManager controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void run() {
        controller.trimPages(position);
    }
}
