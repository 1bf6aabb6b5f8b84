/*
 * Builds the row models of the navigation view from a connection's visible sections. Each section
 * is read together with the one after it. A walk that leads into a ride becomes a walk-to-station
 * row, and a final walk becomes a destination row. A ride becomes two rows: one for boarding and
 * one for the ride itself. Each row gets a formatter from the shared factory in the form that row
 * needs.
 */
package de.talnolor.planner.listbuilder;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.planner.navigate.viewmodels.DestinationItemViewModel;
import de.talnolor.planner.navigate.viewmodels.EnterProductItemViewModel;
import de.talnolor.planner.navigate.viewmodels.JourneyConSectionItemViewModel;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.planner.navigate.viewmodels.WalkToStationItemViewModel;
import de.talnolor.utils.LocationDrawableProvider;
import de.talnolor.utils.ProductIconHelper;

public class NavigateListBuilder extends SectionListBuilder<NavigateItemViewModel> {

    public NavigateListBuilder(@NonNull Context context, @NonNull Connection2 connection) {
        super(context, connection);
    }

    @Override
    public void createItem(int i) {
        JourneySection journeySection = getSection(i);
        JourneySection nextJourneySection = getSection(i + 1);
        // getSection returns null past the last index, and that null is how the next branch
        // recognises the final walk.
        if (journeySection instanceof GisElement && nextJourneySection != null && nextJourneySection instanceof ConnectionSet) {
            items.add(new WalkToStationItemViewModel((GisElement) journeySection, (ConnectionSet) nextJourneySection, new ProductIconHelper(context, nextJourneySection), formatterFactory.createNavigate()));
        } else if (journeySection instanceof GisElement && nextJourneySection == null) {
            // The destination icon comes from the walk's arrival location.
            items.add(new DestinationItemViewModel((GisElement) journeySection, new LocationDrawableProvider(context, journeySection.getArrival().getLocation()), formatterFactory.createNavigateSummary()));
        } else if (journeySection instanceof ConnectionSet) {
            // Both ride rows get their own ProductIconHelper for the same section.
            items.add(new EnterProductItemViewModel((ConnectionSet) journeySection, new ProductIconHelper(context, journeySection), formatterFactory.createNavigateTimeline()));
            items.add(new JourneyConSectionItemViewModel((ConnectionSet) journeySection, new ProductIconHelper(context, journeySection), formatterFactory.createNavigateAlternatives()));
        }
    }
}
