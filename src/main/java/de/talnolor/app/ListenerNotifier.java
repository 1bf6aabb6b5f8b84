/*
 * Runnable that passes one permission result, with its request code, permission names and grant
 * results, to each callback in the app's screenListeners, in iteration order.
 */
package de.talnolor.app;

import de.talnolor.app.permission.PermissionCallback;

class ListenerNotifier implements Runnable {
	private final TalnolorBaseApp app;
	private final int requestCode;
	private final String[] permissions;
	private final int[] grantResults;

	ListenerNotifier(TalnolorBaseApp app, int requestCode, String[] permissions, int[] grantResults) {
		this.app = app;
		this.requestCode = requestCode;
		this.permissions = permissions;
		this.grantResults = grantResults;
	}

	@Override
	public void run() {
		for (PermissionCallback listener : app.screenListeners) {
			listener.onPermissionResult(requestCode, permissions, grantResults);
		}
	}
}
