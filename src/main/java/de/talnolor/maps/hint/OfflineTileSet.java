/*
 * Describes one offline tile set from a JSON config and manages its files in the app's external
 * "tiles" directory. The getters choose the HD or the normal zip fields through useHdZip. The zip
 * URI is split into a base and a file name; these give the download URL and, together with the
 * hash, the local base name that names the zip and icon files. download hands the set to a
 * TileDownloader, paired with TileDownloadCallback and TileDownloadTarget.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.maps.livemap2.TileDownloader;
import de.talnolor.utils.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineTileSet {

    private JSONObject config;
    private Context context;
    /**
     * Set by download and cleared by TileDownloadCallback on either outcome.
     */
    boolean downloading;

    public OfflineTileSet(Context context, String conf) {
        this.context = context;
        try {
            config = new JSONObject(conf);
        } catch (Exception e) {
            // Invalid JSON leaves an empty config, so hasUri is false and the getters give null,
            // -1 or empty sets.
            config = new JSONObject();
        }
    }

    public String getFilePath() {
        return new File(context.getExternalFilesDir("tiles"), getFileBaseName() + ".zip").getAbsolutePath();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean hasUri() {
        return getZipBaseUri() != null && getZipFileName() != null;
    }

    public boolean isUpToDate() {
        File localFile = new File(getFilePath());
        // True when there is nothing to download, or when the local zip's byte length equals the
        // configured size; with no size configured (-1), an existing file never matches.
        return !hasUri() || (localFile.exists() && localFile.length() == getZipSize());
    }

    public boolean isReady() {
        File localFile = new File(getFilePath());
        // Stricter than isUpToDate: a zip URI is required, and the archive is also read through by
        // isZipValid.
        return hasUri() && localFile.exists() && localFile.length() == getZipSize() && isZipValid(localFile);
    }

    public static boolean isZipValid(File zip) {
        if (!zip.exists()) {
            return false;
        }
        int fileCount = 0;
        byte[] buffer = new byte[8192];
        InputStream input = null;
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> e = zipfile.entries();

            while (e.hasMoreElements()) {
                fileCount++;
                ZipEntry entry = e.nextElement();
                input = zipfile.getInputStream(entry);

                // Each entry is read to its end so that any read or decompression error throws and
                // marks the archive invalid; the data itself is discarded.
                while (true) {
                    int count = input.read(buffer);

                    if (count < 0) {
                        break;

                    }
                }
                StreamUtils.closeQuietly(input);
            }
        } catch (Exception e) {
            StreamUtils.closeQuietly(input);
            return false;
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (Exception ignored) {
                }
            }
        }

        // empty zip files = invalid zip
        return fileCount != 0;
    }

    public String getFileBaseName() {
        if (hasUri()) {
            // A non-empty hash names the file, with "_x2" appended when the HD zip is in use.
            if (!"".equals(config.optString("hash"))) {
                return config.optString("hash") + (useHdZip() ? "_x2" : "");

            } else if (getZipFileName() != null) {
                // Otherwise the base name is the zip file name minus its last extension:
                // "tiles.v2.zip" splits into tiles, v2 and zip, builds ".tiles.v2" and returns
                // "tiles.v2".
                final StringBuilder builder = new StringBuilder();
                final String[] parts = getZipFileName().split("\\.");
                for (int i = 0; i < parts.length - 1; i++) {
                    builder.append(".").append(parts[i]);
                }
                return builder.substring(1);
            } else {
                return null;
            }
        } else {
            // Without a zip URI, the last path segment of "uri" is the base name.
            return getFileNameFromUri();
        }
    }

    public Drawable getIcon() {
        // Lookup order: a drawable resource named after the "uri" file name, then a PNG of that
        // name in the tiles directory, then a PNG named after the base name when a zip URI exists.
        if (getFileNameFromUri() != null) {
            if (loadIconResource(getFileNameFromUri()) != null) {
                return loadIconResource(getFileNameFromUri());

            } else {
                Drawable drawable = loadIconFile(getFileNameFromUri());
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        if (hasUri() && getZipFileName() != null) {
            return loadIconFile(getFileBaseName());
        }

        return null;
    }

    private Drawable loadIconFile(String name) {
        if (name == null || TextUtils.isEmpty(name)) {
            return null;
        }

        File file = new File(context.getExternalFilesDir("tiles"), name + ".png");
        if (file.exists()) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(file.getAbsolutePath()));
        }

        return null;
    }

    private Drawable loadIconResource(String name) {
        try {
            // Names that parse as integers are never looked up and give null; for any other name,
            // getIdentifier returns 0 when no drawable has that name.
            Integer.parseInt(name);
        } catch (Exception e) {
            int resId = context.getResources().getIdentifier(name, "drawable", context.getApplicationInfo().packageName);
            if (resId != 0) {
                return ContextCompat.getDrawable(context, resId);
            }
        }

        return null;
    }

    public Set<String> getTags() {
        Set<String> set = new HashSet<>();
        // A missing "tags" array gives an empty set, and repeated tags collapse into one.
        JSONArray tags = config.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                set.add(tags.optString(i));
            }
        }
        return set;
    }

    public String getLocalizedName() {
        final JSONObject name = config.optJSONObject("name");
        if (name != null) {
            // The language key comes from a string resource; a name object without that key gives
            // an empty string, not null.
            return name.optString(context.getString(R.string.haf_config_language_key));
        } else {
            return null;
        }
    }

    public String getGroup() {
        // A missing or empty value gives null, as in getCreator.
        return !"".equals(config.optString("group")) ? config.optString("group") : null;
    }

    public String getCreator() {
        return !"".equals(config.optString("creator")) ? config.optString("creator") : null;
    }

    public int getZipSize() {
        // Byte size of whichever zip useHdZip selects, or -1 when that size key is missing.
        return useHdZip() ? config.optInt("zipHdSize", -1) : config.optInt("zipSize", -1);
    }

    final String getZipBaseUri() {
        // An empty or missing selected URI, or a parse failure, gives null.
        final String uri = getZipUriString();
        if (!"".equals(uri)) {
            try {
                Uri baseUri = Uri.parse(uri);
                // Drops the last path segment along with its leading slash: "a/b/set.zip" becomes
                // "a/b".
                return baseUri.toString().replace("/" + baseUri.getLastPathSegment(), "");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    final String getZipFileName() {
        final String uri = getZipUriString();
        if (!"".equals(uri)) {
            try {
                return Uri.parse(uri).getLastPathSegment();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getZipUriString() {
        return useHdZip() ? config.optString("zipHdUri") : config.optString("zipUri");
    }

    public String getBaseUri() {
        final String uri = config.optString("uri");
        if (!"".equals(uri)) {
            try {
                Uri baseUri = Uri.parse(uri);
                return baseUri.toString().replace("/" + baseUri.getLastPathSegment(), "");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private String getFileNameFromUri() {
        final String uri = config.optString("uri");
        if (!"".equals(uri)) {
            try {
                return Uri.parse(uri).getLastPathSegment();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public TalnolorDateTime getValidFrom() {
        final String validFrom = config.optString("validFrom");
        if (!"".equals(validFrom)) {
            try {
                int date = Integer.parseInt(validFrom);
                // The value is read as a yyyyMMdd integer: year = value / 10000, month = value %
                // 10000 / 100, day = value % 100; non-numeric text or a failed parse gives null.
                return TalnolorDateTime.parseIso(String.format(Locale.US, "%d-%02d-%02d", date / 10000, date % 10000 / 100, date % 100));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void download(Context context, ChangeCallback cb) {
        // Set before the downloader starts, so isDownloading is already true while the download
        // runs.
        downloading = true;
        TileDownloader downloader = new TileDownloader(context, new TileDownloadCallback(this, cb), new TileDownloadTarget(this));
        downloader.start();
    }

    private boolean useHdZip() {
        // && binds tighter than ||, so the HD zip is used on screens of density 2 or more when
        // both HD keys exist, and on any screen when neither zipUri nor zipSize exists. Example:
        // density 1.5 with only HD keys still gives true.
        return context.getResources().getDisplayMetrics().density >= 2 && config.has("zipHdUri") && config.has("zipHdSize")
                || !(config.has("zipUri") || config.has("zipSize"));
    }

    @Override
    public String toString() {
        return config.toString();
    }

    public void deleteFiles() {
        // Without a zip URI nothing is deleted; each delete ignores its own failure, so the icon
        // delete still runs after a zip error.
        if (hasUri()) {
            try {
                File file = new File(getFilePath());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable t) {
            }

            try {
                File file = new File(context.getExternalFilesDir("tiles"), getFileBaseName() + ".png");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable t) {
            }
        }
    }

}
