/*
 * Timer task that asks the given manager to refresh progress each time the timer fires.
 */
package de.talnolor.utils;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final PerlProgressManager progressManager;

	ProgressTimerTask(PerlProgressManager progressManager) {
		this.progressManager = progressManager;
	}

	@Override
	public void run() {
		progressManager.updateProgress();
	}
}
