package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection;

/**
 * Row of the alternative journeys dialog: line and direction of one journey, with a divider below
 * all rows but the last.
 */
public class AlternativeJourneyItemViewModel {

    private final Connection journey;
    private final boolean dividerVisible;

    public AlternativeJourneyItemViewModel(@NonNull Connection journey, boolean dividerVisible) {
        this.journey = journey;
        this.dividerVisible = dividerVisible;
    }

    public String getLineNumber() {
        return journey.getName3();
    }

    public String getDirection() {
        return journey.getEndName();
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }
}
