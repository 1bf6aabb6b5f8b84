package de.talnolor.ui.planner.details;

import de.talnolor.data.JourneySection;
import de.talnolor.ui.adapter.SectionListener;

/**
 * Dispatches section clicks to the page.
 */
class PageSectionListener implements SectionListener {

    final ConnectionPage page;

    PageSectionListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onSectionSelected(JourneySection section) {
        // Opens the map for the selected section. The listener keeps no state besides the
        // page.
        page.showMapFor(section);
    }
}
