/*
 * Base for tile stores: save and load by tile source and id, plus size limits read from app
 * config.
 */
package de.talnolor.maps.tilecache;

import android.graphics.drawable.Drawable;

import de.talnolor.app.AppConfig2;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.maps.tiles.TileId;

import java.io.InputStream;

public abstract class TileStore {
  public abstract boolean saveTile(TileSource tileSource, TileId tileId, InputStream tileInputStream);

  public abstract Drawable loadTile(TileSource tileSource, TileId tileId);

  protected long getMaxFileSize() {
    // Cache ceiling in bytes; the default is 100 MiB.
    return AppConfig2.getInstance3().getLong("TILES_MAX_FILE_CACHE", 104857600L);
  }

  protected long getTrimSize() {
    // Size a trim reduces the cache to; the default is 25 MiB.
    return AppConfig2.getInstance3().getLong("TILES_TRIM_FILE_CACHE", 26214400L);
  }
}
