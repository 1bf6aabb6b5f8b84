/*
 * Handles a tap on a route row. It collapses the sliding panel, looks up the tapped route's start
 * and end points in the element's route shape, and has the map select the start and show both
 * points.
 */
package de.talnolor.navigation.cards;

import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.RouteSet;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.ui.view.ItemClickCallback;

import java.util.Vector;

class WalkCardItemClickListener implements ItemClickCallback {
	final WalkCard card;
	
	WalkCardItemClickListener(WalkCard card) {
		this.card = card;
	}
	
	@Override
	public void onItemClick(ViewGroup parent, View selectedView, int position) {
		if (card.slidingPanel != null)
			card.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		BasicMapScreen mapScreen = card.mapScreenRef.get();
		if (mapScreen == null)
			return;
		RouteSet currentSet = card.navigationElement.getRouteSet();
		if (currentSet == null)
			return;
		
		RouteInfo routeInfo = card.navigationElement.getRoutes().get(position);
		
		int fromIdx = routeInfo.getStartIndex();
		// A negative start index is treated as 0, the first point.
		if (fromIdx < 0)
			fromIdx = 0;
		
		Vector<GeoPoint> shape = currentSet.getAllPoints();
		
		if (shape == null || shape.size() == 0)
			return;
		
		int toIdx = routeInfo.getEndIndex();
		// A negative end index becomes the last point, e.g. 49 for a 50-point shape. Any index
		// past the shape ends the click without moving the map.
		if (toIdx < 0)
			toIdx = shape.size() - 1;
		
		if (shape.size() <= fromIdx || shape.size() <= toIdx)
			return;
		
		GeoPoint from = shape.elementAt(fromIdx);
		GeoPoint to = shape.elementAt(toIdx);
		
		mapScreen.selectCoordinate(from);
		mapScreen.executeCommand(new MapOptions().setInteractive(true)
				.setPoints(from, to));
	}
}
