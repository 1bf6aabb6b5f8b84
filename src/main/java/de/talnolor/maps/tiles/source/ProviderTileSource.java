/*
 * Adapts a MapTileSource to the TileSource API. It takes the provider's id as the name, its tile
 * width as the tile size, and .png as the extension. URLs and the z-index come from the provider,
 * and the local path is the provider's name.
 */
package de.talnolor.maps.tiles.source;

import android.content.Context;

import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.tiles.TileId;

import java.io.File;

/**
 * Wraps a {@link MapTileSource} so it can be used as a {@link TileSource}.
 */
public class ProviderTileSource extends TileSource {
    private MapTileSource provider;

    public ProviderTileSource(Context context, MapTileSource source, int minZoom, int maxZoom) {
        super(context, source.getId(), minZoom, maxZoom, source.getTileWidth(), ".png");

        provider = source;
    }

    @Override
    public String getTileUrl(TileId tile) {
        // The provider is asked twice: once for the null check and once for the conversion to
        // text.
        return provider.getTileUrl(tile.getLevel(), tile.getColumn(), tile.getRow()) != null
                ? provider.getTileUrl(tile.getLevel(), tile.getColumn(), tile.getRow()).toExternalForm()
                : null;
    }

    @Override
    public String getLocalPath() {
        return provider.getName();
    }

    @Override
    public String getName() {
        return super.getName() + File.separator + provider.getId();
    }

    // z-index reported by the wrapped provider
    public int getZIndex() {
        return provider.getZIndex();
    }
}
