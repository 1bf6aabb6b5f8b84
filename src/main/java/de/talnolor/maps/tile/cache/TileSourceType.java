package de.talnolor.maps.tile.cache;

/**
 * Source types a {@link CachedTileProvider} can enable.
 */
public enum TileSourceType {
    /**
     * Use local file system as tile provider.
     */
    FILESYSTEM,

    /**
     * Download the tiles.
     */
    DOWNLOAD,

    /**
     * Use an archive as tile provider.
     */
    ZIPFILE
}
