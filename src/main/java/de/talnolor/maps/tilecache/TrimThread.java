/*
 * Runs one cache trim on a low-priority background thread.
 */
package de.talnolor.maps.tilecache;

class TrimThread extends Thread {

  final FileTileCache cache;

  public TrimThread(FileTileCache cache) {
    this.cache = cache;
    // low prio
    setPriority(Thread.MIN_PRIORITY);
  }

  @Override
  public void run() {
    // Blocks on the cache's locks, so concurrent trims run one after another.
    cache.trimCache();
  }
}
