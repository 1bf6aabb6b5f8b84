package de.talnolor.maps.gesture;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.widget.Scroller;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.view.MapView;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the map's scale, pivot and rotation and works out which tiles cover the rotated viewport.
 * The tile list is cached until markDirty is called.
 */
public class VisibleTiles {

    private MapView mapView;

    private Scroller scroller;

    private List<TileId> tiles;

    private float scale = 1.f;
    private float pivotX = 0.f;
    private float pivotY = 0.f;
    private float rotation = 0.f;
    private boolean dirty = true;
    private Point rotationCenter;

    private Matrix matrix = new Matrix();

    public VisibleTiles(@NonNull MapView mapView, @NonNull Scroller scroller) {
        this.mapView = mapView;
        this.scroller = scroller;
    }

    /**
     * Changing scale or pivot does not mark the tile list dirty. Only the rotation methods do that
     * here.
     */
    public void setScale(float scale, float pivotX, float pivotY) {
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void reset() {
        scale = 1.f;
        pivotX = 0.f;
        pivotY = 0.f;
    }

    public void rotate(float degrees, boolean relative) {
        if (relative) {
            // A relative rotation is subtracted, so a positive delta turns the map the opposite
            // way.
            rotation -= degrees;
        } else {
            rotation = degrees;
        }
        markDirty();
    }

    public void resetRotation() {
        rotation = 0.f;
        markDirty();
    }

    public float getRotation() {
        return rotation;
    }

    public Scroller getScroller() {
        return scroller;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * @return half of the map size in pixels at the current zoom level
     */
    public int getHalfTileSize() {
        // get the current projection
        final MapProjection projection = mapView.getProjection();
        // get half of the maximum size as middle
        final int middle = projection.getMapSize(projection.getZoom()) >> 1;
        // Example: a 1024-pixel map at the current zoom gives 512.
        return middle;
    }

    /**
     * @return 0 or the the maximum scrolling offset in latitude
     */
    public int getScrollOffsetX() {
        // get the current projection
        final MapProjection projection = mapView.getProjection();
        // the visible rect of the canvas
        final Rect visibleRect = mapView.getVisibleRect(null);
        // initialize min and max x and y
        int vbL = visibleRect.right - visibleRect.left, vbR = 0;
        double scaleX = 1.0;
        final int mapSize = projection.getMapSize(mapView.getMapTransform());
        if (vbL > mapSize) {
            vbL = mapSize / 2 - visibleRect.left;
        }
        if (visibleRect.bottom - visibleRect.top > mapSize) {
            vbR = -visibleRect.left - mapSize / 2;
            scaleX = (visibleRect.bottom - visibleRect.top) / (double) mapSize;
        }
        // get geopoints for the respective scrolling offsets
        final GeoPoint gLeft = projection.toGeoPoint(vbL, 0.0f, mapView.getMapTransform());
        final GeoPoint gRight = projection.toGeoPoint(vbR,
                visibleRect.bottom - visibleRect.top, mapView.getMapTransform());
        // return the maximum scrolling offsets as screen offsets
        return (int) ((gLeft.getLatitudeE6() - gRight.getLatitudeE6()) * scaleX);
    }

    /**
     * @return 0 or the the maximum scrolling offset in longitude
     */
    public int getScrollOffsetY() {
        // get the current projection
        final MapProjection projection = mapView.getProjection();
        // the visible rect of the canvas
        final Rect visibleRect = mapView.getVisibleRect(null);
        // initialize min and max x and y
        double scaleY = 1.0;
        int vbL = visibleRect.right - visibleRect.left, vbR = 0;
        final int mapSize = projection.getMapSize(mapView.getMapTransform());
        if (vbL > mapSize) {
            vbL = mapSize / 2 - visibleRect.left;
            scaleY = (visibleRect.right - visibleRect.left) / (double) mapSize;
        }
        if (visibleRect.bottom - visibleRect.top > mapSize) {
            vbR = -visibleRect.left - mapSize / 2;
        }
        // get geopoints for the respective scrolling offsets
        final GeoPoint gLeft = projection.toGeoPoint(vbL, 0.0f, mapView.getMapTransform());
        final GeoPoint gRight = projection.toGeoPoint(vbR,
                visibleRect.bottom - visibleRect.top, mapView.getMapTransform());
        // return the maximum scrolling offsets as screen offsets
        return (int) ((gLeft.getLongitudeE6() - gRight.getLongitudeE6()) * scaleY);
    }

    public void applyTransform(@NonNull Canvas canvas) {
        // Scale is applied before rotation. Rotation applies only after a tile list has been
        // computed, because rotationCenter is set there.
        canvas.scale(scale, scale, pivotX, pivotY);
        if (rotationCenter != null) {
            canvas.rotate(rotation, rotationCenter.x, rotationCenter.y);
        }
    }

    /**
     * Moves the map's centre to the position, scrolling there when animated.
     */
    public void moveCamera(@NonNull GeoPoint position, boolean animate) {
        if (animate) {
            mapView.getMapController().animateTo(position, null);
        } else {
            mapView.setCenter(position);
        }
        markDirty();
    }

    public void markDirty() {
        dirty = true;
    }

    public List<TileId> getVisibleTiles(String cacheName) {

        // The list is rebuilt only while dirty. Otherwise the last computed list is reused.
        if (dirty) {
            // get the current projection
            final MapProjection projection = this.mapView.getProjection();

            final int level = projection.getZoom();

            final int middle = getHalfTileSize();
            final GeoPoint middleGP = mapView.getCenter();

            // re-apply the current center of the map
            this.mapView.setCenter(middleGP);

            Rect screenBB = mapView.getVisibleRect(null);
            Point centerXY = projection.toPoint(middleGP, null);
            // Map center in screen coordinates, used as the canvas rotation pivot.
            centerXY.offset(screenBB.left, screenBB.top);

            rotationCenter = centerXY;

            Matrix translateMatrix = new Matrix();
            // Shifts by the visible rect's origin plus half the map size.
            translateMatrix.setTranslate(screenBB.left + middle, screenBB.top + middle);

            // get the viewport's corner points
            final Point v0 = projection.toPoint(projection.toGeoPoint(0.0f, 0.0f), null);
            final Point v1 = projection.toPoint(projection.toGeoPoint(0.0f, mapView.getHeight()), null);
            final Point v2 = projection.toPoint(projection.toGeoPoint(mapView.getWidth(), 0.0f), null);
            final Point v3 = projection.toPoint(projection.toGeoPoint(mapView.getWidth(), mapView.getHeight()), null);

            // expand the polygon by half a tile on every side
            final float offset = 0.5f * projection.getTileSize();
            // Corners are listed in v0, v2, v3, v1 order so the quad runs around its edge:
            // top-left, top-right, bottom-right, bottom-left. With 256-pixel tiles the padding is
            // 128 pixels.
            float[] polygonArray = {
                    v0.x - offset, v0.y - offset,
                    v2.x + offset, v2.y - offset,
                    v3.x + offset, v3.y + offset,
                    v1.x - offset, v1.y + offset
            };

            float[] rotCenter = new float[]{(v2.x - v0.x) / 2f, (v1.y - v0.y) / 2f};

            //  Map vertices of the polygon onto actual coordinates
            translateMatrix.mapPoints(polygonArray);
            translateMatrix.mapPoints(rotCenter);

            Matrix polyRotationMatrix = new Matrix();
            // Rotates the padded quad opposite to the map rotation, around the viewport center.
            polyRotationMatrix.setRotate(-1 * rotation, rotCenter[0], rotCenter[1]);
            polyRotationMatrix.mapPoints(polygonArray);
            // finally divide the respective coordinates by the tilesize to get the actual tile polygon points
            final Point p0 = new Point((int) (polygonArray[0] / projection.getTileSize()), (int) (polygonArray[1] / projection.getTileSize()));
            final Point p1 = new Point((int) (polygonArray[2] / projection.getTileSize()), (int) (polygonArray[3] / projection.getTileSize()));
            final Point p2 = new Point((int) (polygonArray[4] / projection.getTileSize()), (int) (polygonArray[5] / projection.getTileSize()));
            final Point p3 = new Point((int) (polygonArray[6] / projection.getTileSize()), (int) (polygonArray[7] / projection.getTileSize()));

            /** Get the bounding box of the polygon points  **/
            final int bbLeft = Math.max(Math.min(Math.min(Math.min(p0.x, p1.x), p3.x), p2.x), 0);
            final int bbRight = Math.min(Math.max(Math.max(Math.max(p0.x, p1.x), p3.x), p2.x), projection.getMapSize(level) / projection.getTileSize() - 1);
            final int bbTop = Math.max(Math.min(Math.min(Math.min(p0.y, p1.y), p3.y), p2.y), 0);
            final int bbBottom = Math.min(Math.max(Math.max(Math.max(p0.y, p1.y), p3.y), p2.y), projection.getMapSize(level) / projection.getTileSize() - 1);

            // The array has two spare cells beyond the box. markCell drops points left or right of
            // it and moves points above or below it onto the nearest row. Corners and four Bresenham edges form a
            // closed convex outline, which fillRows then fills column by column.
            int width = bbRight - bbLeft + 2;
            int height = bbBottom - bbTop + 2;

            // initialiting 2D boolean array to store the polygon vertices
            final boolean[][] visibility = new boolean[width][height];
            // mark the polygon points in the visibility array
            markCell(visibility, p0.x, p0.y, bbLeft, bbTop);
            markCell(visibility, p3.x, p3.y, bbLeft, bbTop);
            markCell(visibility, p1.x, p1.y, bbLeft, bbTop);
            markCell(visibility, p2.x, p2.y, bbLeft, bbTop);

            // rasterize the respective boundary lines of the polygon and mark those points in the visibility array
            drawLine(p1.x, p1.y, p0.x, p0.y, visibility, bbLeft, bbTop);
            drawLine(p0.x, p0.y, p3.x, p3.y, visibility, bbLeft, bbTop);
            drawLine(p3.x, p3.y, p2.x, p2.y, visibility, bbLeft, bbTop);
            drawLine(p2.x, p2.y, p1.x, p1.y, visibility, bbLeft, bbTop);

            // fill the resulting rasterization
            fillRows(visibility);

            final List<TileId> visible = new LinkedList<>();

            // iterate through the rows and columns and fetch the visible area from the array
            for (int x = bbLeft; x <= bbRight; x++) {
                for (int y = bbTop; y <= bbBottom; y++) {
                    // check if the respective tile is visible and if so, put it into the list of visible tiles
                    if (visibility[x - bbLeft][y - bbTop]) {
                        // Ids are stored without a cache name. The name is added only in the
                        // copies handed out below.
                        visible.add(new TileId("", level, x, y));
                    }
                }
            }
            tiles = visible;

            dirty = false;
        }

        // hand out a copy carrying the cache name
        if (!cacheName.isEmpty()) {
            // Copies are made only for a non-empty cache name. With an empty name the cached list
            // itself is returned and shared with the caller.
            final List<TileId> copy = new LinkedList<TileId>();
            for (TileId tileId : tiles) {
                copy.add(new TileId(cacheName, tileId.getLevel(), tileId.getColumn(), tileId.getRow()));
            }
            return copy;
        }
        return tiles;
    }

    public List<TileId> getCachedTiles() {
        return tiles;
    }

    /**
     * Marks the given x,y-coordinate pair into the array by subtracting the respective left and top values. If the column then lies inside the array, the cell is marked as true, with the row moved onto the nearest row of the array.
     *
     * @param array - the respective array for marking
     * @param x     - x value
     * @param y     - y value
     * @param l     - left, i.e. minimum x value
     * @param t     - top, i.e. minimum y value
     */
    private void markCell(boolean[][] array, int x, int y, int l, int t) {
        // The compound assignment shifts x into an array index. The cell is written only when
        // the column lies inside the array, and y is kept within the column's rows.
        if ((x -= l) >= 0 && x < array.length) {
            y = Math.max(0, Math.min(y - t, array[x].length - 1));
            array[x][y] = true;
        }
    }

    /**
     * Draws an integer line between two points given by their x/y pairs
     *
     * @param x0    - x value of the lines start point
     * @param y0    - y value of the lines start point
     * @param x1    - x value of the lines end point
     * @param y1    - y value of the lines end point
     * @param array - the respective array for marking
     * @param l     - the left offset
     * @param t     - the top offset
     */
    private void drawLine(int x0, int y0, int x1, int y1, boolean[][] array,
                          int l, int t) {
        // Integer Bresenham line. err tracks the distance to the ideal line, each step moves in x,
        // y or both, and both endpoints are marked.
        final int dx = Math.abs(x1 - x0);
        final int sx = x0 < x1 ? 1 : -1;
        final int dy = -Math.abs(y1 - y0);
        final int sy = y0 < y1 ? 1 : -1;
        int err = dx + dy, e2; /* error value e_xy */
        while (true) { /* loop */
            markCell(array, x0, y0, l, t);
            if (x0 == x1 && y0 == y1) {

                break;
            }
            e2 = 2 * err;
            if (e2 > dy) {
                err += dy; /* e_xy+e_x > 0 */
                x0 += sx;
            }
            if (e2 < dx) {
                err += dx; /* e_xy+e_y < 0 */
                y0 += sy;
            }
        }
    }

    private void fillRows(boolean[][] polygonCells) {
        for (int col = 0; col < polygonCells.length; col++) {
            // Each column inside the outline's span holds at least one marked cell. A column with
            // none would be filled entirely, since top and bottom keep their initial values.
            int top = 0;
            int bottom = polygonCells[col].length - 1;

            // search for the first hit from the top to the bottom edge of the array
            for (int row = top; row <= bottom; row++) {
                if (polygonCells[col][row]) {
                    top = row;
                    break;
                }
            }

            // search for the first hit from the bottom to the top edge of the array
            for (int row = bottom; row >= top; row--) {
                if (polygonCells[col][row]) {
                    bottom = row;
                    break;
                }
            }

            // fill in between the found indices
            for (int row = top; row <= bottom; row++) {
                polygonCells[col][row] = true;
            }
        }
    }

}
