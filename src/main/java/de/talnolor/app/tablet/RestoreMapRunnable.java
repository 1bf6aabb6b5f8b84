/*
 * Completion task for the slide back from fullscreen that re-enables map drawing switched off by
 * toggleFullscreen.
 */
package de.talnolor.app.tablet;

class RestoreMapRunnable implements Runnable {
    final TabletPageManager controller;

    RestoreMapRunnable(TabletPageManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.app.getMapScreen().setDrawEnabled(true);
    }
}
