/*
 * Handles the outcome of a station board search started from the request fragment. A failure shows
 * an error toast, but only while the fragment is visible. On completion the listener stamps the
 * search mode on the request. It then replaces the fragment with a station table screen built from
 * that request and records the request as a favorite.
 */
package de.talnolor.location.departure;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.TalnolorDataTypes.SearchMode;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ViewUtils;

import java.lang.ref.WeakReference;

class DepartureRequestListener implements SearchResultListener {
	/**
	 * Context and stack manager are held weakly so a pending search does not keep them alive;
	 * onComplete skips navigation once either is gone.
	 */
	private final WeakReference<Context> contextRef;
	private final WeakReference<FragmentStackManager> mainRef;
	private final boolean offlineOnly;
	final StationTableRequestFragment fragment;

	DepartureRequestListener(StationTableRequestFragment fragment, @NonNull Context context, @NonNull FragmentStackManager main, boolean offlineOnly) {
		this.fragment = fragment;
		contextRef = new WeakReference<Context>(context);
		mainRef = new WeakReference<>(main);
		this.offlineOnly = offlineOnly;
	}

	@Override
	public void onFailed(RequestParams params, SearchResult result, Location2 failureLocation) {
		if (this.fragment.isVisible()) {
			ViewUtils.showToast(fragment.getContext(), ErrorMessages.getErrorMessage(fragment.getContext(), result, failureLocation), true);
		}
	}

	@Override
	public void onComplete(@NonNull RequestParams params) {
		Context context = contextRef.get();
		FragmentStackManager main = mainRef.get();
		if (context != null && main != null) {
			// offlineOnly picks OFFLINE_ONLY, otherwise ONLINE_PREFERRED. The cast below expects
			// the completed params to be a StationBoardRequest.
			params.setSearchMode(offlineOnly ? SearchMode.OFFLINE_ONLY : SearchMode.ONLINE_PREFERRED);
			main.replaceFragment(StationTableScreenFactory.createScreenFromRequest(context, fragment, null, (StationBoardRequest) params), fragment, "departure", 7);
		}
		// Runs even when the navigation above was skipped, so the favorite is recorded either way.
		Favorites.addRequest(fragment.requestViewModel.copyRequest());
	}
}
