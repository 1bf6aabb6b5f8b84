package de.talnolor.fragments;

import android.content.Context;
import android.content.Intent;

import de.talnolor.ar.ARActivity;
import de.talnolor.utils.ContextUtils;

/**
 * Helpers around the app's web and camera views.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /**
     * The user agent the app sends with its own web requests.
     */
    public static String getUserAgent(Context context) {
        return ContextUtils.getUserAgent(context);
    }

    /**
     * Opens the augmented reality camera view.
     */
    public static void startArActivity(Context context) {
        Intent intent = new Intent(context, ARActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
