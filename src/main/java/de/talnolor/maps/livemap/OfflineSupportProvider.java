/*
 * Supplies the offline tile path for a mode as the key of its tile layer group. Creating an
 * instance starts a TileDownloader for the mode's base package and registers the mode's offline
 * support under its id in the shared OfflinePathRegistry.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.hint.OfflinePathRegistry;
import de.talnolor.maps.location.KeyProvider;
import de.talnolor.maps.livemap2.TileDownloader;
import de.talnolor.maps.pojo.MapMode;

/**
 Provide key path to map tiles
 */

class OfflineSupportProvider implements KeyProvider {

    final MapModeChooser owner;
    private MapMode mode;

    OfflineSupportProvider(MapModeChooser owner, MapMode mode) {
        this.owner = owner;
        this.mode = mode;

        // start TileDownloader here
        new TileDownloader(owner.context, null, new OfflinePackageInfo(owner, mode)).start();
        OfflinePathRegistry.getInstance().register(mode.getId(), mode.getOfflineSupport());
    }

    @Override
    public String getKey() {
        // The path is fetched from the registry on each call instead of being cached here.
        return OfflinePathRegistry.getInstance().getOfflinePath(mode.getId(), owner.context);
    }
}
