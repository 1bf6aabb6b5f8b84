package de.talnolor.maps.tile.cache;


import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.tilecache.TileCache;
import de.talnolor.maps.gesture.TileRequester;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.tiles.TileLoadResult;
import de.talnolor.maps.view.MapView;

/**
 * Base class for all downloading tile providers.
 *
 * Implements common callbacks used to process tile loading messages.
 */
public abstract class TileProvider implements TileLoadListener {

    protected final TileCache tileCache;

    private MapView mapView;
    private TileSource tileSet;
    protected Context context;
    protected TileRequester tileRequester;

    /**
     * Constructor called from subclasses
     *  @param context Default context
     * @param tileSet Current tile set
     * @param mapView Attached {@link MapView}
     * @param tileRequester Tile requester used for the tile download process.
     * @param tileCache Current tile cache. If this is {@code null} the default implementation is used.
     */
    public TileProvider(@NonNull Context context, TileSource tileSet, @NonNull MapView mapView,
                        @NonNull TileRequester tileRequester, TileCache tileCache) {

        // A null cache is replaced by a default TileCache.
        if (tileCache == null) {
            this.tileCache = new TileCache(context);
        } else {
            this.tileCache = tileCache;
        }

        this.mapView = mapView;
        this.tileRequester = tileRequester;
        this.tileSet = tileSet;
        // tileSet must not be null here, and it is told that this provider is its config.
        this.tileSet.setTileConfig(this);
        this.context = context;
    }

    public MapView getMapView() {
        return mapView;
    }

    public TileCache getTileCache() {
        return tileCache;
    }

    public TileSource getTileSet() {
        return tileSet;
    }

    /**
     * Commit a new Tile source. This invalidates the cache instantly.
     * @param tileSource The new {@link TileSource}.
     */
    public void setTileSource(@NonNull TileSource tileSource) {
        this.tileSet = tileSource;
        tileSet.setTileConfig(this);
        // Switching sources clears the whole cache, including tiles of the old source.
        invalidate();
    }

    /**
     * Passes the given value on to the tile cache to update its size.
     *
     * @param level Value the cache size is updated for.
     */
    public void setZoomLevel(int level) {
        // The value is forwarded unchanged. TileOverlay passes the count of visible tiles.
        tileCache.updateCacheSize(this, level);
    }

    /**
     * Invalidates the cache.
     */
    public void invalidate() {
        tileCache.clear();
    }

    /**
     * Public entry point for the onTileLoaded event.
     * @param tile The tile that has been loaded
     */
    @Override
    public void onTileLoaded(TileId tile, BitmapDrawable drawable) {

        // Tiles that are no longer visible are still cached, only with the last flag set to false.
        if (!mapView.isTileVisible(tile.getColumn(), tile.getRow(), tile.getLevel())) {
            tileRequester.recordResult(TileLoadResult.NOT_NEEDED);
            tileCache.putTile(tileSet, tile, drawable, false);
        } else {
            tileRequester.recordResult(TileLoadResult.SUCCESS);
            tileCache.putTile(tileSet, tile, drawable, true);
        }
    }

    /**
     * Public entry point for the onTileFailed event.
     * @param tile The tile that failed to load.
     * @param source The calling provider
     */
    @Override
    public void onTileFailed(TileId tile, de.talnolor.maps.tile.provider.TileProvider source) {
        // The base class only records the failure and does not retry.
        tileRequester.recordResult(TileLoadResult.FAIL);
    }

    /**
     * Get the drawable for a single {@link TileId} or run the download if necessary.
     * @param tile The tile to get the {@link Drawable} for.
     *
     * @return The tile for the given {@link TileId} or {@code null} if the tile wasn't found.
     */
    public abstract Drawable getDrawable(TileId tile);

    /**
     * Called to signal this {@link TileProvider} to prepare the downloading.
     */
    public abstract void onStart();

    /**
     * Called to signal this {@link TileProvider} to clean up.
     * @param cancelTasks Flag which signals the implementation weather to cancel all tasks or not.
     */
    public abstract void onStop(boolean cancelTasks);

    /**
     * Enable a new source type.
     * @param type Add the source type.
     * @return {@code true} if the source has been added. {@code false} otherwise.
     */
    public boolean addSource(TileSourceType type){
        // By default adding a source is not supported.
        return false;
    }

    /**
     * Remove a source type.
     * @param type The source type to remove.
     * @return {@code true} if the source was removed. {@code false} otherwise.
     */
    public boolean removeSource(TileSourceType type) {
        // By default removal reports success without doing anything.
        return true;
    }

    /**
     * Maximum zoom height
     * @return the highest zoom value this provider can maximally provide
     */
    public abstract int getMaxZoom();

    /**
     * Minimum zoom height
     * @return the lowest zoom value this provider can maximally provide
     */
    public abstract int getMinZoom();
}
