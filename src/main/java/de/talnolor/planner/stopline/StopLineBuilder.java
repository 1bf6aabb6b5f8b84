/*
 * Builds one stop line row for each leg of a section. Each row is named after its leg's location,
 * drawn in the builder's colour, and flagged as first or last where that applies.
 */
package de.talnolor.planner.stopline;

import de.talnolor.data.ConnectionSet;
import de.talnolor.planner.navigate.viewmodels.StopLineViewModel;

import java.util.ArrayList;
import java.util.List;

public class StopLineBuilder {

    private final int lineColor;

    public StopLineBuilder(int lineColor) {
        this.lineColor = lineColor;
    }

    public List<StopLineViewModel> buildStopLines(ConnectionSet section) {
        List<StopLineViewModel> stopLines = new ArrayList<>(section.getLegCount());

        for (int i = 0; i < section.getLegCount(); i++) {
            // With a single leg, that row is both first and last.
            boolean last = i == section.getLegCount() - 1;
            stopLines.add(new StopLineViewModel(section.getLeg(i).getLocation().getName(), i == 0, last, lineColor));
        }

        return stopLines;
    }

}
