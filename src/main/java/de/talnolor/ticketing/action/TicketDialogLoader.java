/*
 * Loads dialog data made of a key/value header, ended by an empty CRLF line, followed by a body of
 * gzip-compressed sections that the header locates by offset and length. The constructor reads
 * record 1 of the "tktdlg" store or falls back to a language-specific raw resource. getScreen then
 * maps a screen constant to a section name, and getSection turns that name into decompressed
 * bytes. downloadDialog replaces the stored data with a fetched version and checks it by building
 * a fresh loader. Decompressed sections and the version id are cached in static fields that
 * downloadDialog resets.
 */
package de.talnolor.ticketing.action;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.cache.RecordStore;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.cloud.util.GzipUtil;
import de.talnolor.net.HttpClient;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorDialogs;
import de.talnolor.utils.TextUtils2;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class TicketDialogLoader {

    /**
     * Filled lazily by getVersion; downloadDialog sets it back to null so the next getVersion
     * reads the new data.
     */
    public static String cachedVersion;
    private byte[] dialogData = null;
    /**
     * Holds header entries: screen keys map to section names, section names map to "offset
     * length", and versionKey maps to the version id.
     */
    private Map<String, String> sections;

    public static String versionKey = "versionid";

    public static int START_SCREEN = 1;
    public static int ERROR_SCREEN = 2;
    public static int BUY_CON_SCREEN = 3;
    public static int BUY_FAV_SCREEN = 4;
    public static int HELP_SCREEN = 5;
    public static int UPDATE_SCREEN = 6;
    /**
     * Shared by all instances and keyed by section name only, so a section is decompressed once
     * until downloadDialog swaps in a new table.
     */
    private static Hashtable cache = new Hashtable();

    public TicketDialogLoader(AppHost parent) {
        RecordStore is = null;
        dialogData = null;
        // Opened without create, so a missing store throws; the exception is swallowed and
        // dialogData stays null.
        try {
            is = RecordStore.open(parent.getContext(), "tktdlg", false);
            dialogData = is.getRecord(1);
        } catch (Exception e) {
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e2) {
                }
        }

        boolean noDialogUrl = AppConfig2.getInstance3().getStringOrNull("webservice.dialog.url") == null;
        // Stored data is ignored whenever no dialog URL is configured, even if a download exists.
        if (noDialogUrl || dialogData == null) {
            dialogData = ContextUtils.readRawResourceBytes(parent.getContext(), UrlRequest.replaceLanguagePlaceholders(parent.getContext(), "/dialog_<LANG2>.dat"));
        }

        sections = new HashMap<>();

        if (dialogData == null) {
            // With no data at all, sections stays empty, so getScreen and getVersionId return null
            // and getSection fails to null.
            return;
        }

        // the header of key/value pairs ends with an empty line (CRLF CRLF)
        for (int i = 0; i < dialogData.length; i++) {
            if (dialogData[i] == (byte) 13 && dialogData[i + 1] == (byte) 10 && dialogData[i + 2] == (byte) 13 && dialogData[i + 3] == (byte) 10) {
                sections = TextUtils2.parseKeyValueBytes(TextUtils2.copyOfRange(dialogData, 0, i));
                // The body keeps only the bytes after the separator, so header offsets count from
                // the body start; a separator at i=40 makes byte 44 offset 0.
                dialogData = TextUtils2.copyOfRange(dialogData, i + 4, dialogData.length);
                break;
            }
        }
    }

    public static boolean downloadDialog(AppHost parent, HttpClient o, String version) {
        RecordStore is = null;
        boolean exception = false;
        Exception e = null;

        cachedVersion = null;
        // Cleared before fetching, so stale sections and version are dropped even when the
        // download later fails.
        cache = new Hashtable();
        byte[] b = null;
        try {
            // For version "12" this is the configured URL, with language placeholders replaced,
            // followed by "12.dat".
            String url = UrlRequest.replaceLanguagePlaceholders(parent.getContext(), AppConfig2.getInstance3().getStringOrNull("webservice.dialog.url")) + version + ".dat";
            System.out.println(url);
            b = o.fetch(url);
        } catch (TalnolorNetworkException e3) {
            // A cancelled fetch returns quietly, while any other network error shows an error
            // dialog; both paths return true.
            if (o.isCancelled()) {
                return true;
            }
            ErrorDialogs.createErrorDialog(parent, e3, new ReloadClickListener(parent)).show();
            return true;
        }

        try {
            // Removes the previous data before the new record is written; failure here, such as no
            // existing store, is ignored.
            RecordStore.deleteStore(parent.getContext(), "tktdlg");
        } catch (Exception e4) {
        }

        try {
            is = RecordStore.open(parent.getContext(), "tktdlg", true);
            is.addRecord(b, 0, b.length);
        } catch (Exception e2) {
            e = e2;
            exception = true;
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e2) {
                }
        }

        // After a failed write, the store is deleted so later constructors fall back to the raw
        // resource.
        if (exception) {
            try {
                RecordStore.deleteStore(parent.getContext(), "tktdlg");
            } catch (Exception e4) {
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(parent.getContext());
            alert.setMessage(e.toString())
                    .setTitle(parent.getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new BackClickListener(parent));
            alert.show();
            return true;
        }

        try {
            // Validates the just-written data: it needs a start screen name whose section is found
            // and decompresses.
            TicketDialogLoader tmp_loader = new TicketDialogLoader(parent);
            if (tmp_loader.getScreen(START_SCREEN) == null) {
                throw new Exception("Wrong dialog.dat format");
            }
            if (tmp_loader.getSection(tmp_loader.getScreen(START_SCREEN)) == null) {
                throw new Exception("Error in dialog.dat structur");
            }
        } catch (Exception e3) {
            try {
                RecordStore.deleteStore(parent.getContext(), "tktdlg");
            } catch (Exception e2) {
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(parent.getContext());
            alert.setMessage(e3.toString())
                    .setTitle(parent.getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new RetryClickListener(parent));
            alert.show();
        }
        // Also reached when validation failed and its alert was shown, so false only means the
        // fetch and write succeeded.
        return false;
    }

    public byte[] getSection(String name) {
        byte[] val = (byte[]) cache.get(name);
        if (val == null) {
            try {
                String spos[] = TextUtils2.splitAny(sections.get(name), " ");
                // For "120 64", body bytes 120 to 183 are gunzipped; a missing name, bad numbers,
                // bad range or bad gzip gives null and nothing is cached.
                val = GzipUtil.decompress(TextUtils2.copyOfRange(dialogData, Integer.parseInt(spos[0]), Integer.parseInt(spos[0]) + Integer.parseInt(spos[1])));
                cache.put(name, val);
            } catch (Exception e) {
                return null;
            }
        }
        return val;
    }

    public String getScreen(int index) {
        if (index == START_SCREEN) {
            return sections.get("startscreen");
        } else if (index == ERROR_SCREEN) {
            return sections.get("errorscreen");
        } else if (index == BUY_FAV_SCREEN) {
            return sections.get("buyfavscreen");
        } else if (index == BUY_CON_SCREEN) {
            return sections.get("buyconscreen");
        } else if (index == UPDATE_SCREEN) {
            return sections.get("ticketupdate");
        } else if (index == HELP_SCREEN) {
            return sections.get("helpscreen");
        }
        // Any index other than the six screen constants has no header key.
        return null;
    }

    public String getVersionId() {
        return sections.get(versionKey);
    }

    public static String getVersion(AppHost app) {
        if (cachedVersion == null) {
            // Builds a whole loader, so the first call reads the store or resource; later calls
            // return the cached id.
            cachedVersion = new TicketDialogLoader(app).getVersionId();
        }
        return cachedVersion;
    }
}
