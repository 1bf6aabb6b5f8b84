package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.DefaultCachePolicy;

/**
 * This class stores a lastRefresh value and adds the default policy request to the service, if this value is older than 90 seconds.
 */
public class TimedRequestProvider {

	/**
	 * Static, so the 90-second window is shared by all instances.
	 */
	private static long lastRefresh = 0;
	private LocationService requestService;

	public TimedRequestProvider(Context context) {
		this.requestService = LocationServiceFactory.getService(context);
	}

	/**
	 * Adds the default policy request to the service, if the last refresh is more than 90sec in the past, and then sends the request.
	 *
	 * @param callback The callback for the returned response
	 * @return The result of the service's request, may be null.
	 */
	@Nullable
	public CancelableRunnable sendRequest(LocationCallback callback) {
		long now = System.currentTimeMillis();

		// 1000 * 90 ms is 90 s. The first call always adds the request, because lastRefresh starts
		// at 0.
		if (lastRefresh + 1000 * 90 < now) {
			requestService.addLocationTracker(DefaultCachePolicy.getDefault());
			lastRefresh = now;
		}

		return requestService.requestLocation(callback);
	}
}
