/*
 * Stand-in for the cloud messaging host on a device (Play services with its servers): it keeps the
 * app's token and hands it, and each message that a server sent to it, to the app's messaging
 * service, the service that takes com.google.firebase.MESSAGING_EVENT in the app's manifest. The
 * host's servers are the stand-in server's MessagingHandler, at the address of the resource
 * string messaging_host_url (as the client library reads its settings from the app's resources).
 * On a device the host hands the token over after the app's first start and delivers messages as
 * they come; here the start example and the tests call start() and deliver().
 */
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessagingHost {

    static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    private MessagingHost() {
    }

    /** Hands the app its token (made on the first call and kept with the host's data). */
    public static void start(Context context) {
        hand(context, new Intent(ACTION).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token(context)));
    }

    /** Fetches the messages that wait for this device and hands each to the app; returns their count. */
    public static int deliver(Context context) throws IOException, JSONException {
        String address = context.getString(context.getResources().getIdentifier("messaging_host_url", "string", context.getPackageName()));
        HttpURLConnection connection = (HttpURLConnection) new URL(address + "/receive?token="
                + URLEncoder.encode(token(context), "UTF-8")).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        JSONArray messages = new JSONObject(body.toString("UTF-8")).getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject data = messages.getJSONObject(i);
            Intent event = new Intent(ACTION);
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                event.putExtra(key, data.getString(key));
            }
            hand(context, event);
        }
        return messages.length();
    }

    private static String token(Context context) {
        SharedPreferences host = context.getSharedPreferences("messaging_host", Context.MODE_PRIVATE);
        if (!host.contains("token")) {
            host.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
        return host.getString("token", null);
    }

    /** Starts the app's messaging service with the event; an app without one gets nothing. */
    private static void hand(Context context, Intent event) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(ACTION).setPackage(context.getPackageName()), 0);
        if (!services.isEmpty()) {
            event.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
            context.startService(event);
        }
    }
}
