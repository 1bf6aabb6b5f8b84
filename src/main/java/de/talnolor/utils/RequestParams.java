package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import de.talnolor.app.MainConfig;
import de.talnolor.net.UrlRequest;

public class RequestParams {

    public static String getVehicleHeader(Uri requestUri) {
        // Now let's see, if there is a VH parameter (vehicle header)
        String requestString = requestUri.getEncodedQuery();
        // If VH appears more than once, the last one wins. Returns null when there is none.
        String[] parameter = TextUtils2.splitAny(requestString, "&");
        String vehicleHeader = null;
        for (int i = 0; i < parameter.length; i++) {
            if (parameter[i].startsWith("VH=")) {
                vehicleHeader = UrlRequest.decode(parameter[i].substring(3));
            }
        }

        // Replace the possible + with space
        if (vehicleHeader != null) {
            // Any '+' left after decoding is turned into a space.
            vehicleHeader = vehicleHeader.replaceAll("\\+", " ");
        }

        return vehicleHeader;
    }

    /**
     * This method adds all information about this client to the given HTTPCall. This includes client type, device and OS.
     */
    public static void addClientParams(Context ctx, UrlRequest http) {
        // When this system property is absent, no client parameter is added at all.
        String htype = System.getProperty("microedition.platform");
        if (htype != null) {
            http.putParam("htype", System.getProperty("microedition.platform"));
            if (MainConfig.getInstance().getFlag("CLIENTLAYOUT")) {
                http.putParam("clientLayout", MainConfig.getInstance().getStringOrNull("CLIENTLAYOUT"));
            }
            http.putParam("clientType", "ANDROID");
            http.putParam("clientDevice", System.getProperty("microedition.platform"));
            http.putParam("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

}
