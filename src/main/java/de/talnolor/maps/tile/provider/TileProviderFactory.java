/*
 * Maps a tile source type to a new provider of the matching kind. A zip provider whose
 * construction throws is logged and, by falling through to the default branch, gives null, as does
 * any type without a case.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tile.cache.TileSourceType;
import de.talnolor.maps.tiles.source.TileSource;

public class TileProviderFactory {

	public static TileProvider createProvider(@NonNull  Context context, @NonNull TileSource tileSource,
			@NonNull TileSourceType type, @NonNull TileLoadListener listener) {
		switch (type) {
		case FILESYSTEM:
			return new FileSystemTileProvider(context, tileSource, listener);
		case DOWNLOAD:
			return new DownloadTileProvider(context, tileSource, listener);
		case ZIPFILE:
			try {
				return new ZipTileProvider(context, tileSource, listener);
			} catch (Exception e) { // module may be deactivated!
				Log.w("Talnolor Log", "Activation of module 'zip' failed!");
			}
		default:
			break;
		}

		return null;
	}
	
}
