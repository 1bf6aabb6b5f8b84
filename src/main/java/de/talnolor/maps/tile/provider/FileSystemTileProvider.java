/*
 * File-system provider that sizes its pool from the tile configuration and hands out file-system
 * loaders.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tiles.CacheConfig;
import de.talnolor.maps.tiles.source.TileSource;

public class FileSystemTileProvider extends TileProvider {

	/**
	 * Read once when the provider is built; loaders take the maximum tile age from it.
	 */
	final CacheConfig cacheConfig = TileConfig.getCacheConfig();

	public FileSystemTileProvider(Context context, @NonNull TileSource tileSource, @NonNull TileLoadListener cache) {
		super(context, TileConfig.getFileSystemThreadCount(), cache, tileSource);
	}

	@Override
	public Runnable createLoader() {
		return new FileSystemTileLoader(this, context);
	}

}
