/*
 * Download-backed provider whose worker pool size comes from the tile configuration and whose
 * workers are download loaders that open their connections through it.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.net.UrlRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

public class DownloadTileProvider extends TileProvider {

	public DownloadTileProvider(Context context, @NonNull TileSource tileSource, @NonNull TileLoadListener cache) {
		super(context, TileConfig.getDownloadThreadCount(), cache, tileSource);
	}

	@Override
	protected Runnable createLoader() {
		return new DownloadTileLoader(this, context);
	}

	/**
	 * Opens an HTTP connection with 10-second connect and read timeouts; a malformed URL becomes
	 * an unchecked exception, which the loader's general catch turns into a missing tile.
	 */
	HttpURLConnection openConnection(String url) throws IOException {
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) UrlRequest.openConnection2(context, url);
			urlConnection.setConnectTimeout(10_000);
			urlConnection.setReadTimeout(10_000);
			return urlConnection;
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

}
