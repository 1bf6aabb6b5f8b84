/*
 * Draws the visible map tiles onto the canvas, taking each from a tile provider. While a tile is
 * missing, it fills that square with a scaled part of a cached coarser tile. The provider is
 * started when the overlay is attached and stopped, with task cancelling, on detach or removal.
 * Each draw gets the tile ids and a half-tile offset from the visible-tiles helper and applies the
 * helper's canvas transform. It then draws each tile into a pixel rect shifted by that offset.
 */
package de.talnolor.maps.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.maps.Updatable;
import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tiles.source.ProviderTileSource;
import de.talnolor.maps.gesture.VisibleTiles;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.view.MapView;

import java.util.List;

public class TileOverlay extends Overlay {

    protected final TileProvider tileProvider;
    protected final VisibleTiles tileRenderer;
    /**
     * One rect is reused for every tile; drawTiles sets it afresh before each tile, so the offset
     * shift applied while drawing never carries over to the next tile.
     */
    private final Rect tileRect = new Rect();
    /**
     * Half the tile size, refreshed from the visible-tiles helper on each draw and subtracted from
     * both rect edges by whichever draw path paints the tile.
     */
    private int offset;
    private Updatable callback;

    public TileOverlay(@NonNull TileProvider tileProvider, @NonNull VisibleTiles tileRenderer) {
        this.tileProvider = tileProvider;
        this.tileRenderer = tileRenderer;
    }

    @Override
    public int getZIndex() {
        // Provider tile sources are stacked by their z-index. Any other source keeps the
        // default z-index.
        if (tileProvider.getTileSet() instanceof ProviderTileSource) {

            ProviderTileSource providerSource = (ProviderTileSource) tileProvider.getTileSet();
            return providerSource.getZIndex();
        }

        return super.getZIndex();
    }

    @Override
    public void onAttach(MapView mapView) {

        tileProvider.onStart();
        setVisible(true);
    }

    @Override
    public void onDetach(MapView mapView) {

        tileProvider.onStop(true);
        setVisible(false);

    }

    @Override
    public void onRemove() {

        tileProvider.onStop(true);
        setVisible(false);

    }

    /**
     * Drops the loaded tiles, so they are loaded again when next drawn.
     */
    public void clearTiles() {
        tileProvider.invalidate();
    }

    /**
     * Loads the visible tiles again: drops the loaded tiles and recomputes which are visible, then
     * tells the callback, if any.
     */
    public void refresh() {
        tileProvider.invalidate();
        tileRenderer.markDirty();
        if (callback != null) {
            callback.update();
        }
    }

    /**
     * @param callback told after each refresh, e.g. to redraw the map; may be null
     */
    public void setCallback(Updatable callback) {
        this.callback = callback;
    }

    /**
     * Getter für maximum zoom level
     */
    public int getMaxLevel() {
        return tileProvider.getMaxZoom();
    }

    /**
     * Getter für minimum zoom level
     */
    public int getMinLevel() {
        return tileProvider.getMinZoom();
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Tiles have no shadow, so the shadow pass draws nothing.
        if (shadow) {
            return;
        }

        final List<TileId> visibleTiles = tileRenderer.getVisibleTiles(tileProvider.getTileSet()
                .getName());
        offset = tileRenderer.getHalfTileSize();

        // The save count lets restoreToCount undo the helper's transform, so drawing after this
        // overlay is not transformed.
        int save = canvas.save();
        tileRenderer.applyTransform(canvas);

        drawTiles(canvas, mapView.getZoomLevel(), mapView.getTileMetrics().getTileSize(), visibleTiles);

        canvas.restoreToCount(save);
    }

    protected void drawTile(Canvas canvas, Drawable tile, Rect tileRect) {
        if (!(tile instanceof BitmapDrawable)) {
            return;
        }

        // The rect is shifted by the half-tile offset; a tile at column 1 with width 256 and
        // offset 128 covers x 128 to 384.
        tileRect.offset(-offset, -offset);
        tile.setBounds(tileRect);
        canvas.drawBitmap(((BitmapDrawable)tile).getBitmap(), null, tileRect, null);
    }

    private void drawTiles(Canvas canvas, int zoom, int tileWidth, List<TileId> tiles) {
        // Tiles per axis at this zoom; at zoom 3 that is 8, so only columns and rows 0 to 7 are
        // drawn and all others are skipped.
        final int maxZoom = 1 << zoom;

        // The visible tile count is what the provider receives here; it hands it on to its tile
        // cache to update the cache size.
        tileProvider.setZoomLevel(tiles.size());

        for (TileId tile : tiles) {
            if (tile.getColumn() >= 0 && tile.getColumn() < maxZoom && tile.getRow() >= 0 && tile.getRow() < maxZoom) {
                Drawable mapTile =
                        tileProvider.getDrawable(tile);

                tileRect.set(tile.getColumn() * tileWidth, tile.getRow() * tileWidth, tile.getColumn() * tileWidth
                        + tileWidth, tile.getRow() * tileWidth + tileWidth);

                if (mapTile != null) {
                    drawTile(canvas, mapTile, tileRect);
                } else {
                    // A missing tile first tries a cached ancestor up to three levels coarser, and
                    // only if none is found falls back to the level 0 tile.
                    if (!drawCoarserTile(canvas, tileRect, zoom, tile.getColumn(), tile.getRow())) {
                        drawFallbackTile(canvas, tileRect, zoom, tile.getColumn(), tile.getRow());
                    }
                }
            }
        }
    }

    private void drawFallbackTile(Canvas canvas, Rect tileRect, int zoom, int column, int row) {
        Rect src = new Rect();

        TileId coarserTile = new TileId(tileProvider.getTileSet().getName(), 0, 0, 0);

        Drawable bitmapDrawable =
                tileProvider.getTileCache().getTile(tileProvider.getTileSet(), coarserTile);

        if (bitmapDrawable == null || !(bitmapDrawable instanceof BitmapDrawable)) {
            return;
        }

        // The level 0 tile is cut into 2^zoom parts per axis; with size 256 at zoom 2 each part is
        // 64 pixels, so column 3, row 1 reads src 192,64 to 256,128.
        int tileSize = tileProvider.getTileSet().getTileSize() >> zoom;

        Bitmap coarserBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();

        int maxZoom = 1 << zoom;
        int x = (column % maxZoom) * tileSize;
        int y = (row % maxZoom) * tileSize;

        src.set(x, y, x + tileSize, y + tileSize);

        tileRect.offset(-offset, -offset);

        // Filtering smooths the bitmap as the small source square is scaled up to the full tile
        // rect.
        Paint mapBitmapPaint = new Paint();
        mapBitmapPaint.setFilterBitmap(true);

        canvas.drawBitmap(coarserBitmap, src, tileRect, mapBitmapPaint);
    }

    private boolean drawCoarserTile(Canvas canvas, Rect tileRect, int zoom, int column, int row) {
        Rect src = new Rect();

        Drawable bitmapDrawable;
        TileId coarserTile;

        // Levels zoom-1 down to zoom-3 are tried in order, so the nearest cached ancestor is used
        // and the method returns at the first hit.
        for (int i = zoom - 1; i >= zoom - 3; --i) {
            int shift = Math.abs(zoom - i);
            coarserTile = new TileId(tileProvider.getTileSet().getName(), i, column >> shift, row >>
                    shift);

            bitmapDrawable = tileProvider.getTileCache().getTile(tileProvider.getTileSet(),
                    coarserTile);

            if (bitmapDrawable == null || !(bitmapDrawable instanceof BitmapDrawable)) {
                continue;
            }

            Bitmap coarserBitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();
            // The ancestor's bitmap splits into 2^shift parts per axis; for zoom 5, column 13, row
            // 6 at shift 1 the ancestor is column 6, row 3, and a 256-pixel bitmap gives src 128,0
            // to 256,128.
            int tileSize = coarserBitmap.getWidth() >> shift;

            int maxZoom = 1 << shift;
            int x = (column % maxZoom) * tileSize;
            int y = (row % maxZoom) * tileSize;

            src.set(x, y, x + tileSize, y + tileSize);

            tileRect.offset(-offset, -offset);
            canvas.drawBitmap(coarserBitmap, src, tileRect, null);

            return true;
        }

        // False tells drawTiles that none of the three ancestors was cached, so it tries the level
        // 0 tile next.
        return false;
    }
}
