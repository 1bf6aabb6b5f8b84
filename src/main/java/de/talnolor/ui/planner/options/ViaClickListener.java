/*
 * Opens a location search for one anti-via slot and pushes it onto the fragment stack. The search
 * gets the owner's TripRequestHandler and a request code of 400 plus the slot index; for example,
 * slot 2 gives 402. Compact mode is used when the configured via type is STATION, which is also
 * the default.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

/**
 * Triggers the editing of an anti via: opens a new location selection for the given index.
 */
class ViaClickListener implements View.OnClickListener {
    final ConnectionOptions owner;
    /**
     * Zero-based slot in the anti-via list, set when createView wires the listener.
     */
    int viaIndex;

    public ViaClickListener(ConnectionOptions owner, int index) {
        this.owner = owner;
        viaIndex = index;
    }

    @Override
    public void onClick(View view) {
        // request codes of the anti vias start at 400
        LocationSearchBuilder builder = new LocationSearchBuilder(owner.app.getContext(), owner.uiContext, owner.helper)
                .setRequestCode(viaIndex + 400)
                .setCloseEnabled(false)
                .setCompactMode("STATION".equals(AppConfig2.getInstance3().getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")))
                .setHint(owner.context.getString(R.string.haf_hint_via_input));
        // Prefills the search with the current anti-via name so editing starts from the existing
        // entry; an empty slot starts blank.
        if (owner.request.getAntiViaLocation(viaIndex) != null) {
            builder.setInitialText(owner.request.getAntiViaLocation(viaIndex).getName());
        }
        LocationSearchFragment locationSearchFragment = builder.build();
        locationSearchFragment.setTitle(owner.context.getString(R.string.haf_hint_via_input));
        owner.app.getFragmentStackManager().pushFragmentAt(locationSearchFragment, owner.uiContext, 7);
    }
}
