/*
 * Reads tiles stored as entries of the zip archive held by its provider, opening the archive
 * lazily from the provider's path if it is not open yet. For persistent sources the entry name is
 * converted and the entry content is decompressed before decoding; other sources are decoded from
 * the raw entry bytes. A missing source, archive or entry, or any read or decode failure, yields
 * null.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.tiles.source.TileSource;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;

class ZipTileLoader extends TileLoader {

    final ZipTileProvider zipTileProvider;

    public ZipTileLoader(ZipTileProvider provider, Context context) {
        super(provider, context);
        this.zipTileProvider = provider;
    }

    private String getEntryName(TileId tile) {
        // Removes every occurrence of the source's name from the tile path and then a leading
        // separator, so a path of Topo/12/5/7 for a source named Topo becomes the entry name
        // 12/5/7.
        String entryName = zipTileProvider.getTileSource().getTilePath(tile).replace(zipTileProvider.getTileSource().getName(), "");
        if (entryName.startsWith(File.separator)) {
            entryName = entryName.replaceFirst(File.separator, "");
        }

        return entryName;
    }

    @Override
    protected BitmapDrawable loadTile(TileId tile) {
        BitmapDrawable loadFromStream = null;

        TileSource tileSource = zipTileProvider.getTileSource();

        // Grouped as tileSource == null || (zipFile == null && path empty): there is nothing to
        // read from either way.
        if (tileSource == null || zipTileProvider.zipFile == null && TextUtils.isEmpty(zipTileProvider.zipPath)) {
            return null;
        }

        // Once opened here, the archive is kept on the provider and reused for later tiles and by
        // its other loaders.
        if (zipTileProvider.zipFile == null && !TextUtils.isEmpty(zipTileProvider.zipPath)) {
            // try to open the zip file
            if (!zipTileProvider.openZipFile(zipTileProvider.zipPath)) {
                return null;
            }
        }

        InputStream source = null;
        BufferedOutputStream outputStream = null;
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();

        String entryName = getEntryName(tile);

        ZipEntry entry;
        try {
            // For persistent sources the lookup uses the converted name, and the content is
            // decompressed below instead of copied.
            if (zipTileProvider.getTileSource().isPersistent()) {
                entryName = CompressionUtils.toCompressedName(entryName);
            }
            entry = zipTileProvider.zipFile.getEntry(entryName);
            if (entry == null) {
                return null;
            }
            // read input stream from file
            source = zipTileProvider.zipFile.getInputStream(entry);
            if (zipTileProvider.getTileSource().isPersistent()) {
                outputStream = new BufferedOutputStream(byteOutput, 8192);
                // copy zipped content to where we want it to be
                CompressionUtils.decompress(source, outputStream);
            } else {
                StreamUtils.copy(source, byteOutput);
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(byteOutput.toByteArray());

            loadFromStream = zipTileProvider.getTileSource().loadFromStream(inputStream);
        } catch (Exception ex) {
            // an unreadable entry is reported as a missing tile
        } finally {
            StreamUtils.closeQuietly(source);
            StreamUtils.closeQuietly(outputStream);
            StreamUtils.closeQuietly(byteOutput);
        }

        return loadFromStream;
    }

}
