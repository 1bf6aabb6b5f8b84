/*
 * Re-enables the nearby-search view on the main thread, doing nothing if the view has already been
 * collected.
 */
package de.talnolor.location.departure;

import android.view.View;

class EnableNearbyViewRunnable implements Runnable {

		final NearbyResultCallback parent;

		@Override
		public void run() {
			View view = parent.viewRef.get();
			if (view != null) {
				view.setEnabled(true);
			}
		}

		EnableNearbyViewRunnable(NearbyResultCallback parent) {
			this.parent = parent;
		}
	}
