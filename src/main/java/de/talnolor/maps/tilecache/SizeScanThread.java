/*
 * Background task that measures the cache directory once at low priority and starts a trim if it
 * is already over the limit.
 */
package de.talnolor.maps.tilecache;

import de.talnolor.maps.gesture.TileConfig;

class SizeScanThread extends Thread {

  final FileTileCache cache;

  public SizeScanThread(FileTileCache cache) {
    this.cache = cache;
    // low prio
    setPriority(Thread.MIN_PRIORITY);
  }

  @Override
  public void run() {
    // Overwrites the shared total, so this full scan replaces any count made before it finished.
    FileTileCache.fileCacheSize = cache.directorySize(TileConfig.getCacheDirectory(cache.context));
    if (FileTileCache.fileCacheSize  > cache.getMaxFileSize()) {
      TrimThread thread = new TrimThread(cache);
      thread.start();
    }
  }
}
