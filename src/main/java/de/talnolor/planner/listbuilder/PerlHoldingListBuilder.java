/*
 * Builds the linked row models for the connection details list. A ride section yields a departure
 * stop, a summary and an arrival stop, plus a change row when the next section is also a ride. Any
 * other section yields a transfer row, with a start row before it when it is first and an arrival
 * stop after it when it is last. addModel links each new row to the one before it, so neighbouring
 * rows can share line colours and styles.
 */
package de.talnolor.planner.listbuilder;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneySection;
import de.talnolor.formatter.SpannableFormatter;
import de.talnolor.planner.PlannerComponentFactory;
import de.talnolor.planner.details.JourneySummaryViewModel;
import de.talnolor.planner.details.PerlHoldingViewModel;
import de.talnolor.planner.details.StartTripViewModel;
import de.talnolor.planner.details.StopViewModel;
import de.talnolor.planner.details.TransferViewModel;
import de.talnolor.utils.ProductIconHelper;

public class PerlHoldingListBuilder extends SectionListBuilder<PerlHoldingViewModel> {

    private final boolean cancelled;
    private final SpannableFormatter formatter;

    public PerlHoldingListBuilder(@NonNull Context context, @NonNull Connection2 connection) {
        // cancelled and formatter are set only after super returns. This works because
        // rows are built in getItems, not during the base constructor.
        super(context, connection);
        cancelled = connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
        formatter = new PlannerComponentFactory(context).createOverview();
    }

    @Override
    protected void createItem(int i) {
        if (getSection(i) instanceof ConnectionSet) {
            addJourneyItems(i);
        } else {
            addStopItems(i);
        }
    }

    private void addStopItems(int i) {
        JourneySection section = getSection(i);
        ProductIconHelper productIconHelper = new ProductIconHelper(context, section);

        // Example: sections walk, ride, walk give start trip, transfer, departure stop, summary,
        // arrival stop, transfer, arrival stop, which is seven rows.
        if (i == 0) {
            addStartTrip(section);
        }

        addModel(new TransferViewModel(true, productIconHelper));

        // The last section ends the list with an arrival stop, highlighted for a cancelled
        // connection.
        if (i == sectionCount() - 1) {
            addStop(section, false, i == sectionCount() - 1 && cancelled);
        }

    }

    private void addJourneyItems(int i) {
        JourneySection section = getSection(i);
        if (section == null) {
            throw  new IllegalStateException("section must not be null");
        }
        ProductIconHelper productIconHelper = new ProductIconHelper(context, section);

        // Only the first section's departure and the last section's arrival carry the cancel
        // highlight.
        addStop(section, true, i == 0 && cancelled);
        // The cast assumes that every ConnectionSet section reaching this point is also a
        // Connection.
        addModel(new JourneySummaryViewModel((Connection) section, productIconHelper));
        addStop(section, false, i == sectionCount() - 1 && cancelled);
        // Two rides in a row get a change row between them. A ride followed by a walk gets none
        // here, because the walk adds its own transfer row.
        if (getSection(i + 1) instanceof ConnectionSet) {
            addTransferItem();
        }
    }

    private void addTransferItem() {
        ProductIconHelper productIconHelper = ProductIconHelper.forChange(context);
        addModel(new TransferViewModel(false, productIconHelper));
    }

    private void addStop(JourneySection section, boolean departure, boolean highlighted) {
        addModel(new StopViewModel(section, departure, highlighted, formatter));
    }

    private void addStartTrip(JourneySection section) {
        // The start row gets the connection-level cancel flag, unlike stops, whose highlight
        // depends on their position.
        addModel(new StartTripViewModel(section, cancelled, formatter));
    }

    private void addModel(PerlHoldingViewModel model) {
        if (items.size() > 0) {
            // linkPrevious also calls linkNext, so both rows end up linked; the first row has no
            // previous row.
            model.linkPrevious(items.get(items.size() - 1));
        }
        items.add(model);
    }
}
