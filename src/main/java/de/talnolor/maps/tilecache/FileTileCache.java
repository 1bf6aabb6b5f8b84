/*
 * Disk store for tile images under the configured cache directory. Saving writes the stream to a
 * path built from the tile source and id and keeps a running byte total in the static
 * fileCacheSize. A SizeScanThread started in the constructor sets that total from a full directory
 * scan. Once the total passes getMaxFileSize, a TrimThread deletes the oldest files until it drops
 * to getTrimSize. Loading marks tiles older than the configured max age with a drawable state.
 */
package de.talnolor.maps.tilecache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.tiles.CacheConfig;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileTileCache extends TileStore {

  /**
   * Running total in bytes, shared by every instance and written by saveTile, trimCache and
   * SizeScanThread.
   */
  static long fileCacheSize;
  Context context;
  private final CacheConfig config;

  public FileTileCache(Context context) {
    this.context = context;
    config = TileConfig.getCacheConfig();
    // determine cache size
    new SizeScanThread(this).start();
  }

  @Override
  public synchronized boolean saveTile(final TileSource tileSource, final TileId id, InputStream inputStream) {
    File targetFile = new File(TileConfig.getCacheDirectory(context), tileSource.getTilePath(id) + TileConfig.getFileExtension());
    File parentFile = targetFile.getParentFile();

    // if insufficient space dont save
    if (!(parentFile.exists() || parentFile.mkdirs())) {
      return false;
    }

    BufferedOutputStream outputStream = null;

    try {
      // The previous length is read before the FileOutputStream truncates the file, so an
      // overwrite counts only the size of the new content.
      long oldLength = targetFile.length();
      outputStream = new BufferedOutputStream(new FileOutputStream(targetFile.getPath()), 8192);
      // Subtracted only after the stream opens, so a failed open leaves the total unchanged.
      fileCacheSize -= oldLength;
      // write file
      fileCacheSize += StreamUtils.copy(inputStream, outputStream);
      // trim if full
      if (fileCacheSize > getMaxFileSize()) {
        new TrimThread(this).start();
      }
      return true;
    } catch (IOException e) {
      Log.e("FileWriterCache", "@saveFile: " + e.getMessage());
    } finally {
      StreamUtils.closeQuietly(outputStream);
    }

    return false;
  }

  @Override
  public Drawable loadTile(final TileSource tileSource, final TileId id) {

    Drawable d;

    File file = new File(TileConfig.getCacheDirectory(context), tileSource.getTilePath(id) + TileConfig.getFileExtension());

    if (file.exists()) {
      try {
        d = tileSource.loadFromFile(file.getPath());
        long now = System.currentTimeMillis();
        // mark outdated tiles
        if (file.lastModified() < now - config.getMaxAge()) {
          d.setState(new int[]{-1});
        }
      } catch (Exception e) {
        d = null;
      }
    } else {
      d = null;
    }
    return d;
  }


  // get directory size (recursive)
  final long directorySize(final File directory) {
    // Adds up file lengths in all subfolders; a folder that cannot be listed counts as 0.
    long result = 0L;
    File[] files = directory.listFiles();
    if (files != null) {
      for (final File file : files) {
        if (file.isFile()) {
          result += file.length();
        } else {
          if (file.isDirectory()) {
            result += directorySize(file);
          }
        }
      }
    }
    return result;
  }

  private List<File> collectFiles(final File directory) {
    List<File> result = new ArrayList<>();
    File[] files = directory.listFiles();
    if (files != null) {
      for (final File file : files) {
        if (file.isFile()) {
          result.add(file);
        } else {
          if (file.isDirectory()) {
            result.addAll(collectFiles(file));
          }
        }
      }
    }
    return result;
  }

  // reduce files
  final synchronized void trimCache() {

    // Also holds the monitor of the object returned by getCacheDirectory, besides this instance's
    // lock.
    synchronized (TileConfig.getCacheDirectory(context)) {

      // Checked again here because several TrimThreads may be queued, and a later one can find the
      // total already below the trim size.
      if (fileCacheSize > getTrimSize()) {

        // collect files
        List<File> files = collectFiles(TileConfig.getCacheDirectory(context));

        // map to support sort
        final File[] mapped = files.toArray(new File[files.size()]);
        FileByAge[] set = new FileByAge[mapped.length];

        for (int i = 0; i < mapped.length; i++) {
          set[i] = new FileByAge(this, mapped[i]);
        }

        // sort
        Arrays.sort(set);

        // delete one by one (old first)
        for (FileByAge element : set) {
          if (fileCacheSize > getTrimSize()) {
            long size = element.file.length();
            // If deletion fails, the total is not reduced and the loop goes on to the next oldest
            // file.
            boolean deleted = element.file.delete();
            if (deleted) {
              fileCacheSize -= size;
            }
          } else {
            // Stops as soon as the total reaches the trim size, keeping the newer files.
            return;
          }
        }
      }
    }
  }
}
