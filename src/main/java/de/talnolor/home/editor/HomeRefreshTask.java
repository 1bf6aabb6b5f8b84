/*
 * Runs on the main looper, where HomeScreenFragment posts it. It refreshes all home modules, then
 * posts itself again for the start of the following minute.
 */
package de.talnolor.home.editor;

class HomeRefreshTask implements Runnable {
    final HomeScreenFragment home;

    HomeRefreshTask(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
    }

    @Override
    public void run() {
        home.adapter.dispatchRefresh();

        // Schedule refresh again.
        home.scheduleRefresh();
    }
}
