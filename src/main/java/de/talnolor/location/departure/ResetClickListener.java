/*
 * Reloads the request held by the fragment's request manager when the reset button of the option
 * description is pressed.
 */
package de.talnolor.location.departure;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    ResetClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestViewModel.reloadRequest();
    }

}
