/*
 * Fetches one tile over the network for its download provider: it checks that a tile source and an
 * active network exist, asks the source for the tile URL, reads the whole response into memory and
 * lets the source decode those bytes into a drawable. An unknown host is passed up to the worker
 * loop, while every other failure yields null, which that loop reports as a failed tile.
 */
package de.talnolor.maps.tile.provider;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import de.talnolor.maps.tiles.TileId;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.UnknownHostException;

class DownloadTileLoader extends TileLoader {

    /**
     * Same object as the inherited provider, kept with its concrete type to reach openConnection.
     */
    final DownloadTileProvider downloadTileProvider;

    public DownloadTileLoader(DownloadTileProvider provider, Context context) {
        super(provider, context);
        this.downloadTileProvider = provider;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isAvailable();
    }

    @Override
    public BitmapDrawable loadTile(TileId tileId) throws UnknownHostException {
        if (downloadTileProvider.getTileSource() == null || !isNetworkAvailable()) {
            return null;
        }

        InputStream source = null;
        OutputStream bufferedOutputstream = null;
        try {
            String tileUrl = downloadTileProvider.getTileSource().getTileUrl(tileId);

            if (TextUtils.isEmpty(tileUrl)) {
                return null;
            }

            URLConnection urlConnection = downloadTileProvider.openConnection(tileUrl);

            source = urlConnection.getInputStream();
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            // The response is buffered fully before decoding, so the source reads from a byte
            // array rather than from the live connection.
            bufferedOutputstream = new BufferedOutputStream(byteOutput, 8192);
            StreamUtils.copy(source, bufferedOutputstream);

            bufferedOutputstream.flush();

            ByteArrayInputStream inputStream = new ByteArrayInputStream(byteOutput.toByteArray());

            return downloadTileProvider.getTileSource().loadFromStream(inputStream);

        } catch (final UnknownHostException ex) {
            // Rethrown so the worker loop can clear the provider's pending tiles instead of trying
            // each remaining tile against a host that cannot be resolved.
            throw ex;
        } catch (final Exception ex) {
            // a failed download is reported as a missing tile
        } finally {
            StreamUtils.closeQuietly(source);
            StreamUtils.closeQuietly(bufferedOutputstream);
        }

        return null;
    }

}
