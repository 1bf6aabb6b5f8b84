package de.talnolor.location;

import android.arch.lifecycle.af;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;

/**
 * Rewires selectedStation and visibleState to the data of the newly selected tab. It does nothing
 * for a null tab type or when the view model has no locationInfo, so the previous wiring then
 * stays.
 */
class LocationModeObserver implements af<TabType> {

    final LocationViewModel viewModel;

    LocationModeObserver(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(@Nullable TabType value) {
        if (viewModel.locationInfo == null || value == null) {
            return;
        }

        switch(value) {
            case DEPARTURE:
                viewModel.locationInfo.setExpanded(AppConfig2.getInstance3().isInfoStationTab());
                // All three sources are detached before one is attached, so switching tabs never
                // leaves two of them on selectedStation, and repeating DEPARTURE does not attach
                // the departures data twice.
                viewModel.selectedStation.d(viewModel.requestSource.getHeaderData());
                // detach the previous sources
                viewModel.selectedStation.d(viewModel.requestSource.getArrivalsLiveData());
                viewModel.selectedStation.d(viewModel.requestSource.getDeparturesLiveData());
                // Change the selected item
                viewModel.selectedStation.a(viewModel.requestSource.getDeparturesLiveData(), viewModel.selectionObserver);
                // combined stays attached to visibleState; only the list data is swapped.
                viewModel.visibleState.d(viewModel.requestSource.getArrivalsLiveData());
                viewModel.visibleState.d(viewModel.requestSource.getDeparturesLiveData());
                // Trigger further visible state changes
                viewModel.visibleState.a(viewModel.requestSource.getDeparturesLiveData(), new ActionEnabledObserver(viewModel));
                break;
            case ARRIVAL:
                // Mirrors DEPARTURE with the arrivals data; keep both branches in step.
                viewModel.locationInfo.setExpanded(AppConfig2.getInstance3().isInfoStationTab());
                viewModel.selectedStation.d(viewModel.requestSource.getHeaderData());
                // detach the previous sources
                viewModel.selectedStation.d(viewModel.requestSource.getDeparturesLiveData());
                viewModel.selectedStation.d(viewModel.requestSource.getArrivalsLiveData());
                // Change the selected item
                viewModel.selectedStation.a(viewModel.requestSource.getArrivalsLiveData(), viewModel.selectionObserver);
                viewModel.visibleState.d(viewModel.requestSource.getDeparturesLiveData());
                viewModel.visibleState.d(viewModel.requestSource.getArrivalsLiveData());
                // Trigger further visible state changes
                viewModel.visibleState.a(viewModel.requestSource.getArrivalsLiveData(), new ActionEnabledObserver(viewModel));
                break;
            case INFO:
                // The INFO tab always collapses the info view, whatever the config flag used by
                // the list tabs says.
                viewModel.locationInfo.setExpanded(false);
                // Detach the list sources
                viewModel.selectedStation.d(viewModel.requestSource.getDeparturesLiveData());
                viewModel.selectedStation.d(viewModel.requestSource.getArrivalsLiveData());
                // Observe the header data with a new observer
                viewModel.selectedStation.d(viewModel.requestSource.getHeaderData());
                // HeaderObserver is given this observer, not the view model.
                viewModel.selectedStation.a(viewModel.requestSource.getHeaderData(), new HeaderObserver(this));
                // No list data stays attached to visibleState on INFO.
                viewModel.visibleState.d(viewModel.requestSource.getDeparturesLiveData());
                viewModel.visibleState.d(viewModel.requestSource.getArrivalsLiveData());
                break;
            // Other tab types leave the wiring of the previous tab in place.
            default:
                break;
        }

    }

}
