/*
 * Forwards a location result to a weakly held trip search handler and then re-enables a weakly
 * held view on the main thread.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.request.TripSearchHandler;
import de.talnolor.utils.ContextUtils;

import java.lang.ref.WeakReference;

class WeakResultCallback implements ResultListener {
		WeakResultCallback(TripSearchHandler callback, View view) {
			callbackRef = new WeakReference<>(callback);
			viewRef = new WeakReference<>(view);
		}

		final WeakReference<View> viewRef;

		private final WeakReference<TripSearchHandler> callbackRef;

		@Override
		public void onResult(Location2 location, int itemId) {
			TripSearchHandler cb = callbackRef.get();
			if (cb != null) {
				cb.onResult(location, itemId);
			}
			// Posted even when the handler is gone, so the view is re-enabled regardless.
			ContextUtils.runOnMainThread(new EnableViewRunnable(this));
		}
	}
