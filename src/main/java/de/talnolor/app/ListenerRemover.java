/*
 * Runnable that removes one permission callback from the app's screenListeners. The removal
 * happens only when run is called.
 */
package de.talnolor.app;

import de.talnolor.app.permission.PermissionCallback;

class ListenerRemover implements Runnable {
	private final TalnolorBaseApp app;
	private final PermissionCallback callback;

	ListenerRemover(TalnolorBaseApp app, PermissionCallback callback) {
		this.app = app;
		this.callback = callback;
	}

	@Override
	public void run() {
		app.screenListeners.remove(callback);
	}
}
