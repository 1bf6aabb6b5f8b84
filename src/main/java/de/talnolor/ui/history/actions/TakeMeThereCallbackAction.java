/*
 * Returns a selected place to a result handler, with the fixed code 10000, instead of planning a
 * trip.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;

public class TakeMeThereCallbackAction implements ItemSelectionListener {

	TripResultHandler callback;
	
	public TakeMeThereCallbackAction(TripResultHandler callback) {
		this.callback = callback;
	}
	
	@Override
	public void onItemSelected(View view, Location2 location, String mapName) {
		callback.onResult(location, 10000);
	}

}
