/*
 * Persists the push registration state in one private SharedPreferences file. This covers the
 * registration ID, the user ID, the registered-on-server flag and the user agreement flag. Each
 * getter and setter goes through one of four helpers that open that same file, so every key shares
 * one store.
 */
package de.talnolor.notification.registration;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationPreferences {

    static String getRegistrationId(Context context) {
        return getString(context, "dm_registration");
    }

    static void setRegistrationId(Context context, String value) {
        putString(context, "dm_registration", value);
    }

    static String getUserId(Context context) {
        return getString(context, "dm_user_id");
    }

    static void setUserId(Context context, String value) {
        putString(context, "dm_user_id", value);
    }

    static boolean isRegisteredOnServer(Context context) {
        return getBoolean(context, "registered_on_server");
    }

    static void setRegisteredOnServer(Context context, boolean value) {
        putBoolean(context, "registered_on_server", value);
    }

    public static boolean hasUserAgreed(Context context) {
        return getBoolean(context, "user_agreement");
    }

    public static void setUserAgreed(Context context, boolean value) {
        putBoolean(context, "user_agreement", value);
    }

    private static void putString(Context context, String key, String value) {
        // apply() makes the value visible to later reads at once and writes it to disk in the
        // background.
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).apply();
    }

    private static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
        // An unset key reads as "", so callers test with TextUtils.isEmpty rather than for null.
        return prefs.getString(key, "");
    }

    private static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
        // An unset flag reads as false, so a fresh install counts as not registered and not
        // agreed.
        return prefs.getBoolean(key, false);
    }

}
