/*
 * Declares what a host calls on its navigation target: a back check, showing a screen, map
 * selection, location changes, refresh and closing.
 */
package de.talnolor.app;

import de.talnolor.data.GeoPoint;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.view2.MapOptions;

public interface NavigationController {

	boolean canGoBack();

	void showFragment(TalnolorFragment fragment);

	void onMapSelected(MapOptions mapOption);
	void onDataChanged(GeoPoint location);

	void refresh();

	boolean tryClose(boolean exitApp);
}
