package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

/**
 * Passes the user's current location, as requested by KidsItemEditActions, to the kids edit model.
 */
class KidsLocationCallback implements ResultListener {
	final KidsItemEditActions owner;

	KidsLocationCallback(KidsItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Location2 result, int requestCode) {
		// A null result is ignored. The cast holds because KidsItemEditActions accepts only a
		// KidsAppTakeMeThereItemEditModel.
		if (result != null) {
			// result is the user's current location
			((KidsAppTakeMeThereItemEditModel) owner.model).setCurrentLocation(result);
		}
	}
}
