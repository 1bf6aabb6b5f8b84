/*
 * Describes tiles stored in a zip archive named after the cache, under the app's external "tiles"
 * directory. An optional download server comes from app config under MAP_SERVER_HAITI. Zip entry
 * paths and server URLs use the same shifted grid: zoom plus three, column plus 4·2^level, row
 * plus 3·2^level. Without a server, getTileUrl and getUrlPrefix return null. The name is the bare
 * cache name, and persistence is off unless the constructor is told otherwise.
 */
package de.talnolor.maps.tiles.source;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.maps.tiles.TileId;

import java.io.File;

public class LocalHaitiTileSource extends TileSource {

    private String cacheName;

    // path of the zip file containing the tiles
    private String zipPath;

    // url template of the tile server
    private String serverUrl;

    private boolean persistent = false;

    public LocalHaitiTileSource(@NonNull Context context, int minZoom, int maxZoom, int minTileSize, @NonNull String cacheName, boolean persistent) {
        super(context, "HAITI_LOCAL", minZoom, maxZoom, minTileSize, ".png");
        if (TextUtils.isEmpty(cacheName)) {
            throw new IllegalArgumentException("Cache can not be empty!");
        }
        this.cacheName = cacheName;
        // This must follow the cacheName assignment, because getZipPath builds the file name from
        // it.
        this.zipPath = getZipPath();
        this.persistent = persistent;
        // A null result here disables both getTileUrl and getUrlPrefix.
        this.serverUrl = AppConfig2.getInstance3().getString("MAP_SERVER_HAITI", null);
    }

    public LocalHaitiTileSource(@NonNull Context context, int minZoom, int maxZoom, int minTileSize, @NonNull String cacheName) {
        this(context, minZoom, maxZoom, minTileSize, cacheName, false);
    }

    public String getZipPath() {
        return new File(context.getExternalFilesDir("tiles"), cacheName + ".zip").getAbsolutePath();
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    public String getUrlPrefix() {
        if(serverUrl != null) {
            int index = serverUrl.indexOf("${");
            return index >= 0 ? serverUrl.substring(0, index) : serverUrl;
        }
        return null;
    }

    @Override
    public String getName() {
        return cacheName;
    }

    @Override
    public String getLocalPath() {
        return zipPath;
    }

    @Override
    public String getTileUrl(TileId tile) {
        if(serverUrl != null) {
            final int z = tile.getLevel() + 3;
            final long x = (long) Math.pow(2, tile.getLevel()) * 4 + tile.getColumn();
            final long y = (long) Math.pow(2, tile.getLevel()) * 3 + tile.getRow();

            // With no placeholders, the prefix is the whole server URL, and the cache/z/x/y path
            // is appended to it.
            if (!serverUrl.contains("${")) {
                // url without placeholders
                return new StringBuffer()
                        .append(getUrlPrefix())
                        .append(File.separator)
                        .append(cacheName)
                        .append(File.separator)
                        .append(z)
                        .append(File.separator)
                        .append(x)
                        .append(File.separator)
                        .append(y)
                        .append(getExtension())
                        .toString();
            } else {
                // Scale is always filled with 1, because this source keeps the base tile size on
                // every screen density.
                return serverUrl
                        .replace("${x}", "" + x)
                        .replace("${y}", "" + y)
                        .replace("${z}", "" + z)
                        .replace("${cache}", cacheName)
                        .replace("${scale}", "1");
            }
        }
        return null;
    }

    @Override
    public String getTilePath(TileId tile) {
        final int z = tile.getLevel() + 3;
        final long x = (long) Math.pow(2, tile.getLevel()) * 4 + tile.getColumn();
        final long y = (long) Math.pow(2, tile.getLevel()) * 3 + tile.getRow();

        // Example: level 0, column 0, row 0 gives cache/3/4/3.png inside the archive, since
        // Android uses '/' as the separator.
        return cacheName
                + File.separator
                + z
                + File.separator
                + x
                + File.separator
                + y
                + getExtension();
    }
}
