/*
 * Keeps per-install user data in the key-value store named "userdatahelper". It holds a key setup
 * flag stored as "1" or "0", and a 12-character device id that is generated once and then reused.
 * markSetupComplete sets the flag and isKeySetupComplete reads it.
 */
package de.talnolor.utils.userdata;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

import java.util.UUID;

public class UserDataHelper {
    @NonNull
    public static UserDataHelper create(@NonNull Context c) {
        return new UserDataHelper(c);
    }
    protected UserDataHelper(@NonNull Context c) {
        context = c;
    }

    private final Context context;

    public void markSetupComplete(@NonNull String hash) {
        setKeySetupComplete(true);
    }
    protected final void setKeySetupComplete(boolean setupCompleted) {
        KeyValueStore store = StorageManager.open("userdatahelper");
        store.putString2("keysetupcomplete", setupCompleted ? "1" : "0");
    }
    public final boolean isKeySetupComplete() {
        KeyValueStore store = StorageManager.open("userdatahelper");
        // containsKey guards get, so a flag that was never written reads as false.
        return store.containsKey("keysetupcomplete") && store.get("keysetupcomplete").equals("1");
    }
    @NonNull
    public static String getDeviceId(@NonNull Context context, boolean usePhoneHardwareIdFirst) {
        KeyValueStore store = StorageManager.open("userdatahelper");
        // A stored id is returned whatever usePhoneHardwareIdFirst is, so the first call fixes the
        // id for later calls.
        if (store.containsKey("deviceID")) {
            return store.get("deviceID");
        }
        String android_id = null;
        if (usePhoneHardwareIdFirst) {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // This specific ANDROID_ID value is discarded, so a random UUID is used instead.
        if ("9774d56d682e549c".equals(android_id)) {
            android_id = null;
        }
        if (android_id == null) {
            android_id = UUID.randomUUID().toString();
        }
        // first 12 letters or digits of the id, padded with '0'
        StringBuilder output = new StringBuilder(12);
        int i = 0;
        // The inner loop skips characters such as UUID hyphens; '0' is itself a digit, so the loop
        // always ends. Example: a UUID starting "1a2b3c4d-5e6f" yields "1a2b3c4d5e6f".
        for (int c = 0; c < 12; c++) {
            char ch;
            do {
                ch = (i < android_id.length()) ? android_id.charAt(i++) : '0';
            } while (!Character.isLetterOrDigit(ch));
            output.append(ch);
        }
        String deviceId = output.toString();
        store.putString2("deviceID", deviceId);
        return deviceId;
    }
    public boolean isKeySetupNeeded() {
        return false;
    }
}
