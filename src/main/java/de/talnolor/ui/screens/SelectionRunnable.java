package de.talnolor.ui.screens;

import de.talnolor.data.Location2;

/**
 * Provide a runnable to be able to execute the call on the main thread.
 *
 */
class SelectionRunnable implements Runnable {

    final SelectionCallback parent;
    final Location2 location;

    SelectionRunnable(SelectionCallback parent, Location2 location) {
        this.parent = parent;
        this.location = location;
    }

    @Override
    public void run() {
        // The stored request code becomes the nearby screen's backType. Its result comes back
        // through SelectedLocationCallback.
        parent.listener.fragment.selectLocation(location, new SelectedLocationCallback(parent.listener.fragment), parent.requestCode);
    }

}
