/*
 * Sends a JSON payload to the configured landing-page ID service and reports either a landing-page
 * URL or an error through the callback. InterAppLinkSender starts it on a new thread, so both
 * callback methods run on that worker thread, not the main thread.
 */
package de.talnolor.net;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.TextUtils2;

import org.json.JSONObject;

class LandingPageIdTask implements Runnable {
    final InterAppLinkSender outer;
    final JSONObject payload;
    final LandingPageCallback callback;

    LandingPageIdTask(InterAppLinkSender sender, JSONObject payload, LandingPageCallback callback) {

        this.outer = sender;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The JSON text is appended after the '?' without encoding; if the setting is unset, the
        // URL is just '?' followed by the payload.
        String payloadUrl = MainConfig.getInstance2().getString("LANDING_PAGE_ID_SERVICE_URL", "") + "?";
        String landingPageClientUrl = UrlRequest.replaceLanguagePlaceholders(this.outer.context,
                MainConfig.getInstance2().getString("LANDING_PAGE_BASE_URL", ""));

        HttpClient client = HttpClientFactory.create(this.outer.context);
        // The 3000 ms connect and read limits bound how long this thread waits on an unreachable
        // service.
        client.setConnectTimeout(3000);
        client.setReadTimeout(3000);

        try {
            byte[] resultData = client.fetch(payloadUrl + this.payload.toString());
            JSONObject json = new JSONObject(TextUtils2.decodeUtf8(resultData));

            if (!json.has("_id")) {

                callback.onError("Invalid server result");
            }
            else {

                // No separator is inserted here, so the configured base URL must supply it; base B
                // and _id "42" give B + "id=42".
                String url = landingPageClientUrl + "id=" + json.getString("_id");
                callback.onSuccess(url);
            }

        }
        catch (TalnolorNetworkException e) {

            callback.onError("Network error " + e.getStatusCode());
        }
        catch (Exception e) {

            // Catches other failures, such as a response that is not valid JSON; the reported
            // message may be null.
            callback.onError(e.getMessage());
        }
    }
}
