/*
 * Two-level tile cache that joins the kilobyte-sized BitmapLruCache in memory with FileTileCache
 * on disk, using one BitmapPool filled from memory entries as they are removed. Reads take the
 * read lock and writes to memory take the write lock. updateCacheSize grows the memory budget to
 * fit the visible tiles. When the heap has no room for that growth, memoryFull turns on the
 * fallback from memory to disk in getTile.
 */
package de.talnolor.maps.tilecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;

import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.tiles.TileId;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TileCache {

  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  private final LruCache<TileId, BitmapDrawable> memoryCache;
  private final TileStore fileCache;
  /**
   * Set by updateCacheSize when the memory cache could not grow; only then does getTile read from
   * disk.
   */
  private boolean memoryFull = false;
  private final BitmapPool bitmapPool = new BitmapPool();

  public TileCache(Context context) {
    memoryCache = new BitmapLruCache(context, bitmapPool);
    fileCache = new FileTileCache(context);
  }

  public Drawable getTile(TileSource tileSource, TileId tileId) {
    lock.readLock().lock();
    try {
      Drawable drawableBitmap = memoryCache.get(tileId);
      // While memoryFull is false, a memory miss returns null without trying the disk.
      if (memoryFull && drawableBitmap == null) {
        Drawable drawable = fileCache.loadTile(tileSource, tileId);
        if (drawable != null && drawable instanceof BitmapDrawable) {
          memoryCache.put(tileId, (BitmapDrawable) drawable);
        }
        return drawable;
      }
      return drawableBitmap;
    } finally {
      lock.readLock().unlock();
    }
  }

  /**
   * Every non-null tile is compressed to PNG and written to disk, even when cacheInMemory is
   * false.
   */
  public void putTile(TileSource tileSource, TileId tileId, BitmapDrawable newDrawable, boolean cacheInMemory) {

    if (newDrawable != null) {
      if (cacheInMemory) {
        lock.writeLock().lock();
        memoryCache.put(tileId, newDrawable);
        lock.writeLock().unlock();
      }
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      final Bitmap bitmap = newDrawable.getBitmap();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      byte[] bitmapdata = stream.toByteArray();
      fileCache.saveTile(tileSource, tileId, new ByteArrayInputStream(bitmapdata));
    }
  }

  /**
   * @param tilesToLoad num tiles maximum to load
   */
  public void updateCacheSize(@NonNull TileProvider tileProvider, int tilesToLoad) {

    // instances on map
    float numTileInstances = tilesToLoad * 1.05f;

    // calculated max size
    int memoryCalculated = (int) (numTileInstances * (tileProvider.getTileSet().getTileSize() * tileProvider.getTileSet().getTileSize() * 4 / 1024));

    // Example: 20 tiles of 256 px give 21 instances of 256 KB each, so 5376 KB is needed.
    if (memoryCache.maxSize() < memoryCalculated) {
      // Heap headroom in KB: the unallocated part of the maximum heap plus the free part of the
      // allocated heap.
      int freeMem = (int) ((Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory()) / 1024L);

      // Grows only if the added kilobytes fit the headroom; the budget is never shrunk here.
      if (memoryCalculated - memoryCache.maxSize() < freeMem) {
        memoryCache.resize(memoryCalculated);
        memoryFull = false;
      } else {
        memoryFull = true;
      }
    }
  }

  public void clear() {
    lock.writeLock().lock();
    // Clears only the memory level, and each evicted bitmap is copied into the pool through
    // entryRemoved.
    memoryCache.evictAll();
    lock.writeLock().unlock();
  }

  public void applyReusableBitmap(BitmapFactory.Options decodeOptions) {
    // Set in every case, so the decoded bitmap is mutable and can later be reused itself.
    decodeOptions.inMutable = true;
    // A pooled bitmap matches only when outWidth and outHeight already equal its size and
    // inSampleSize is 1.
    Bitmap reusableBitmap = bitmapPool.getReusableBitmap(decodeOptions);

    if (reusableBitmap != null) {
      decodeOptions.inBitmap = reusableBitmap;
    }
  }
}
