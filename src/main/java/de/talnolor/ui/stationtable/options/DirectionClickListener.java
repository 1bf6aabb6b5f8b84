/*
 * Click handler for the direction field. It builds a station search with compact mode, no close
 * control, a station hint and a fixed request code. The owner's TripSearchHandler is passed to the
 * builder, and the search is pushed onto the fragment stack relative to the options screen.
 */
package de.talnolor.ui.stationtable.options;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

class DirectionClickListener implements View.OnClickListener {
    final StationTableOptions owner;

    DirectionClickListener(StationTableOptions owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Station-only search without the own-position entry. It is pushed above owner.screen on
        // the fragment stack.
        LocationSearchFragment screen = new LocationSearchBuilder(owner.context.getContext(), owner.screen, owner.optionsController)
                .setRequestCode(300)
                .setCompactMode(true)
                .setCloseEnabled(false)
                .setHint(owner.context.getContext().getString(R.string.haf_hint_station))
                .build();
        owner.context.getFragmentStackManager().pushFragmentAt(screen, owner.screen,
                7);
    }
}
