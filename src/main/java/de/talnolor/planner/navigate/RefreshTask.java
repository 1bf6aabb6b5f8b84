/*
 * Timer task that runs on the timer's background thread and only posts a RefreshRunnable to the
 * main thread, where views may be changed.
 */
package de.talnolor.planner.navigate;

import de.talnolor.utils.ContextUtils;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final NavigateFragment fragment;

    RefreshTask(NavigateFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void run() {
        ContextUtils.runOnMainThread(new RefreshRunnable(this));
    }
}
