/*
 * Memory cache of decoded tile bitmaps, keyed by tile id and measured in kilobytes, with a
 * capacity taken from the app's memory class. Whenever an entry leaves the cache, whether evicted,
 * replaced or removed, a mutable ARGB_8888 copy of its bitmap is handed to the shared BitmapPool
 * for later decoding reuse.
 */
package de.talnolor.maps.tilecache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import de.talnolor.maps.tiles.TileId;

public class BitmapLruCache extends LruCache<TileId, BitmapDrawable> {

  private BitmapPool bitmapPool;

  public BitmapLruCache(Context context, BitmapPool pool) {
    super(computeMaxSize(context));
    this.bitmapPool = pool;
  }

  @Override
  protected void entryRemoved(boolean evicted, TileId key, BitmapDrawable oldValue, BitmapDrawable newValue) {
    recycleEvicted(evicted, key, oldValue, newValue);
  }

  @Override
  protected int sizeOf(TileId key, BitmapDrawable value) {
    return bitmapSize(key, value);
  }

  protected int bitmapSize(TileId key, BitmapDrawable value) {
    // Size in whole kilobytes, so it matches the kilobyte budget from computeMaxSize; a 256x256
    // ARGB_8888 bitmap counts as 256.
    return value.getBitmap().getAllocationByteCount() / 1024;
  }

  protected void recycleEvicted(boolean evicted, TileId key, BitmapDrawable oldValue, BitmapDrawable newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
    // Runs for evictions and also for puts that replace a key, so a replaced tile's bitmap reaches
    // the pool too.
    if (this.bitmapPool != null && oldValue.getBitmap() != null) {
      this.bitmapPool.addReusable(oldValue.getBitmap().copy(android.graphics.Bitmap.Config.ARGB_8888,true));
    }
  }

  private static int computeMaxSize(Context context) {
    final ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);

    final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;

    int memoryClass = activityManager.getMemoryClass();

    if (largeHeap) {
      memoryClass = HoneycombCompat.largeMemoryClassOf(activityManager);
    }

    final int availableMemory = 1024 * memoryClass;
    // A seventh of the heap in kilobytes: a memory class of 64 MB gives 65536 / 7 = 9362 KB.
    return availableMemory / 7;
  }
}
