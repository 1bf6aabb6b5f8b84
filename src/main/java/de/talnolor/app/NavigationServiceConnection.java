/*
 * Service connection that, on binding, takes the navigation manager from a NavigationBinder,
 * stores it on the app, and passes it to the navigation banner when one exists.
 */
package de.talnolor.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.talnolor.navigation.NavigationBinder;

class NavigationServiceConnection implements ServiceConnection {
	private final TalnolorBaseApp app;

	NavigationServiceConnection(TalnolorBaseApp app) {
		this.app = app;
	}

	public void onServiceConnected(ComponentName arg0, IBinder binder) {
		if (binder instanceof NavigationBinder) {
			app.navigationListener = ((NavigationBinder) binder).getNavigationManager();
			if (app.navigationBanner != null)
				app.navigationBanner.bindNavigationService(app.navigationListener);
		}
		else {
			// Any other binder type is rejected with an exception.
			throw new IllegalArgumentException("Unexpected binder " + binder.getClass().getName());
		}
	}

	/**
	 * On disconnect the stored navigation manager stays in place.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		// do nothing
	}
}
