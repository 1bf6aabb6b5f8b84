/*
 * Background thread that fetches one tile archive into the app's external tiles folder and reports
 * to an optional callback. The archive comes from bundled assets if present; otherwise it is
 * downloaded from the source URL unless offline-only mode is configured. After copying, the
 * archive is checked as a zip. If the source names a fallback file, one tile image is then
 * extracted into it. Outcomes are reported through onSuccess or onError when a listener is set.
 */
package de.talnolor.maps.livemap2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.callback.ResultCallback;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TileDownloader extends Thread {
    private TileSource source;
    private Context context;
    private ResultCallback listener;

    public TileDownloader(Context context, ResultCallback listener, @NonNull TileSource source) {
        this.context = context;
        this.listener = listener;
        this.source = source;
    }

    // true if the tile archive is bundled in the assets
    private boolean copyAssetTile(String name) {
        InputStream input = null;
        try {
            // Opening only probes for the asset; the stream is closed in finally, and run opens it
            // again.
            input = this.context.getAssets().open("tiles" + File.separator + name);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }

    /**
     * Rebuilt on each call from the external tiles directory and the source's file name.
     */
    private String getCacheFile() {
        File file = new File(this.context.getExternalFilesDir("tiles"), this.source.getFileName());
        return file.getAbsolutePath();
    }

    @Override
    public void run() {
        // An unavailable source is reported as UNKNOWN before any file work.
        if (!this.source.isAvailable()) {
            if (this.listener != null) {
                this.listener.onError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, null));
            }
            return;
        }
        InputStream input = null;
        FileOutputStream output = null;
        try {
            String filename = this.source.getFileName();
            if (copyAssetTile(filename)) {
                input = this.context.getAssets().open("tiles" + File.separator + filename);
            } else if (AppConfig2.getInstance2().getBoolean("OFFLINE_ONLY", false) || TextUtils.isEmpty(this.source.getUrl())) {
                if (this.listener != null) {
                    this.listener.onError(new RequestErrorInfo(RequestErrorCode.REQUEST_UNSUPPORTED, null));
                }
                return;
            } else {
                input = openTileStream(this.source.getUrl()).getInputStream();
            }
            File parent = new File(getCacheFile()).getParentFile();
            // A parent folder that cannot be created throws, which the catch below reports as
            // UNKNOWN with the message.
            if (!parent.exists() && !parent.mkdirs()) {
                throw new RuntimeException("file not found");
            }
            output = new FileOutputStream(getCacheFile());
            StreamUtils.copyWithProgress(input, output, this.listener, this.source.getLength());
            // Streams are closed before validation so the archive is fully written to disk when it
            // is checked.
            StreamUtils.closeQuietly(input);
            StreamUtils.closeQuietly(output);
            if (!OfflineTileSet.isZipValid(new File(getCacheFile()))) {
                throw new RuntimeException("Zipfile corrupt");
            }
            if (!TextUtils.isEmpty(this.source.getFallbackFileName())) {
                // copy a single tile out of the archive into the fallback file
                ZipFile zipFile = new ZipFile(new File(getCacheFile()));
                // The first entry path is tried, then the second; if neither exists nothing is
                // copied and success is still reported.
                ZipEntry entry = zipFile.getEntry("7" + File.separator + "73" + File.separator + "55.png");
                if (entry == null) {
                    entry = zipFile.getEntry("6" + File.separator + "36" + File.separator + "27.png");
                }
                if (entry != null) {
                    input = zipFile.getInputStream(entry);
                    output = new FileOutputStream(new File(this.context.getExternalFilesDir("tiles"), this.source.getFallbackFileName()));
                    StreamUtils.copy(input, output);
                }
            }
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        } catch (Exception e) {
            e.getMessage();
            if (this.listener != null) {
                this.listener.onError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, null, e.getMessage()));
            }
        } finally {
            StreamUtils.closeQuietly(input);
            StreamUtils.closeQuietly(output);
        }
    }

    /**
     * A malformed URL is wrapped as an unchecked exception so it reaches run's catch like the
     * other failures.
     */
    private URLConnection openTileStream(String url) throws IOException {
        try {
            return UrlRequest.openConnection2(this.context, url);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
