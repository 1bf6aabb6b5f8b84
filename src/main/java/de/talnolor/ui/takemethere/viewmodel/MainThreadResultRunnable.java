/*
 * Main-thread step posted by MainThreadResultHandler: it only writes the delivered location into
 * the actions' model, with no fragment navigation.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location2;

class MainThreadResultRunnable implements Runnable {

    final MainThreadResultHandler outer;
    final Location2 location;

    MainThreadResultRunnable(MainThreadResultHandler outer, Location2 location) {
        this.outer = outer;
        this.location = location;
    }

    @Override
    public void run() {
        outer.actions.model.setLocation(location);
    }
}
