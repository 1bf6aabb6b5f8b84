package de.talnolor.maps.gesture;

import android.content.Context;

import de.talnolor.maps.tiles.CacheConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static settings of the tile engine: directories, file extension, thread counts and zoom range.
 */
public final class TileConfig {

    /** Cached tiles are outdated after one week. */
    private static final CacheConfig CACHE_CONFIG = new CacheConfig(7L * 24 * 60 * 60 * 1000);

    /** One File per path, so callers can synchronize on the returned directory. */
    private static final Map<String, File> DIRECTORIES = new HashMap<>();

    private TileConfig() {
    }

    public static CacheConfig getCacheConfig() {
        return CACHE_CONFIG;
    }

    /**
     * @return the directory of downloaded tiles in the app's cache
     */
    public static File getCacheDirectory(Context context) {
        return directory(new File(context.getCacheDir(), "tiles"));
    }

    /**
     * @return the directory of tiles stored with the app's files (offline tile sets)
     */
    public static File getTileDirectory(Context context) {
        return directory(new File(context.getFilesDir(), "tiles"));
    }

    private static synchronized File directory(File dir) {
        File known = DIRECTORIES.get(dir.getPath());
        if (known == null) {
            known = dir;
            DIRECTORIES.put(dir.getPath(), known);
        }
        return known;
    }

    public static String getFileExtension() {
        return ".tile";
    }

    public static int getDownloadThreadCount() {
        return 4;
    }

    public static int getFileSystemThreadCount() {
        return 2;
    }

    public static int getZipThreadCount() {
        return 1;
    }

    /** Lowest zoom level a tile set can have. */
    public static int getMinValue() {
        return 0;
    }

    /** Highest zoom level a tile set can have. */
    public static int getMaxValue() {
        return 22;
    }

    public static int getDefaultMinZoom() {
        return 0;
    }

    public static int getDefaultMaxZoom() {
        return 18;
    }
}
