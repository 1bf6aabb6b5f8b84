package de.talnolor.location.stationtable;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.ui.screens.JourneyDetailsFragment;

/**
 * Launch details screen on item click.
 */
class EntryDetailsListener implements OnEntryClickListener {

    /**
     * Fragment we use for navigation context.
     */
    final StationTableFragment fragment;

    /**
     * Create a new listener.
     * @param fragment Fragment to use for navigation context.
     */
    EntryDetailsListener(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Entry was selected/clicked.
     * @param entry Entry object.
     */
    @Override
    public void onEntrySelected(ConnectionListEntry entry) {
        // Entries without details are ignored, so clicking them never opens an empty details
        // screen. The data layer reports "details can be loaded" (an HCI journey with a journey
        // id, any offline entry) through Connection.hasDetails().
        if (!entry.hasDetails()) {
            return;
        }

        JourneyDetailsFragment details = new JourneyDetailsFragment(fragment.talnolorContext, fragment.resultScreen, entry, entry.getSection());
        fragment.requireNavigator().pushFragmentAt(details, null, 7);
    }

}
