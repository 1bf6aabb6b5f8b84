/*
 * Re-enables the view held by a WeakResultCallback, doing nothing once that view has been
 * collected.
 */
package de.talnolor.location.departure;

import android.view.View;

class EnableViewRunnable implements Runnable {

	EnableViewRunnable(WeakResultCallback callback) {
		this.callback = callback;
	}

	final WeakResultCallback callback;

	@Override
	public void run() {
		View view = callback.viewRef.get();
		if (view != null)
			view.setEnabled(true);
	}
}
