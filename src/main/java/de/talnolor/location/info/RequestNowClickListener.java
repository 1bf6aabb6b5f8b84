/*
 * Opens the station board for the header location. With REQUEST_NOW_SETS_NOW_MODE on, the default,
 * the request gets a null time; with it off, it gets a newly constructed TalnolorDateTime. The
 * request is then started through RequestLauncher with the owner's activity and navigator.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.departure.RequestLauncher;

class RequestNowClickListener implements View.OnClickListener {
    final LocationInfoFragment owner;

    RequestNowClickListener(LocationInfoFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        Location2 location = owner.screenModel.getHeaderData().getValue();
        TalnolorDateTime time = AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) ? null : new TalnolorDateTime();
        StationBoardRequest request = new StationBoardRequest(
                location, time, true
        );
        RequestLauncher.startRequest(owner.getActivity(), owner.requireNavigator(), owner, request, true);
    }
}
