/*
 * Timer task that calls an IndexCallback with a fixed code each time it fires. The call is either
 * posted to the main looper through TimerTaskPostRunnable or made directly on the timer thread.
 */
package de.talnolor.fragments;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.main.IndexCallback;

import java.util.TimerTask;

public class MainThreadTimerTask extends TimerTask {
	IndexCallback target;
	int callbackCode = 0;
	private boolean onMainThread;

	public MainThreadTimerTask(IndexCallback indexCallback,
			int callbackCode, boolean onMainThread) {
		super();
		this.target = indexCallback;
		this.callbackCode = callbackCode;
		this.onMainThread = onMainThread;
	}

	public MainThreadTimerTask(IndexCallback indexCallback) {
		// Defaults to code 0, delivered on the main thread.
		this(indexCallback, 0, true);
	}

	@Override
	public void run() {
		if (onMainThread) {
			new Handler(Looper.getMainLooper()).post(new TimerTaskPostRunnable(this));
		} else {
			target.onIndexChanged(callbackCode);
		}
	}
}
