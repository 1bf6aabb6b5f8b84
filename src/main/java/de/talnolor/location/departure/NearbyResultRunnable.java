/*
 * On the main thread, renames the nearby result to the localized label and passes it to the trip
 * search handler with code 200.
 */
package de.talnolor.location.departure;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.ui.request.TripSearchHandler;

class NearbyResultRunnable implements Runnable {

		final Location2 result;
		final NearbyResultCallback parent;

		@Override
		public void run() {
			TripSearchHandler cb = parent.callbackRef.get();
			Context context = parent.contextRef.get();
			// Checked again because either reference may be cleared between posting and running.
			if (cb != null && context != null) {
				result.setName(context.getString(R.string.haf_nearby_stations));
				cb.onResult(result, 200);
			}
		}

		NearbyResultRunnable(NearbyResultCallback parent, Location2 result) {
			this.parent = parent;
			this.result = result;
		}

	}
