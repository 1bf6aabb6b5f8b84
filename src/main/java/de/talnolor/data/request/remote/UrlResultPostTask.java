/*
 * Runnable that passes a UrlResult to the FavoriteManager instance obtained for its request,
 * through updateUrlRequest; ToastRequestListener runs it on BackgroundExecutor.
 */
package de.talnolor.data.request.remote;

import de.talnolor.data.favorites.FavoriteManager;

class UrlResultPostTask implements Runnable {

	final ToastRequestListener owner;
	final UrlResult result;

	UrlResultPostTask(ToastRequestListener owner, UrlResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		FavoriteManager.getInstance(result.getRequest()).updateUrlRequest(result);
	}

}
