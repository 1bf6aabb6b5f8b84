/*
 * On each change of the header location, reloads the shared location info's lines with the header
 * key. It then republishes that same object through selectedStation so its observers run again.
 */
package de.talnolor.location;

import android.support.annotation.Nullable;

import de.talnolor.data.Location2;

class HeaderObserver implements android.arch.lifecycle.Observer<Location2> {

    final LocationModeObserver owner;

    HeaderObserver(LocationModeObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Location2 location2) {
        owner.viewModel.locationInfo.setLines(location2, "StationBoardInfoHeader", null);
        owner.viewModel.selectedStation.setValue(owner.viewModel.locationInfo);
    }

}
