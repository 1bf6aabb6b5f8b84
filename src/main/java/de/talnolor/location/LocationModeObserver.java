/*
 * Switches the view model's mediators between its request sources whenever the tab type changes. A
 * departure or arrival tab feeds selectedStation and visibleState from that list's LiveData, while
 * the info tab feeds selectedStation from the header data and gives visibleState no list source.
 * LocationViewModel registers it on mode as a source of selectedStation, so it runs only while
 * selectedStation has active observers.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;

class LocationModeObserver implements Observer<TabType> {

    final LocationViewModel viewModel;

    LocationModeObserver(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable TabType value) {
        // Without location info no source is switched at all, so selectedStation never receives
        // list or header data; a null tab type is ignored too.
        if (viewModel.locationInfo == null || value == null) {
            return;
        }

        switch(value) {
            case DEPARTURE:
                viewModel.locationInfo.setExpanded(AppConfig2.getInstance3().isInfoStationTab());
                // Each source is removed before it is added because MediatorLiveData.addSource
                // throws IllegalArgumentException when a source is already attached with a
                // different observer, which is the case for the ActionEnabledObserver and
                // HeaderObserver created anew on every switch.
                viewModel.selectedStation.removeSource(viewModel.requestSource.getHeaderData());
                // detach the previous sources
                viewModel.selectedStation.removeSource(viewModel.requestSource.getArrivalsLiveData());
                viewModel.selectedStation.removeSource(viewModel.requestSource.getDeparturesLiveData());
                // Change the selected item
                viewModel.selectedStation.addSource(viewModel.requestSource.getDeparturesLiveData(), viewModel.selectionObserver);
                // visibleState keeps the combined flag source from the view model's constructor;
                // only the list source next to it changes.
                viewModel.visibleState.removeSource(viewModel.requestSource.getArrivalsLiveData());
                viewModel.visibleState.removeSource(viewModel.requestSource.getDeparturesLiveData());
                // Trigger further visible state changes
                viewModel.visibleState.addSource(viewModel.requestSource.getDeparturesLiveData(), new ActionEnabledObserver(viewModel));
                break;
            case ARRIVAL:
                viewModel.locationInfo.setExpanded(AppConfig2.getInstance3().isInfoStationTab());
                viewModel.selectedStation.removeSource(viewModel.requestSource.getHeaderData());
                // detach the previous sources
                viewModel.selectedStation.removeSource(viewModel.requestSource.getDeparturesLiveData());
                viewModel.selectedStation.removeSource(viewModel.requestSource.getArrivalsLiveData());
                // Change the selected item
                viewModel.selectedStation.addSource(viewModel.requestSource.getArrivalsLiveData(), viewModel.selectionObserver);
                viewModel.visibleState.removeSource(viewModel.requestSource.getDeparturesLiveData());
                viewModel.visibleState.removeSource(viewModel.requestSource.getArrivalsLiveData());
                // Trigger further visible state changes
                viewModel.visibleState.addSource(viewModel.requestSource.getArrivalsLiveData(), new ActionEnabledObserver(viewModel));
                break;
            case INFO:
                // The info tab always collapses the location info, while the list tabs follow the
                // configuration flag.
                viewModel.locationInfo.setExpanded(false);
                // Detach the list sources
                viewModel.selectedStation.removeSource(viewModel.requestSource.getDeparturesLiveData());
                viewModel.selectedStation.removeSource(viewModel.requestSource.getArrivalsLiveData());
                // Observe the header data with a new observer
                viewModel.selectedStation.removeSource(viewModel.requestSource.getHeaderData());
                viewModel.selectedStation.addSource(viewModel.requestSource.getHeaderData(), new HeaderObserver(this));
                // With both list sources removed, visibleState updates only from the combined flag
                // while the info tab is active.
                viewModel.visibleState.removeSource(viewModel.requestSource.getDeparturesLiveData());
                viewModel.visibleState.removeSource(viewModel.requestSource.getArrivalsLiveData());
                break;
            // Any other tab type leaves all sources as they are.
            default:
                break;
        }

    }

}
