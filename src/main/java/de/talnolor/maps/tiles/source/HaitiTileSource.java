/*
 * Builds tile URLs for a server whose grid is offset from the map's own tile numbering. Each tile
 * moves three zoom levels up, shifts by 4·2^level columns and 3·2^level rows, and is then
 * substituted into the template's ${x}/${y}/${z}/${cache}/${scale} placeholders. When the template
 * has no placeholders, the URL is built as base/cache/z/x/y plus the extension. Double-size
 * 512-pixel tiles are used only on screens with a density of at least 2 whose template contains
 * ${scale}.
 */
package de.talnolor.maps.tiles.source;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.maps.tiles.TileId;

import java.io.File;

public class HaitiTileSource extends TileSource {

    private boolean retina;

    private String cacheName;

    private String urlTemplate;

    public HaitiTileSource(@NonNull Context context, int minZoom, int maxZoom, int minTileSize,
                           @NonNull String cacheName, @NonNull String urlTemplate) {
        super(context, "HAITI", minZoom, maxZoom, minTileSize, ".png");
        // The cache name is required because it becomes part of the source name and every URL.
        if (TextUtils.isEmpty(cacheName)) {
            throw new IllegalArgumentException("Cache can not be empty!");
        }
        this.cacheName = cacheName;
        this.urlTemplate = urlTemplate;
        retina = context.getResources().getDisplayMetrics().density >= 2.0f && this.urlTemplate != null && this.urlTemplate.contains("${scale}");
    }

    public String getUrlBase() {
        // Returns the text before the first placeholder, or the whole template when there is none.
        int index = urlTemplate.indexOf("${");
        return index >= 0 ? urlTemplate.substring(0, index) : urlTemplate;
    }


    @Override
    public int getTileSize() {
        return retina ? 512 : 256;
    }

    @Override
    public String getName() {
        return super.getName() + File.separator + cacheName;
    }

    @Override
    public String getTileUrl(TileId tile) {

        final int z = tile.getLevel() + 3;
        // Example: level 2, column 1, row 0 gives z 5, x = 4*4+1 = 17 and y = 3*4+0 = 12.
        final long x = (long) Math.pow(2, tile.getLevel()) * 4 + tile.getColumn();
        final long y = (long) Math.pow(2, tile.getLevel()) * 3 + tile.getRow();

        if (!urlTemplate.contains("${")) {
            // url without placeholders
            return new StringBuffer()
                    .append(getUrlBase())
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
            return urlTemplate
                    .replace("${x}", "" + x)
                    .replace("${y}", "" + y)
                    .replace("${z}", "" + z)
                    .replace("${cache}", cacheName)
                    .replace("${scale}", retina ? "2" : "1");
        }
    }

}
