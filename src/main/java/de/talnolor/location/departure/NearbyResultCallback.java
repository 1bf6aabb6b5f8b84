/*
 * Receives the nearby-location result. A non-null result is forwarded on the main thread while
 * handler and context are alive.
 */
package de.talnolor.location.departure;

import android.content.Context;
import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.request.TripSearchHandler;
import de.talnolor.utils.ContextUtils;

import java.lang.ref.WeakReference;

class NearbyResultCallback implements ResultListener {
		NearbyResultCallback(TripSearchHandler callback, View view, Context context) {
			callbackRef = new WeakReference<>(callback);
			contextRef = new WeakReference<>(context);
			viewRef = new WeakReference<>(view);
		}

		final WeakReference<TripSearchHandler> callbackRef;
		final WeakReference<Context> contextRef;
		final WeakReference<View> viewRef;

		@Override
		public void onResult(Location2 result, int originRid) {
			if (result != null && callbackRef.get() != null && contextRef.get() != null) {
				ContextUtils.runOnMainThread(new NearbyResultRunnable(this, result));
			}
			// Posted for every result, null included, so the button disabled on click is always
			// re-enabled.
			ContextUtils.runOnMainThread(new EnableNearbyViewRunnable(this));
		}
	}
