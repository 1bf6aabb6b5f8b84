/*
 * Describes a mode's base tile package as a TileSource for TileDownloader. The file name comes
 * from the mode's offline support, the file sits in the app's external tiles directory, and no
 * URL, fallback name or length is given.
 */
package de.talnolor.maps.livemap;

import android.support.annotation.NonNull;

import de.talnolor.maps.livemap2.TileSource;
import de.talnolor.maps.pojo.MapMode;

import java.io.File;

/**
 Describes the base tile package of a map mode with offline support
 */

class OfflinePackageInfo implements TileSource {

    final MapModeChooser owner;
    private MapMode mode;
    private File packageFile;

    public OfflinePackageInfo(MapModeChooser owner, MapMode mode) {
        this.owner = owner;
        this.mode = mode;
        // The path is resolved once, here, inside the external files directory named tiles.
        this.packageFile = new File(owner.context.getExternalFilesDir("tiles"),
                mode.getOfflineSupport().getBasePackage());
    }

    @Override
    public boolean isAvailable() {
        // Reports true while that package file does not exist, and false once it is present.
        return !packageFile.exists();
    }

    @NonNull
    @Override
    public String getFileName() {
        return mode.getOfflineSupport().getBasePackage();
    }

    @Override
    public String getFallbackFileName() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getLength() {
        return -1;
    }
}
