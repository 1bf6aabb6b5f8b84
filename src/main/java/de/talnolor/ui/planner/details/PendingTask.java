package de.talnolor.ui.planner.details;

/**
 * Work a details page has started and cancels when it stops.
 */
interface PendingTask {
    void cancel();
}
