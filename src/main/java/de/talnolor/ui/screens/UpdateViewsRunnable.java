/*
 * Refreshes the journey details content. After refreshViews it stops if the fragment is hidden.
 * Otherwise it fills the summary header and notes, toggles the attribute and message lists,
 * scrolls to the stop if configured, and sets the header's accessibility text.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppConfig2;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

class UpdateViewsRunnable implements Runnable {
    final JourneyDetailsContentFragment outer;

    UpdateViewsRunnable(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.refreshViews();

        // refreshViews above runs even for a hidden fragment; only the view updates below are
        // skipped.
        if (!outer.isVisible()) {
            return;
        }

        if (outer.connection != null) {
            if (outer.summaryHeader != null) {
                outer.summaryHeader.setData(outer.getCurrentJourney());
            }

            if (outer.noteView != null) {
                outer.noteView.setText(TextFormatter.getStopNotesHtml(outer.app.getContext(), outer.connection));
            }
        }

        // Each list is shown only when there is a connection with realtime data and the list's
        // adapter has entries.
        ViewUtils.setVisibleOrGone(outer.productAttrList, outer.connection != null && outer.connection.hasRealtime() && outer.attrAdapter.getCount() > 0);
        ViewUtils.setVisibleOrGone(outer.upperMessageList, outer.connection != null && outer.connection.hasRealtime() && outer.headerAdapter.getCount() > 0);
        ViewUtils.setVisibleOrGone(outer.lowerMessageList, outer.connection != null && outer.connection.hasRealtime() && outer.footerAdapter.getCount() > 0);

        if (AppConfig2.getInstance3().isJourneyDetailsScrollToStop()) {
            outer.highlightSection();
        }

        if (outer.headView != null) {
            String sectionInfo = ConnectionDescriptions.sectionTitle(outer.app.getContext(), outer.connection);
            if (outer.headerInfoAdapter != null) {
                // Example: section title "A" and subtitle "B" give the description "A; B".
                sectionInfo += "; " + outer.headerInfoAdapter.getSubtitle();
            }
            outer.headView.setContentDescription(sectionInfo);
        }
    }
}
