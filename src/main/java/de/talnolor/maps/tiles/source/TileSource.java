package de.talnolor.maps.tiles.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tiles.StatefulBitmapDrawable;
import de.talnolor.maps.tiles.TileId;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * Base for map tile sources. It holds the zoom range, tile size and cache file extension, and
 * decodes tiles downsampled towards the projection's tile size.
 */
public abstract class TileSource {
    protected final Context context;
    private final String name;
    private final String extension;
    private final int minZoom;
    private final int maxZoom;
    // size / width/height in pixels of the (quadratic) tiles
    private final int tileSize;

    private TileProvider tileConfig;

    public TileSource(Context context, String name, int minZoom,
                      int maxZoom, int tileSize, String extension) {
        // Upper-cased with a fixed locale, so the name, and the cache directory built from it, do
        // not depend on the device's default locale.
        this.name = name.toUpperCase(Locale.GERMAN);
        this.context = context;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.extension = extension;
    }

    public void setTileConfig(TileProvider tileConfig) {
        this.tileConfig = tileConfig;
    }

    /**
     * Get the name of this tile source.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the filename extension for the cached tiles.
     *
     * @return The filename extension.
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Get the minimum zoom level.
     *
     * @return the min zoom level
     */
    public int getMinZoom() {
        return minZoom;
    }

    /**
     * Get the maximum zoom level.
     *
     * @return the max zoom level
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    public int getTileSize() {
        return tileSize;
    }

    /**
     * get the tile url depending on the zoom level and position.
     *
     * @param tile Tile id
     * @return tile url string
     */
    public abstract String getTileUrl(TileId tile);

    /**
     * is the data from this source persistent on the device?
     * @return true if the data is persistent
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * get the local source's path from where to extract the tiles'
     * image data, if at all.
     * @return the local path or null if there is no local source
     */
    public String getLocalPath() {
        return null;
    }

    /**
     * Load a bitmap from a file, decode it to the correct
     * size and return a drawable. An undecodable file is deleted.
     *
     * @param path The file from which to decode the bitmap.
     * @return The bitmap drawable.
     */
    public BitmapDrawable loadFromFile(String path) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Falls back to 256 pixels when no tile config has been set.
            int optimal = 256;
            if (tileConfig != null)
                optimal = tileConfig.getMapView().getProjection()
                        .getTileSize();
            // The check keeps a zero or negative tile size out of the division. Example: a
            // 1024-pixel image with 256-pixel tiles gives inSampleSize 4. An image smaller than
            // the tile size gives 0, which max raises to 1.
            if (optimal > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // This first pass reads only the image dimensions and allocates no pixels.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                int bh = bounds.outWidth;
                int bw = bounds.outHeight;
                opt.inSampleSize = Math.max(1,
                        Math.min(bh / optimal, bw / optimal));
            }
            // The tile cache sees the finished options right before the real decode.
            if (tileConfig != null)
                tileConfig.getTileCache().applyReusableBitmap(opt);
            Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
            if (bitmap != null) {
                return new StatefulBitmapDrawable(context.getResources(),
                        bitmap);
            }
            // clean up invalid given file
            new File(path).delete();
        } catch (OutOfMemoryError error) {
            String errorMessage = "@getDrawable(String): " + error.getMessage();
            // On out-of-memory a collection is requested and null is returned instead of a
            // drawable.
            System.gc();
        } catch (Throwable nonNormalThrowable) {
            String errorMessage = "@getDrawable(String): Error deleting invalid file at "
                    + path;
        }
        return null;
    }

    /**
     * Load a bitmap from a given inputStream, decode it to the correct
     * size and return a drawable.
     *
     * @param inputStream The stream from which to decode the bitmap.
     * @return The bitmap drawable.
     */
    public BitmapDrawable loadFromStream(InputStream inputStream) {
        try {
            // buffer the stream so it can be reset after reading the bounds
            BufferedInputStream bis = new BufferedInputStream(inputStream,
                    8192);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int optimal = 256;
            if (tileConfig != null)
                optimal = tileConfig.getMapView().getProjection()
                        .getTileSize();
            if (optimal > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // The mark limit equals the buffer size. If the bounds pass reads more than 8192
                // bytes, reset throws and the method returns null.
                bis.mark(8192);
                BitmapFactory.decodeStream(bis, null, bounds);
                bis.reset();
                int bh = bounds.outWidth;
                int bw = bounds.outHeight;
                opt.inSampleSize = Math.max(1,
                        Math.min(bh / optimal, bw / optimal));
            }
            if (tileConfig != null)
                tileConfig.getTileCache().applyReusableBitmap(opt);
            Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opt);
            if (bitmap != null)
                return new StatefulBitmapDrawable(context.getResources(),
                        bitmap);
        } catch (Exception error) {
            String errorMessage = "@getDrawable(InputStream): " + error.getMessage();
            System.gc();
        }
        return null;
    }

    /**
     * Relative cache path built from getName(), so subclasses that override the name change the
     * directory. Example: "OSM/12/2200/1343.png" with a slash separator.
     */
    public String getTilePath(TileId tile) {
        return getName() + File.separator + tile.getLevel() + File.separator
                + tile.getColumn() + File.separator + tile.getRow() + getExtension();
    }
}
