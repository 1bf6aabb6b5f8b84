/*
 * Presents a tile set to the downloader as a TileSource. It is available when the set has a zip
 * URI and is saved as the base name plus ".zip", or ".png" as the fallback. It is fetched from the
 * zip base URI and file name joined by the file separator, with the configured zip size as its
 * length (-1 when absent).
 */
package de.talnolor.maps.hint;

import android.support.annotation.NonNull;

import de.talnolor.maps.livemap2.TileSource;

import java.io.File;

class TileDownloadTarget implements TileSource {

    final OfflineTileSet tileSet;

    TileDownloadTarget(OfflineTileSet tileSet) {
        this.tileSet = tileSet;
    }

    @Override
    public boolean isAvailable() {
        return tileSet.hasUri();
    }

    @NonNull
    @Override
    public String getFileName() {
        return tileSet.getFileBaseName() + ".zip";
    }

    @Override
    public String getFallbackFileName() {
        return tileSet.getFileBaseName() + ".png";
    }

    @Override
    public String getUrl() {
        return tileSet.getZipBaseUri() + File.separator + tileSet.getZipFileName();
    }

    @Override
    public int getLength() {
        return tileSet.getZipSize();
    }

}
