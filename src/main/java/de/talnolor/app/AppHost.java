/*
 * Gives screens access to the hosting activity and to its helpers for fragment stacks, navigation,
 * titles, permissions, the map and the drawer.
 */
package de.talnolor.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.permission.PermissionRequestHost;

public interface AppHost {
	Context getContext();
	AppCompatActivity getActivity();
	FragmentStackManager getFragmentStackManager();
	ActivityHost getNavigationHandler();
	ActionBarCallback getTitleHandler();
	PermissionRequestHost getPermissionHandler();
	NavigationController getMapHandler();
	StateListener getDrawerHandler();
}
