/*
 * Countdown whose ticks do nothing. When it finishes, it clears the app's pending-exit flag and
 * its back toast reference.
 */
package de.talnolor.app;

import android.os.CountDownTimer;

class CooldownTimer extends CountDownTimer {
	final TalnolorBaseApp app;

	CooldownTimer(TalnolorBaseApp app, long duration, long interval) {
		super(duration, interval);
		this.app = app;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		app.exitPending = false;
		app.backToast = null;
	}
}
