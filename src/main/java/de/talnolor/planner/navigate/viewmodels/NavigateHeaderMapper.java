/*
 * Turns each journey value into the header text: a string resource with the arrival location's
 * name as its argument. The name is read from the view model's current journey, not from the
 * argument passed in.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.arch.core.util.Function;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.utils.livedata.StringResourceValue;

class NavigateHeaderMapper implements Function<Connection2, StringResourceValue> {

    final NavigateViewModel viewModel;

    NavigateHeaderMapper(NavigateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public StringResourceValue apply(Connection2 value) {
        return new StringResourceValue(R.string.haf_kids_navigate_header_prefix, viewModel.journeyData.getValue().getArrival().getLocation().getName());
    }
}
