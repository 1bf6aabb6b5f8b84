/*
 * Worker loop shared by the tile loaders: each run claims pending tiles from its provider one at a
 * time, calls the subclass's loadTile, and reports the result to the provider's listener as
 * loaded, stale or failed. A tile is claimed by adding it to the provider's queue inside the same
 * lock that guards the pending set, so concurrent loaders on one provider do not pick the same
 * tile.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import de.talnolor.maps.tiles.StatefulBitmapDrawable;
import de.talnolor.maps.tiles.TileId;

import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class TileLoader implements Runnable {

    final TileProvider provider;
    protected Context context;

    public TileLoader(TileProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    /**
     * Returns the most recently added pending tile not yet in the queue and claims it; null means
     * nothing is left and ends the loop. On a concurrent modification the scan restarts if nothing
     * was found yet, otherwise the tile found so far is kept.
     */
    private TileId nextPendingTile() {
        TileId next = null;
        synchronized (provider.pendingTiles) {
            Iterator<TileId> iterator = provider.pendingTiles.iterator();
            while (iterator.hasNext()) {
                try {
                    TileId tile = iterator.next();
                    if (!this.provider.queue.contains(tile)) {
                        next = tile;
                    }
                } catch (ConcurrentModificationException cme) {
                    if (next == null) { // no pending tile until now
                        iterator = provider.pendingTiles.iterator(); // let's try again
                    } else {
                        break;
                    }
                }
            }
            if (next != null) {
                this.provider.queue.add(next);
            }
            return next;
        }
    }

    protected void onTileLoaded(TileId tile, BitmapDrawable bitmap) {

        provider.removePending(tile);

        provider.cache.onTileLoaded(tile, bitmap);

    }

    /**
     * A stale tile is handed to the listener and also reported as failed for this provider.
     */
    private void cacheTile(TileId tile, BitmapDrawable bitmap) {
        provider.cache.onTileLoaded(tile, bitmap);
        provider.cache.onTileFailed(tile, provider);
    }

    private void markFailed(TileId tile) {
        provider.removePending(tile);

        provider.cache.onTileFailed(tile, provider);
    }

    @Override
    public final void run() {
        while (true) {
            // get next pending tile
            TileId tile = nextPendingTile();
            if (tile == null) {
                break;
            }

            BitmapDrawable bitmap = null;
            try {
                bitmap = loadTile(tile);
            } catch (final UnknownHostException ex) {
                Log.e("TileProviderModule", "Tile loader can't continue: " + ex.getMessage());
                // Drops every pending and claimed tile, so this and the provider's other loaders
                // find nothing more to claim after their current tile unless new tiles arrive.
                provider.clear();
            } catch (Throwable th) {
                // the tile is marked as failed below
            }

            // Null covers both a missing tile and any exception from loadTile, including the
            // unknown-host case above.
            if (bitmap == null) {
                markFailed(tile);
                continue;
            }

            // handle bitmap
            if (StatefulBitmapDrawable.containsNegativeState(bitmap)) {
                cacheTile(tile, bitmap);
                continue;
            }

            onTileLoaded(tile, bitmap);
        }
    }

    protected abstract BitmapDrawable loadTile(TileId tile) throws UnknownHostException;

}
