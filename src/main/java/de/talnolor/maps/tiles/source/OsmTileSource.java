/*
 * Builds tile URLs from templates read from app config, filling zoom, column and row directly from
 * the tile id. Double-size tiles are chosen on screens with a density of at least 2 when the main
 * template has ${scale} or a retina template exists. The retina template is preferred when
 * present; otherwise ${scale} gets 2. Language placeholders are filled last.
 */
package de.talnolor.maps.tiles.source;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.net.UrlRequest;

public class OsmTileSource extends TileSource {
    private boolean retina;
    /**
     * Field initializers run before the constructor body, so both templates are already read when
     * retina is computed.
     */
    private String osmUrl = AppConfig2.getInstance3().getString("MAP_SERVER_OSM", null);
    private String osmRetinaUrl = AppConfig2.getInstance3().getString("MAP_SERVER_OSM_RETINA", null);

    public OsmTileSource(@NonNull Context context, int minZoom, int maxZoom) {
        super(context, "OSM", minZoom, maxZoom, 256, ".png");
        retina = context.getResources().getDisplayMetrics().density >= 2.0f &&
                (osmUrl != null && osmUrl.contains("${scale}") || osmRetinaUrl != null);
    }

    @Override
    public int getTileSize() {
        return retina ? 512 : 256;
    }

    @Override
    public String getTileUrl(TileId tile) {
        String urlTemplate;

        if (retina && osmRetinaUrl != null) {
            urlTemplate = osmRetinaUrl
                    .replace("${x}", "" + tile.getColumn())
                    .replace("${y}", "" + tile.getRow())
                    .replace("${z}", "" + tile.getLevel());
        } else {
            urlTemplate = osmUrl
                    .replace("${x}", "" + tile.getColumn())
                    .replace("${y}", "" + tile.getRow())
                    .replace("${z}", "" + tile.getLevel())
                    .replace("${scale}", retina ? "2" : "1");
        }

        return UrlRequest.replaceLanguagePlaceholders(context, urlTemplate);
    }
}
