/*
 * When an option view is selected, clears the options, keeping station, date and direction through
 * reloadRequest, and offers an undo snackbar that brings back the earlier request.
 */
package de.talnolor.location.departure;

import android.support.design.widget.Snackbar;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.ui.view.ViewSelectionListener;
import de.talnolor.utils.ViewUtils;

class UndoDeleteListener implements ViewSelectionListener {

	UndoDeleteListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onViewSelected(View v) {
		// The snapshot must be taken before the reload, or undo would restore the already cleared
		// request.
		StationBoardRequest data = fragment.requestViewModel.copyRequest();
		fragment.requestViewModel.reloadRequest();
		Snackbar bar = ViewUtils.makeSnackbar(fragment.rootView, fragment.getResources().getText(R.string.haf_undo_delete_option), Snackbar.LENGTH_SHORT);
		// makeSnackbar may return null; then no undo is offered.
		if (bar != null) {
			bar.setAction(R.string.haf_undo, new UndoClickListener(this, data)).show();
		}

	}
}
