/*
 * Provider for tiles packed in a zip archive: it resolves the archive path from the given path,
 * the source's local path or the offline path registry, and opens it once for its loaders to
 * share. When opening fails the archive stays null and loaders retry from the stored path on each
 * tile.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.hint.OfflinePathRegistry;
import de.talnolor.maps.tile.cache.TileLoadListener;
import de.talnolor.maps.tiles.source.TileSource;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipTileProvider extends TileProvider {

    ZipFile zipFile = null;
    String zipPath = null;

    public ZipTileProvider(Context context, TileSource tileSource, TileLoadListener cache, String zipPath) {
        super(context, TileConfig.getZipThreadCount(), cache, tileSource);
        // Replaced right away by openZip with the resolved path, which is the registry's offline
        // path when none was given.
        this.zipPath = zipPath;
        // set up zip folder
        openZip(zipPath == null ? OfflinePathRegistry.getInstance().getOfflinePath(tileSource.getName(), context)
                : zipPath);
    }

    public ZipTileProvider(Context context, @NonNull TileSource tileSource, @NonNull TileLoadListener cache) {
        this(context, tileSource, cache, tileSource.getLocalPath());
    }

    @Override
    protected Runnable createLoader() {
        return new ZipTileLoader(this, context);
    }

    @Override
    public void setTileSource(TileSource tileSource) {
        super.setTileSource(tileSource);

        this.zipPath = tileSource.getLocalPath();

        // try to open zipfile
        this.zipFile = null;
        // zipFile was cleared first, so if the new archive cannot be opened the loaders see no
        // archive and retry from the new path.
        openZip(tileSource.getLocalPath() != null ? tileSource.getLocalPath() :
                OfflinePathRegistry.getInstance().getOfflinePath(tileSource.getName(), context));
    }

    private void openZip(String zipPath) {
        this.zipPath = zipPath;
        openZipFile(zipPath);
    }

    /**
     * Returns true only for a non-empty path naming an existing regular file that opens as a zip;
     * otherwise zipFile keeps its previous value.
     */
    boolean openZipFile(String zipPath) {
        if (!TextUtils.isEmpty(zipPath)) {
            File file = new File(zipPath);
            if (file.exists() && file.isFile()) {
                try {
                    this.zipFile = new ZipFile(file);
                    return true;
                } catch (IOException e) {
                    e.getMessage();
                } catch (Exception ex) {
                    // the zip file stays unopened
                }
            }
        }
        return false;
    }

}
