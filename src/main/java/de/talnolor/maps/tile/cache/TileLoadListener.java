package de.talnolor.maps.tile.cache;


import android.graphics.drawable.BitmapDrawable;

import de.talnolor.maps.tiles.TileId;

/**
 * TileProvider implements this. CachedTileProvider ignores callbacks for tiles that are no longer
 * pending or that belong to an earlier session.
 */
public interface TileLoadListener {
    /**
     * Interface callback. This listener is called by the providers when a tile has been loaded.
     * @param tile The loaded tile.
     */
    void onTileLoaded(TileId tile, BitmapDrawable loadedDrawble);

    /**
     * Interface callback. This listener is called by the providers when a tile could not be loaded.
     * @param tile The tile that failed to load.
     */
    void onTileFailed(TileId tile, de.talnolor.maps.tile.provider.TileProvider source);

}
