/*
 * Location history action that does not navigate but hands the picked location to a result
 * handler, with the fixed result code 10000.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.ui.request.TripResultHandler;

public class LocationCallbackAction extends LocationHistoryAction {

	private TripResultHandler callback;
	
	public LocationCallbackAction(AppHost app, TripResultHandler callback) {
		super(app);
		this.callback = callback;
	}
	
	@Override
	protected void onLocationSelected(@NonNull View view, Location2 location) {
		callback.onResult(location, 10000);
	}

}
