/*
 * Serves Google map tile URLs from a MapTileSource, using the tile size given to the constructor.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.model.UrlTileProvider;

import de.talnolor.maps.MapTileSource;

import java.net.URL;

class TalnolorTileProvider extends UrlTileProvider {

    final GoogleMapFragment mapFragment;
    final MapTileSource source;

    TalnolorTileProvider(GoogleMapFragment mapFragment, int tileWidth, int tileHeight, MapTileSource tileSource) {
        super(tileWidth, tileHeight);
        this.mapFragment = mapFragment;
        this.source = tileSource;
    }

    @Override
    public URL getTileUrl(int x, int y, int z) {
        // The source takes the zoom first, so the arguments are reordered. For example, tile (3,
        // 5) at zoom 4 calls getTileUrl(4, 3, 5).
        return source.getTileUrl(z, x, y);
    }
}
