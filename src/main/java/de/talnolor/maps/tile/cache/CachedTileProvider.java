package de.talnolor.maps.tile.cache;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.maps.hint.OfflinePathRegistry;
import de.talnolor.maps.tile.provider.NoProviderTileProvider;
import de.talnolor.maps.tile.provider.TileProviderFactory;
import de.talnolor.maps.tiles.source.OsmTileSource;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.tilecache.TileCache;
import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.gesture.TileRequester;
import de.talnolor.maps.tiles.StatefulBitmapDrawable;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.view.MapView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *
 * CachedTileProvider wraps multiple {@link de.talnolor.maps.tile.provider.TileProvider} and handles the fallback procedure.
 * Each provider in {@link #sources} is tried to download the requested tile.
 * If no provider is active, {@link #fallbackSource} is used.
 */
public class CachedTileProvider extends de.talnolor.maps.tile.cache.TileProvider {

    /**
     * List of pending tiles.
     * If the tile download is finished the tile gets deleted.
     */
    final ConcurrentLinkedQueue<TileId> pendingTiles = new ConcurrentLinkedQueue<TileId>();
    /**
     * List of all providers.
     * If one fails to fetch the tile, the next one in the list is tried.
     */
    final List<de.talnolor.maps.tile.provider.TileProvider> sources = new LinkedList<de.talnolor.maps.tile.provider.TileProvider>();
    /**
     * Active providers by {@link TileSourceType}.
     * If the matching {@link TileSourceType} is removed the entry is set to {@code null}.
     */
    private final Map<TileSourceType, de.talnolor.maps.tile.provider.TileProvider> sourcesByType = new HashMap<TileSourceType, de.talnolor.maps.tile.provider.TileProvider>();
    /**
     * Fallback provider only used when no other provider is active.
     */
    private final de.talnolor.maps.tile.provider.TileProvider fallbackSource;
    /**
     * Unique session token to identify tiles from canceled sessions.
     */
    private Object sessionToken;
    /**
     * Flag if this provider has been started but not stopped.
     * If {@code started = false} tiles are not added to the download queue.
     */
    private boolean started;

    public CachedTileProvider(@NonNull Context context,
                              @NonNull MapView mapView) {
        this(context, new OsmTileSource(context, 0, 18), mapView);
    }

    public CachedTileProvider(@NonNull Context context, TileSource tileSet, @NonNull MapView mapView) {
        this(context, tileSet, mapView, new TileCache(context));
    }

    private CachedTileProvider(@NonNull Context context,
                               TileSource source,
                               @NonNull MapView mapView,
                               TileCache tileCache) {
        super(context, source, mapView, new TileRequester(mapView), tileCache);

        // Only types present as keys can be added or removed. A null value means the type is not
        // active.
        sourcesByType.put(TileSourceType.FILESYSTEM, null);
        sourcesByType.put(TileSourceType.DOWNLOAD, null);
        sourcesByType.put(TileSourceType.ZIPFILE, null);

        // The fallback is not placed in sources here. removeSource appends it once the list
        // becomes empty.
        fallbackSource = new NoProviderTileProvider(context, source, this);
    }


    @Override
    public void onStart() {

        for (de.talnolor.maps.tile.provider.TileProvider tileProvider : sources) {
            tileProvider.ensureExecutor();
        }

        started = true;
        // A fresh token per start. Results tagged with an older token are ignored in onTileLoaded
        // and onTileFailed.
        sessionToken = new Object();

        selectDefaultSource();
    }

    /**
     * Enable a new source type. If there is a source with the same type already, reject the request
     *
     * @param type Add the source type.
     * @return {@code true} if the source has been added. {@code false} otherwise.
     */
    @Override
    public boolean addSource(TileSourceType type) {
        boolean added = false;
        // A type that is already active is rejected and false is returned.
        if (sourcesByType.containsKey(type) && sourcesByType.get(type) == null) {
            de.talnolor.maps.tile.provider.TileProvider tileProvider =
                    TileProviderFactory.createProvider(context, getTileSet(), type, this);

            if (tileProvider != null) {
                sourcesByType.put(type, tileProvider);
                added = sources.add(tileProvider);
                if(added && started) {
                    tileProvider.ensureExecutor();
                }
            } else {
                return false;
            }

        }

        if (added) {
            // The fallback leaves the chain as soon as a real loader is present.
            sources.remove(fallbackSource);
        }

        return added;
    }

    /**
     * Remove a source type.
     *
     * @param type The source type to remove.
     * @return {@code true} if the source was removed. {@code false} otherwise.
     */
    @Override
    public boolean removeSource(TileSourceType type) {
        boolean removed = false;

        if (sourcesByType.containsKey(type) && sourcesByType.get(type) != null) {
            sourcesByType.get(type).shutdown(true);
            removed = sources.remove(sourcesByType.get(type));
            sourcesByType.put(type, null);
        }

        // Removal never leaves the chain empty; the fallback is appended instead.
        if (sources.size() == 0) {
            sources.add(fallbackSource);
        }

        return removed;
    }

    @Override
    public void onStop(boolean cancel) {
        for (de.talnolor.maps.tile.provider.TileProvider source : sources) {
            source.shutdown(cancel);
        }

        started = false;

        // Same lock as TileLoadTask, so no task can add a tile between clearing the cache and
        // clearing the pending set.
        synchronized (pendingTiles) {
            invalidate();
            pendingTiles.clear();
        }
    }

    @Override
    public Drawable getDrawable(TileId tile) {

        Drawable drawable = getTileCache().getTile(getTileSet(), tile);

        // A cached drawable with a negative state counts as missing and is requested again.
        if (drawable == null || StatefulBitmapDrawable.containsNegativeState(drawable)) {

            if (started) {
                // Each request starts its own thread. Duplicate requests for the same tile are
                // filtered by TileLoadTask.
                tile.setTag(sessionToken);
                new Thread(new TileLoadTask(this, tile)).start();
            }

            return null;
        }

        return drawable;
    }

    /**
     * The minimum zoom level
     *
     * @return the minimum spanned minimal tile height
     */
    @Override
    public int getMinZoom() {
        // With no loaders, this returns TileConfig.getMaxValue() unchanged.
        int result = TileConfig.getMaxValue();

        for (de.talnolor.maps.tile.provider.TileProvider source : sources) {
            if (source.getTileHeight() < result) {
                result = source.getTileHeight();
            }
        }

        return result;
    }

    /**
     * The maximum zoom level
     *
     * @return the maximum spanned maximal tile width
     */
    @Override
    public int getMaxZoom() {
        // With no loaders, this returns TileConfig.getMinValue() unchanged.
        int result = TileConfig.getMinValue();

        for (de.talnolor.maps.tile.provider.TileProvider source : sources) {
            if (source.getTileWidth() > result) {
                result = source.getTileWidth();
            }
        }

        return result;
    }

    @Override
    public void onTileLoaded(TileId tile, BitmapDrawable drawable) {

        // Tiles no longer pending, e.g. cleared by onStop, are dropped.
        if (!pendingTiles.contains(tile)) {
            return;
        }

        synchronized (pendingTiles) {
            pendingTiles.remove(tile);
        }

        // A stale tile still leaves the pending set but is not cached.
        if (tile.hasTag(sessionToken)) {
            super.onTileLoaded(tile, drawable);
        }

    }

    @Override
    public void onTileFailed(TileId tile, de.talnolor.maps.tile.provider.TileProvider source) {

        // A failed tile is passed to the next loader in list order and stays pending meanwhile.
        // Only the last loader, or an unknown one, reports the failure to the base class.
        if (!pendingTiles.contains(tile) || !tile.hasTag(sessionToken)) {
            return;
        }

        int index = sources.indexOf(source);
        if (index == sources.size() - 1 || index == -1) {
            super.onTileFailed(tile, source);
        } else {
            sources.get(index + 1).loadTileAsync(tile);
        }
    }

    /**
     * Tell all the sources that there is a new {@link TileSource}
     *
     * @param tileSource The new {@link TileSource}
     */
    @Override
    public void setTileSource(@NonNull TileSource tileSource) {
        for (de.talnolor.maps.tile.provider.TileProvider source : sources) {
            source.setTileSource(tileSource);
        }

        // The fallback is updated even while it is not in the chain.
        fallbackSource.setTileSource(tileSource);
        super.setTileSource(tileSource);
    }

    private void selectDefaultSource() {
        // Offline-only tile sets with a local path never download. All others enable the download
        // loader.
        if (OfflinePathRegistry.getInstance().isOfflineOnly(getTileSet().getName())
                && !TextUtils.isEmpty(getTileSet().getLocalPath())) {
            removeSource(TileSourceType.DOWNLOAD);
        } else {
            addSource(TileSourceType.DOWNLOAD);
        }
    }
}
