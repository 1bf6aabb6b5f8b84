/*
 * Base class for history taps on saved places. onItemClick keeps only PlaceFavorite entries,
 * tracks the tap as a favourite or history selection, and passes the place to the abstract
 * onLocationSelected that each subclass implements.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;

public abstract class LocationHistoryAction implements HistoryItemClickListener {

	protected AppHost app;
	
	/**
	 * This constructor leaves app null, so any subclass built with it must not use app.
	 */
	public LocationHistoryAction() {
		;
	}
	
	public LocationHistoryAction(AppHost app) {
		this.app = app;
	}
	
	@Override
	public void onItemClick(@NonNull View view, @NonNull HistoryEntry entry) {
		if (!(entry instanceof PlaceFavorite)) {
			return;
		}

		// Entries of any other type are ignored before tracking, so only place taps produce
		// events.
		PlaceFavorite fav = (PlaceFavorite) entry;
		// Tracking
		TrackingManager.trackEvent(fav.isMarked() ? "favorite-location-selected" : "history-location-selected");
		onLocationSelected(view, fav.getPlace());
	}
	
	protected abstract void onLocationSelected(@NonNull View view, Location2 location);
		
}
