package de.talnolor.maps.target.config;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.gesture.MapProjection;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view2.MapOptions;

/**
 * Picks the zoom at which given spans, in E6 units, fit the padded view, then stores it and the
 * resulting view bounds in the options.
 */
public class FittedMapConfigLayer extends MapConfigLayer {

    private int maxWidth, maxHeight, padding;

    /**
     * The parameter order is height before width, unlike the field declaration.
     */
    public FittedMapConfigLayer(GeoPoint center, MapOptions config, int maxHeight, int maxWidth, int padding) {
        super(center, config);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.padding = padding;
    }

    @Override
    public void attachView(@NonNull MapView view) {
        super.attachView(view);

        int zoomHeight = zoomForHeight(maxHeight, view);
        int zoomWidth = zoomForWidth(maxWidth, view);

        // The smaller zoom makes both spans fit. Clamping at 0 matters because the helpers return
        // -1 when level 0 already fits.
        config.setZoom(Math.max(Math.min(zoomHeight, zoomWidth), 0));
        config.setPoints(computeViewBounds(view));
    }

    /**
     * Returns the zoom level just below the first one at which the padded
     * view height covers no more than the given height (in E6 units).
     */
    private int zoomForHeight(int height, MapView view) {
        int i = 0;

        double fullHeight = view.getProjection().getWorldHeight() * 1e6; // full world height in e6
        double ceilHeight = (view.getHeight() - 2 * padding); // w/o padding

        MapProjection mapProjection = view.getProjection();
        double widthPx = mapProjection.getMapSizePx(0);

        // Covered span equals view px / map px times the world span. Example with a 512 px padded
        // view: if the map is 256 px at level 0 and doubles per level, the view covers 2, 1, then
        // 0.5 world spans. A limit of half the world stops the loop at level 2.
        while (( ceilHeight / widthPx * fullHeight ) > height) {
            widthPx = view.getProjection().getMapSizePx(++i);
        }
        // Steps back one level: the result is the last level whose span still exceeded the limit,
        // so 1 in the example and -1 if level 0 already fits.
        i--;

        return i;
    }

    /**
     * Returns the zoom level just below the first one at which the padded
     * view width covers no more than the given width (in E6 units).
     */
    private int zoomForWidth(int width, MapView view) {
        int i = 0;

        double fullWidth = view.getProjection().getWorldWidth() * 1e6; // full world width in e6
        double ceilWidth = (view.getWidth() - 2 * padding); // w/o padding

        MapProjection mapProjection = view.getProjection();
        double widthPx = mapProjection.getMapSizePx(0);

        // Same search as zoomForHeight, using the view width and world width.
        while (( ceilWidth / widthPx * fullWidth ) > width) {
            widthPx = view.getProjection().getMapSizePx(++i);
        }
        i--;

        return i;
    }

    private GeoPoint[] computeViewBounds(MapView view) {
        // A view that is not laid out has no bounds, so null is returned and stored in the
        // options.
        if (view.getWidth() > 0 && view.getHeight() > 0) {

            // von der Center-Position zum linken, rechten etc. Rand

            GeoPoint center = view.getCenter();
            int west = view.getVisibleRegion().getLatitudeSpan();
            int north = view.getVisibleRegion().getLongitudeSpan();

            // Each corner is the view center offset by half of each visible span.
            GeoPoint nw = new GeoPoint(center.getLatitudeE6() - (west / 2), center.getLongitudeE6() + (north / 2));
            GeoPoint se = new GeoPoint(center.getLatitudeE6() + (west / 2), center.getLongitudeE6() - (north / 2));

            return new GeoPoint[]{nw, se};
        }

        return null;
    }

}
