/*
 * Main-thread task that registers a tile source as a map listener on its group's screen;
 * ConfigTileSource posts it while a notice is still missing.
 */
package de.talnolor.maps.reachability;

class TileSourceRefreshTask implements Runnable {
    final ConfigTileSource tileSource;

    TileSourceRefreshTask(ConfigTileSource tileSource) {
        this.tileSource = tileSource;
    }

    @Override
    public void run() {
        tileSource.owner.screen.addMapListener(tileSource);
    }
}
