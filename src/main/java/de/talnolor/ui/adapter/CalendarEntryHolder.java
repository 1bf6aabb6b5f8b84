/*
 * Holds the title, time and subtitle views of one event row and, on click, opens a
 * nearby-locations search for the row's location.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.ui.screens.NearbyLocationsFragment;

public class CalendarEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final CalendarEntriesAdapter outer;
    TextView titleView;
    TextView timeView;
    TextView subtitleView;

    public CalendarEntryHolder(CalendarEntriesAdapter outer, View itemView) {
        super(itemView);
        this.outer = outer;
        titleView = (TextView) itemView.findViewById(R.id.text_calendarentry_title);
        timeView = (TextView) itemView.findViewById(R.id.text_calendarentry_time);
        subtitleView = (TextView) itemView.findViewById(R.id.text_calendarentry_subtitle);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Uses the subtitle as shown, so the search uses the location text after the adapter's
        // line-break replacement; the + "" turns the CharSequence into a String.
        Location2 location2 = new Location2(subtitleView.getText() + "");
        location2.setInactive(true);
        // The adapter's context must be an AppHost, or these casts throw a ClassCastException. The
        // search is started before the fragment is pushed onto the stack.
        NearbyLocationsFragment nearbyLocationsFragment = new NearbyLocationsFragment((AppHost) outer.context, ((AppHost) outer.context).getFragmentStackManager().getCurrentFragment());
        nearbyLocationsFragment.startSearch(location2, outer.callback, outer.entryIndex);
        ((AppHost) outer.context).getFragmentStackManager().pushFragmentAt(nearbyLocationsFragment, ((AppHost) outer.context).getFragmentStackManager().getCurrentFragment(), 7);
    }
}
