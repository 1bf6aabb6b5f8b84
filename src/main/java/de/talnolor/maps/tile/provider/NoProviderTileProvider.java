/*
 * Provider for the placeholder tiles: it runs its loaders on a single worker thread and, unlike
 * the base class, reports zero for both tile dimensions instead of values read from the tile
 * source.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tiles.source.TileSource;

public class NoProviderTileProvider extends TileProvider {

	public NoProviderTileProvider(Context context, @NonNull TileSource tileSource, @NonNull TileLoadListener cache) {
		super(context, 1, cache, tileSource);
	}

	@Override
	public int getTileWidth() {
		return 0;
	}

	@Override
	public int getTileHeight() {
		return 0;
	}

	@Override
	protected Runnable createLoader() {
		return new NoProviderTileLoader(this, context);
	}
}
