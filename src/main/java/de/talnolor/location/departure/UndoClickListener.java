/*
 * Restores a request captured before options were cleared by handing it back to setRequest, which
 * copies, normalizes and persists it again.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class UndoClickListener implements View.OnClickListener {

	UndoClickListener(UndoDeleteListener parent, StationBoardRequest request) {
		this.parent = parent;
		this.request = request;
	}

	final UndoDeleteListener parent;
	final StationBoardRequest request;

	@Override
	public void onClick(View v) {
		parent.fragment.requestViewModel.setRequest(request);
	}
}
