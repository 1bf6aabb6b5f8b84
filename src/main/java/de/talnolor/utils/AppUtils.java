package de.talnolor.utils;

import android.content.Context;

/**
 * App-wide checks; the same as the ones of {@link ContextUtils}.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return ContextUtils.isNetworkConnected(context);
    }

    public static boolean isDebugBuild() {
        return ContextUtils.isDebugBuild();
    }
}
