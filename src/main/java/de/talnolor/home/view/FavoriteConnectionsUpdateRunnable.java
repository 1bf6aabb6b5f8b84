/*
 * Runs on the main thread through LocationResultRunnable and reads that runnable's state and
 * location fields. The message text is looked up from the app's resources each time.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;

/**
 * Based on the location result, either updates the favorite connections or shows a location error.
 */
class FavoriteConnectionsUpdateRunnable implements Runnable {

    final LocationResultRunnable task;

    FavoriteConnectionsUpdateRunnable(LocationResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.state == LocationResult2.FOUND) {
            // When updateConnections returns false, the no-favorites string is shown; when it
            // returns true, an empty message is passed.
            if (task.favoriteConnectionsView.adapter.updateConnections(task.location)) {
                task.favoriteConnectionsView.showError(true, "");

            } else {
                // No favorite connections
                task.favoriteConnectionsView.showError(false, task.favoriteConnectionsView.app.getContext().getResources().getString(R.string.haf_favorite_connections_no));

            }

        } else {
            // The not-found text is the default. TIMEOUT and ERROR_NOTFOUND keep it, and only
            // ERROR_INACTIVE switches to the hint for a disabled location service.
            int error = R.string.haf_gps_not_found;

            switch (task.state) {
                case ERROR_INACTIVE: // The location service is not activated
                    error = R.string.haf_gps_off_hint;
                    break;

                case TIMEOUT:
                case ERROR_NOTFOUND:
                    break;
            }

            task.favoriteConnectionsView.showError(false, task.favoriteConnectionsView.app.getContext().getResources().getString(error));
        }
    }

}
