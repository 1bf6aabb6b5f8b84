/*
 * Calls resetFeed on the RSS module view, so the reset can be posted as a task.
 */
package de.talnolor.home.view;

class RssRefreshRunnable implements Runnable {
    final HomeModuleRssView view;

    RssRefreshRunnable(HomeModuleRssView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.resetFeed();
    }
}
