package de.talnolor.ui.planner.details;

/**
 * Notifies the planner that the matrix was refreshed.
 */
class EmptyResultRunnable implements Runnable {
    final ConnectionRequestListener owner;

    EmptyResultRunnable(ConnectionRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted when a finished action left no result or an empty one.
        owner.planner.onMatrixRefreshed();
    }
}
