/*
 * Keeps string and byte values in a private SharedPreferences file named storage_ plus the
 * sanitized store name, with byte arrays held as NO_WRAP Base64 strings. A reserved :data_version
 * entry marks the file as initialized. The constructor writes it when it is absent and reports
 * that through isFresh; clear() writes it back; size() and keys() leave it out. deleteAll clears
 * and removes every storage_ file.
 */
package de.talnolor.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import de.talnolor.android.cache.RecordStore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PreferencesStorage implements KeyValueStore {

    private static final String DATA_VERSION = ":data_version";
    protected final int dataVersion;

    protected final SharedPreferences prefs;
    private final boolean fresh;

    public PreferencesStorage(Context context, String name) {
        prefs = context.getSharedPreferences("storage_" + RecordStore.sanitizeName(name), Context.MODE_PRIVATE);
        // fresh is decided before the marker is written, so only an open that finds no marker in
        // the file sees true.
        fresh = !prefs.contains(DATA_VERSION);
        dataVersion = prefs.getInt(DATA_VERSION, 1);

        if (fresh) {
            prefs.edit().putInt(DATA_VERSION, 1).apply();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void deleteAll(Context context) {
        File prefsFolder = new File(context.getFilesDir().getParentFile(), "shared_prefs");
        // On the first start the folder may not exist yet: then there is nothing to delete.
        File[] files = prefsFolder.listFiles();
        for (File file : files != null ? files : new File[0]) {
            String fileName = file.getName();
            if (file.isFile() && fileName.startsWith("storage_")) {
                if (fileName.endsWith(".xml")) {
                    // For storage_x.xml the preference name is storage_x.
                    String prefName = fileName.substring(0, fileName.lastIndexOf('.'));
                    // The file is cleared through its SharedPreferences with a synchronous commit
                    // before it is deleted, so an instance already held in memory is emptied as
                    // well.
                    context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().commit();
                }

                // A storage_ file that cannot be deleted aborts with a RuntimeException, and any
                // later files in the listing are left as they are.
                if (!file.delete()) {
                    throw new RuntimeException("unable to delete file");
                }
            }
        }
    }

    public boolean isFresh() {
        return fresh;
    }

    @Override
    public String get(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public byte[] getBytes(String key) {
        String string = prefs.getString(key, null);

        if (string == null) {
            return null;
        }

        return Base64.decode(string, Base64.NO_WRAP);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void putBytes(String key, byte[] value) {
        String string = Base64.encodeToString(value, Base64.NO_WRAP);
        prefs.edit().putString(key, string).apply();
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        // Writes the marker back with the current version so the cleared store does not count as
        // fresh again.
        prefs.edit().clear().putInt(DATA_VERSION, dataVersion).apply();
    }

    @Override
    public int size() {
        // Subtracts the marker entry, so a store holding only the marker reports 0.
        return prefs.getAll().size() - 1;
    }

    @Override
    public boolean isEmpty() {
        return size3() == 0;
    }

    @Override
    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    @Override
    public Iterable<String> keys() {
        // Copies the key set so the marker can be removed without altering the map that getAll
        // returns.
        Set<String> keys = new HashSet<>(prefs.getAll().keySet());
        keys.remove(DATA_VERSION);
        return keys;
    }

}
