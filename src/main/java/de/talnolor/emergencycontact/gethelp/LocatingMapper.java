/*
 * Maps a location result to true only while it is in the locating state; a null result, a success
 * or an error gives false. The activity binds this value to the progress view.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.core.util.Function;

import de.talnolor.location2.LocationResult2;
import de.talnolor.location2.LocationState;

class LocatingMapper implements Function<LocationResult2, Boolean> {

        final GetHelpViewModel viewModel;

        LocatingMapper(GetHelpViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public Boolean apply(LocationResult2 state) {
            return state != null && state.getState() == LocationState.LOCATING;
        }
    }
