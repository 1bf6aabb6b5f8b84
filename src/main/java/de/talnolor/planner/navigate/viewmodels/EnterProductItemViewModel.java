/*
 * Builds the navigation step that tells the user to board a vehicle, filling the inherited display
 * fields from the section and its formatter once, in the constructor. Afterwards only the subtitle
 * is recomputed, in onUpdateNavigateData. getAlternatives offers the other routes of the section's
 * group.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionSet;
import de.talnolor.formatter.TripFormatter;
import de.talnolor.utils.ProductIconHelper;

import java.util.ArrayList;
import java.util.List;

public class EnterProductItemViewModel extends NavigateItemViewModel {

    private final TripFormatter textFactory;
    private final ConnectionSet journey;

    public EnterProductItemViewModel(ConnectionSet journey, ProductIconHelper productIconHelper, TripFormatter textFactory) {
        this.journey = journey;
        this.textFactory = textFactory;
        this.mainImage = productIconHelper.getIcon();
        this.signetProduct = journey;
        this.instructionText = textFactory.getTitle(journey);
        this.stationName = journey.getEndName();
        this.additionalText = textFactory.getSubtitle(journey);
        this.alternativeButtonSignets = textFactory.getDescription(journey);
    }

    @Nullable
    @Override
    protected List<Connection> getAlternatives() {
        // Returns null when there is no group or the group has no items, and an empty list when
        // every item repeats a route already seen.
        ConnectionGroup cg = journey.getGroup();
        if (cg != null && cg.getItems() != null) {
            // start and end names of each connection that is already listed
            List<String> keys = new ArrayList<>();
            // Seeding with the shown section's own key drops group entries with the same start and
            // end. For example, shown A to B with items A to B, A to C, A to C gives just A to C.
            keys.add(journey.getStartName() + journey.getEndName());
            List<Connection> alternatives = new ArrayList<>();
            for (Connection c : cg.getItems()) {
                if (!keys.contains(c.getStartName() + c.getEndName())) {
                    alternatives.add(c);
                    keys.add(c.getStartName() + c.getEndName());
                }
            }
            return alternatives;
        }
        return null;
    }

    @UiThread
    @Override
    public void onUpdateNavigateData() {
        // Only the subtitle changes on update, so a single bound property is notified here instead
        // of calling notifyChange.
        this.additionalText = textFactory.getSubtitle(journey);
        notifyPropertyChanged(3);
    }
}
