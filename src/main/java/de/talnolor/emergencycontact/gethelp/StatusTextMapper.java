/*
 * Chooses the status text for each location result and keeps locatingFlag in step with it. A
 * locating result shows the update-in-progress message. A success with a position, while the
 * latest update holds a fix, builds the emergency message from the position name, that fix's
 * accuracy and the battery level, and sets the flag true. Any other result shows the no-location
 * message and sets the flag false.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import de.talnolor.location2.LocationResult2;
import de.talnolor.location2.LocationState;

class StatusTextMapper implements Function<LocationResult2, LiveData<CharSequence>> {

    final GetHelpViewModel viewModel;

    StatusTextMapper(GetHelpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<CharSequence> apply(LocationResult2 state) {
        MutableLiveData<CharSequence> textState = new MutableLiveData<>();

        if (state == null) {
            // A null result leaves the text unset and the flag unchanged.
            return textState;
        }

        if (state.getState() == LocationState.LOCATING) {
            textState.setValue(viewModel.messageProvider.getLocationUpdateMessage());
        } else if (state.getState() == LocationState.SUCCESS && state.getPosition() != null
                && viewModel.locationState.getValue() != null && viewModel.locationState.getValue().getFix() != null) {
            viewModel.locatingFlag.postValue(true);
            textState.postValue(viewModel.messageProvider.formatMessage(state.getPosition().getName(), viewModel.locationState.getValue().getFix().getAccuracy(), viewModel.timeProvider.getBatteryLevel()));
        } else {
            viewModel.locatingFlag.postValue(false);
            textState.setValue(viewModel.messageProvider.getNoLocationMessage());
        }
        return textState;
    }
}
