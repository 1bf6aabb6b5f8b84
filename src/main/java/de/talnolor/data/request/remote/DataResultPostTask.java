/*
 * Runnable that hands a downloaded RawResponse to the FavoriteManager instance obtained for its
 * request, through updateRelation; ToastRequestListener submits it to BackgroundExecutor.
 */
package de.talnolor.data.request.remote;

import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.request.RequestParams;

class DataResultPostTask implements Runnable {

	final ToastRequestListener owner;
	final RequestParams request;
	final RawResponse response;

	DataResultPostTask(ToastRequestListener owner, RequestParams request, RawResponse response) {
		this.owner = owner;
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		FavoriteManager.getInstance(request).updateRelation(response);
	}

}
