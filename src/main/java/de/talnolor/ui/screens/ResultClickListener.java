/*
 * Routes a tap in the result list by the selected entry's type. Special types open a nearby or
 * history loader, a suggestion dialog, an input dialog, the map or the calendar. Any other entry
 * with a non-empty name is tracked and passed to onLocationSelected.
 */
package de.talnolor.ui.screens;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationLoader;

/**
 * Handles clicks on the entries of the result list.
 *
 */
class ResultClickListener implements AdapterView.OnItemClickListener {

    final LocationSearchFragment fragment;

    ResultClickListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pending search is cancelled and the keyboard hidden before anything else, so neither
     * outlives the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*
         * cancel a pending search
         */
        fragment.viewModel.cancel();

        /*
         * hide keyboard
         */
        ContextUtils.hideKeyboard(fragment.getContext(), fragment.rootView);

        Location2 selectedLocation = fragment.resultsAdapter.getStation(position);
        // A position with no station behind it ends the tap with no action.
        if (selectedLocation == null) {
            return;
        }

        /*
         * check if "nearby" was clicked
         */
        if (isNearbyEntry(selectedLocation)) {
            TrackingManager.trackEvent("locationsearch-stationsnearby-pressed");

            /*
             * station search
             */
            showSelectionDialog(selectedLocation, 2);
            return;
        }

        if (isAddressEntry(selectedLocation)) {
            fragment.showSuggestionDialog();
            return;
        }

        if (isInputEntry(selectedLocation)) {
            fragment.showInputDialog();
            return;
        }

        if (isMapEntry(selectedLocation)) {
            TrackingManager.trackEvent("locationsearch-frommap-pressed");

            fragment.showMapSelection();
            return;
        }

        if (isCalendarEntry(selectedLocation)) {
            TrackingManager.trackEvent("locationsearch-fromcalendar-pressed");

            fragment.showCalendarSelection();
            return;
        }

        if (isHistoryEntry(selectedLocation)) {
            showSelectionDialog(selectedLocation, 4);
            return;
        }

        // An entry with an empty name that matches none of the types above is ignored.
        if (selectedLocation.getName().length() > 0) {
            /*
             * construct tracking message and send location
             */
            int locationType = selectedLocation.getType();
            if (locationType == 98) {
                TrackingManager.trackEvent("locationsearch-currentposition-selected");
            } else if (Favorites.isStationFavorite(selectedLocation)) {
                TrackingManager.trackEvent("locationsearch-favorite-selected");
            } else if (fragment.resultsAdapter.isFixedItem(position)) {
                TrackingManager.trackEvent("locationsearch-history-selected");
            } else {
                TrackingManager.trackEvent("locationsearch-result-selected");
            }
            fragment.onLocationSelected(selectedLocation);
        }
    }

    private boolean isNearbyEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 96;
    }

    private boolean isHistoryEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 95;
    }

    private boolean isCalendarEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 106;
    }

    private boolean isAddressEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 103;
    }

    private boolean isInputEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 104;
    }

    private boolean isMapEntry(@NonNull Location2 selectedEntry) {
        return selectedEntry.getType() == 105;
    }

    private void showSelectionDialog(Location2 location, int requestCode) {
        // The clicked location and request code travel in SelectionCallback, since the loader
        // reports only the loaded location.
        LocationLoader loader = new LocationLoader(fragment.getActivity(), fragment, null, new SelectionCallback(this, location, requestCode), 0);
        // A progress indicator is shown and error dialogs are off; a failed load just yields no
        // result.
        loader.setShowProgress(true).setShowErrorDialog(false).load();
    }
}
