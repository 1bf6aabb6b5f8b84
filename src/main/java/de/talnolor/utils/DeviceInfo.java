package de.talnolor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.common.R;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getGmsVersion(Context ctx) {
        // If the package is not installed, getPackageInfo throws NameNotFoundException and the
        // literal "missing" is returned instead.
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionName + " (Code: " + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "missing";
        }
    }

    public static String getLanguageKey(Context context) {
        return context.getString(R.string.haf_config_language_key2);
    }

    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // From API 21 the result is a hyphenated language tag such as de-DE; older devices get
        // language and country joined by an underscore, such as de_DE.
        if (Build.VERSION.SDK_INT >= 21) {
            return locale.toLanguageTag();
        }
        return locale.getLanguage() + '_' + locale.getCountry();
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getCopyright(Context context) {
        return context.getString(R.string.haf_info_copyright, ContextUtils.getBuildYear());
    }

}
