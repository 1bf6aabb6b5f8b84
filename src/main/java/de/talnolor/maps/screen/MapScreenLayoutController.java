/*
 * Switches the map screen's child area between a station list and the map. Each switch changes
 * owner.mapFragment, the map container's bottom margin and the content mode string ("LIST" or
 * "MAP"). Each switch ends by re-evaluating the mark-position menu entry.
 */
package de.talnolor.maps.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.livemap.FlyoutState;

public class MapScreenLayoutController {
    final BasicMapScreen owner;

    public MapScreenLayoutController(BasicMapScreen screen) {
        this.owner = screen;
    }

    public void showListView() {

        // Created lazily and reused until showMapView sets it back to null.
        if (owner.mapFragment == null) {
            owner.mapFragment = new StationListFragment(owner.getContext(), owner, owner.markerController);
        }
        // The reference location is refreshed on every switch, including when an existing list
        // fragment is reused.
        owner.mapFragment.setReferenceLocation(owner.productFilter.getCurrentPosition());

        // Any flyout is closed when the list is shown.
        if (owner.flyoutView != null) {
            owner.flyoutView.setState(FlyoutState.CLOSED);
        }

        owner.showChildFragment(owner.mapFragment);

        View mapContainer = owner.rootView.findViewById(R.id.frag_map_container);
        ViewGroup.LayoutParams mapContainerParams = mapContainer.getLayoutParams();
        // The bottom margin equals the overlay height only when the container sits in a
        // RelativeLayout and mapContent exists; otherwise the margin is unchanged.
        if ((mapContainerParams instanceof RelativeLayout.LayoutParams) && owner.mapContent != null) {
            ((RelativeLayout.LayoutParams) mapContainerParams).setMargins(0, 0, 0, owner.mapContent.getMapOverlayHeight());
        }

        if (owner.mapContent != null) {
            owner.mapContent.setMode("LIST");
        }

        // The mark-position entry depends on whether the map's location display is on, so it is
        // rechecked after each switch.
        owner.screenAdapter.updateMarkPositionAction();
    }

    public void showMapView() {
        // Cleared so the next showListView builds a new list fragment.
        owner.mapFragment = null;
        owner.showChildFragment(owner.mapView.getFragment());

        View mapContainer = owner.rootView.findViewById(R.id.frag_map_container);
        ViewGroup.LayoutParams mapContainerParams = mapContainer.getLayoutParams();
        // Resets the margin set by showListView.
        if (mapContainerParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) mapContainerParams).setMargins(0, 0, 0, 0);
        }

        if (owner.mapContent != null) {
            owner.mapContent.setMode("MAP");
        }

        owner.screenAdapter.updateMarkPositionAction();
    }
}
