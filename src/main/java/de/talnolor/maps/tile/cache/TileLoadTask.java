package de.talnolor.maps.tile.cache;

import de.talnolor.maps.tiles.TileId;

/**
 * Simple {@link Runnable} used to queue a tile load task.
 */
class TileLoadTask implements Runnable {
    final CachedTileProvider owner;
    final TileId tile;

    /**
     * Constructor
     *  @param owner Reference to the owner {@link CachedTileProvider}
     * @param tile Tile to queue
     */
    TileLoadTask(CachedTileProvider owner, TileId tile) {
        this.owner = owner;
        this.tile = tile;
    }

    @Override
    public void run() {
        boolean pending;

        // Check and add again under the lock so two tasks for the same tile start only one load.
        synchronized (owner.pendingTiles) {
            pending = owner.pendingTiles.contains(tile);
        }

        if (!pending) {
            synchronized (owner.pendingTiles) {

                if (owner.pendingTiles.contains(tile)) {
                    return;
                }

                owner.pendingTiles.add(tile);
            }

            if (!owner.sources.isEmpty()) {
                // Loading always starts with the first loader. Later loaders are used only through
                // onTileFailed.
                owner.sources.get(0).loadTileAsync(tile);
            }
        }
    }
}
