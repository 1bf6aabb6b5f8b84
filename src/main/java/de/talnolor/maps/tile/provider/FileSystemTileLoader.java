/*
 * Reads tiles from files under the configured tile directory, named by the source's tile path plus
 * the configured extension, and flags tiles whose file is older than the cache's maximum age so
 * the worker loop handles them as stale rather than fresh.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.tiles.source.TileSource;

import java.io.File;

public class FileSystemTileLoader extends TileLoader {

    final FileSystemTileProvider fileSystemTileProvider;

    public FileSystemTileLoader(FileSystemTileProvider provider, Context context) {
        super(provider, context);
        this.fileSystemTileProvider = provider;
    }

    @Override
    public BitmapDrawable loadTile(TileId tileId) {
        TileSource tileSource = fileSystemTileProvider.getTileSource();
        if (tileSource == null) {
            return null;
        }

        // For example, a tile path of 12/5/7 and an extension of .png give the file 12/5/7.png
        // inside the tile directory.
        File mapFile = new File(TileConfig.getTileDirectory(context),
                (fileSystemTileProvider.getTileSource().getTilePath(tileId) + TileConfig.getFileExtension())
        );

        if (!mapFile.exists()) {
            return null;
        }

        try {
            BitmapDrawable tile = fileSystemTileProvider.getTileSource().loadFromFile(mapFile.getPath());
            long ageLimit = System.currentTimeMillis() - fileSystemTileProvider.cacheConfig.getMaxAge();
            // With now at 1,000,000 ms and a maximum age of 100,000 ms the limit is 900,000, so a
            // file last modified at 850,000 is old.
            boolean isOld = mapFile.lastModified() < ageLimit;
            // mark it as negative
            if (isOld) {
                tile.setState(new int[]{-1});
            }
            return tile;
        } catch (Exception e) {
            // an unreadable file is reported as a missing tile
        }

        return null;
    }

}
