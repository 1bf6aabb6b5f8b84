/*
 * Runs on the main thread for ResultHandler: it stores the chosen location in the shared model
 * first, then pushes the actions' fragment onto the fragment stack.
 */
package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location2;

class ConnectionResultRunnable implements Runnable {

    final ResultHandler outer;
    final Location2 location;

    ConnectionResultRunnable(ResultHandler outer, Location2 location) {
        this.outer = outer;
        this.location = location;
    }

    @Override
    public void run() {
        outer.actions.model.setLocation(location);
        outer.actions.appContext.getFragmentStackManager().pushFragmentAt(outer.actions.fragment, null, 9);
    }

}
