/*
 * Enables the now button only when the REQUEST_NOW_BUTTON_SHOW setting, true by default, is on and
 * the request carries a date; a request with a null date gives false.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.request.hybrid.StationBoardRequest;

class RequestNowMapper implements Function<StationBoardRequest, Boolean> {

    final OptionsViewModel owner;

    RequestNowMapper(OptionsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(StationBoardRequest input) {
        return AppConfig2.getInstance3().getBoolean("REQUEST_NOW_BUTTON_SHOW", true) && input != null && input.getDate() != null;
    }

}
