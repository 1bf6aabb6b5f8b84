/*
 * Main-thread task that switches the overview adapter's placeholder between progress mode and text
 * mode; the flag is fixed at construction.
 */
package de.talnolor.trainsearch.screen;

class ProgressRunnable implements Runnable {
    final TrainSearchOverviewScreen screen;
    final boolean loading;

    ProgressRunnable(TrainSearchOverviewScreen screen, boolean loading) {
        this.screen = screen;
        this.loading = loading;
    }

    @Override
    public void run() {
        screen.adapter.setLoading(loading);
    }
}
