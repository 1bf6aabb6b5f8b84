/*
 * Shows a static network map as a tiled, non-rotating map view with a legend menu entry. The view
 * is built on the first onCreateView and reused afterwards. Tiles come from a local zip file when
 * the offline tile set has a URI, and from a remote base URI otherwise. The legend handler set up
 * in the constructor stores its menu entry in legendAction and reads legendTarget when the entry
 * is chosen.
 */
package de.talnolor.maps.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.tile.cache.CachedTileProvider;
import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tile.cache.TileSourceType;
import de.talnolor.maps.tiles.source.HaitiTileSource;
import de.talnolor.maps.tiles.source.LocalHaitiTileSource;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.view.MapView;
import de.talnolor.tracking.TrackingManager;

public class NetworkMapFragment extends TalnolorFragment {

    private MapView mapView;

    private OfflineTileSet mapConfig;

    /**
     * Address of the legend page; while null, choosing the legend entry is passed on to the
     * default menu handling.
     */
    String legendTarget;

    MenuEntry legendAction;

    public NetworkMapFragment(AppHost context, TalnolorFragment screen,
                              OfflineTileSet mapConfig) {
        super(context);
        setActionListener(new LegendPageHandler(this, talnolorContext, this, screen));
        this.mapConfig = mapConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built once; later calls reuse the same view and only track the screen again.
        if (mapView == null) {
            mapView = new MapView(getContext());
            TileProvider p = new CachedTileProvider(getContext(), mapView);

            TileSource tileSource;
            if (mapConfig.hasUri()) {
                tileSource = new LocalHaitiTileSource(
                        getContext(), 0, 4, 256, mapConfig.getFileBaseName());
                // The local zip set gets only the zip source; a remote set gets both the
                // filesystem and the download source.
                p.addSource(TileSourceType.ZIPFILE);
            } else {
                tileSource = new HaitiTileSource(
                        getContext(), 0, 4, 256, mapConfig.getFileBaseName(), mapConfig.getBaseUri());
                p.addSource(TileSourceType.FILESYSTEM);
                p.addSource(TileSourceType.DOWNLOAD);
            }


            mapView.setTileProvider(p);
            mapView.setTileSource(tileSource);
            mapView.setRotationEnabled(false);
            // Must come after setTileSource, since the minimum zoom is derived from that source's
            // tile size.
            finish();

            mapView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.haf_background));
        }

        TrackingManager.trackScreen(getActivity(), "networkmap");
        return mapView;
    }

    @Override
    public View getContentView() {
        return mapView;
    }

    /**
     * Sets the minimum zoom so the map at that zoom is at least as large as the screen's longer
     * side. Example: a tile size of 256 on a 1080 by 1920 screen doubles to 512, 1024 and 2048, so
     * the minimum zoom is 3; a tile already at least as large as that side gives 0.
     */
    private void finish() {
        DisplayMetrics metrics = new DisplayMetrics();
        talnolorContext.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int largestSide;
        if (metrics.heightPixels > metrics.widthPixels) {
            largestSide = metrics.heightPixels;
        } else {
            largestSide = metrics.widthPixels;
        }

        // Double the tile size until it covers the longer screen side; the steps give the zoom level.
        int currentSize = mapView.getTileSource().getTileSize();
        int zoom = 0;
        while (currentSize < largestSide) {
            currentSize *= 2;
            zoom++;
        }
        mapView.setMinZoomLevel(zoom);
    }
}
