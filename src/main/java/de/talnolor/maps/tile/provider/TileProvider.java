/*
 * Base of the tile providers: it owns a fixed-size thread pool, the set of tiles waiting to be
 * loaded, the queue of tiles a loader has claimed, and the listener that receives results. Each
 * call to loadTileAsync records the tile as pending and starts one more loader from createLoader;
 * loaders then drain pending tiles until none are unclaimed, so one loader may load tiles
 * requested through other calls. shutdown drops the pool, and loadTileAsync or ensureExecutor
 * build a new one before further loads.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.maps.gesture.NamedThreadFactory;
import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.tiles.source.TileSource;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TileProvider {

    protected final TileLoadListener cache;
    protected Context context;
    /**
     * Insertion-ordered; guarded by locking on the set itself, which loaders also do when claiming
     * tiles.
     */
    final LinkedHashSet<TileId> pendingTiles;
    /**
     * Tiles a loader has claimed and is loading; removed again with the pending entry when the
     * tile finishes or fails.
     */
    final ConcurrentLinkedQueue<TileId> queue;
    private final int threadCount;
    private TileSource tileSource;
    private ExecutorService executor;

    public TileProvider(Context context, int threadCount, @NonNull TileLoadListener cache, @NonNull TileSource tileSource) {
        executor = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory(5));
        queue = new ConcurrentLinkedQueue<TileId>();

        this.context = context;
        this.threadCount = threadCount;
        this.cache = cache;
        this.tileSource = tileSource;
        pendingTiles = new LinkedHashSet<TileId>(); // synchronize it!
    }

    protected TileSource getTileSource() {
        return tileSource;
    }

    public int getTileWidth() {
        return tileSource != null ? tileSource.getMinZoom() : TileConfig.getDefaultMinZoom();
    }

    public int getTileHeight() {
        return tileSource != null ? tileSource.getMaxZoom() : TileConfig.getDefaultMaxZoom();
    }

    public void setTileSource(TileSource tileSource) {
        if (tileSource == null) {
            throw new IllegalArgumentException("the tilesource can not be null");
        }
        this.tileSource = tileSource;
    }

    public void loadTileAsync(TileId tile) {
        // ignore empty tiles
        if (tile == null) return;

        synchronized (pendingTiles) {
            pendingTiles.add(tile);
        }

        try {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(this.threadCount, new NamedThreadFactory(5));
            }
            // A terminated pool starts no loader, and the tile is left in the pending set.
            if (executor.isTerminated()) {
                return;
            }
            executor.execute(createLoader());
        } catch (Exception e) {
            // the tile stays pending if no loader could be started
        }
    }

    abstract protected Runnable createLoader();

    /**
     * Empties both the pending set and the claimed queue, so running loaders find nothing more to
     * claim.
     */
    final void clear() {
        synchronized (pendingTiles) {
            pendingTiles.clear();
        }
        queue.clear();
    }

    /**
     * Already submitted loaders still run; passing true also discards pending tiles, so they stop
     * at their next claim.
     */
    public void shutdown(boolean clear) {
        if (executor != null) {
            executor.shutdown();
        }

        executor = null;
        if (clear) {
            clear();
        }
    }

    public void ensureExecutor() {
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newFixedThreadPool(this.threadCount, new NamedThreadFactory(5));
        }
    }

    protected void removePending(TileId aMapTile) {
        synchronized (pendingTiles) {
            pendingTiles.remove(aMapTile);
        }
        queue.remove(aMapTile);
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode() + this.getTileSource().hashCode() * 17;
    }

    @Override
    public boolean equals(Object aOther) {
        // Two providers are equal when their classes have the same simple name and their tile
        // sources are equal.
        if (aOther instanceof TileProvider)
            return this.getClass().getSimpleName().equals(aOther.getClass().getSimpleName()) &&
                    this.getTileSource().equals(((TileProvider) aOther).getTileSource());
        else
            return false;
    }

}
