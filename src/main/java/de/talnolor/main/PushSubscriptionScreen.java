/*
 * Web page screen for push subscriptions that connects the page with push registration. The first
 * applyPendingStyle call checks the push channel on a background thread with the token from
 * setPushToken, so the token must be set before that call. activatePush and deactivatePush report
 * to the page through JavaScript. subscribeToLines loads the page with the current subscriptions,
 * expanding their schedules, and handleUrl turns subscribe and unsubscribe links into registration
 * calls, compressing the schedule on subscribe.
 */
package de.talnolor.main;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TextLookup;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;
import de.talnolor.notification.push2.PushRegistrationTask;

import java.util.Enumeration;
import java.util.Vector;

public class PushSubscriptionScreen extends WebPageFragment implements Runnable {

    private boolean started = true;
    private String pushToken = null;

    public PushSubscriptionScreen(AppHost context, TalnolorFragment caller, String url, String title) {
        super(context, caller, url, title, true);
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public void onMenuAction(MenuEntry source, TalnolorFragment caller) {
        // Refresh builds a fresh screen for the configured INFO_URL instead of reloading this one,
        // so the new screen has no pushToken and its started flag is true again.
        if (source == refreshButton) {
            final PushSubscriptionScreen newPushSubscriptionScreen = new PushSubscriptionScreen(talnolorContext,
                    null,
                    UrlRequest.replaceLanguagePlaceholders(getContext(), AppConfig2.getInstance3().getStringOrNull("INFO_URL")),
                    getTitle());
            talnolorContext.getFragmentStackManager().replaceFragment(newPushSubscriptionScreen, null, "ontime", 12);
        } else if (source == backButton) {
            talnolorContext.getFragmentStackManager().pushFragmentAt(parentFragment, null, 9);
        } else {
            super.onMenuAction(source, caller);
        }
    }

    @Override
    public void applyPendingStyle() {
        // started makes the channel check run once per screen instance; later calls return at
        // once.
        if (!started) {
            return;
        }
        new Thread(this).start();
        started = false;
    }

    @Override
    public void run() {
        PushRegistrationTask.checkChannel(talnolorContext, this, pushToken);
    }

    public void activatePush(String pushToken) {
        runJavascript("RTWidget.setPushActive(\"" + UrlRequest.encode(pushToken) + "\");");
    }

    public void deactivatePush(String pushToken) {
        runJavascript("RTWidget.setPushInactive(\"" + UrlRequest.encode(pushToken) + "\");");
    }

    @SuppressWarnings("unchecked")
    public void subscribeToLines(TextLookup map, String lineID) {
        // Each key adds its text, then '$' and the expanded schedule when its alternate value
        // expands to non-null, then '@'. The last '@' is cut before URL encoding, so entries A
        // with schedule S and B give A$S@B.
        Vector<String> keys = map != null ? map.getKeys() : null;
        String params = "";
        if (keys != null && keys.size() != 0) {
            String allLines = "";
            for (Enumeration<String> elements = keys.elements(); elements.hasMoreElements(); ) {
                String key = elements.nextElement();

                allLines += map.lookupText(key);

                String openingHours = OpeningHoursCodec.expandSchedule(map.lookupAlternate(key));
                if (openingHours != null) {
                    allLines += "$" + openingHours;
                }

                allLines += "@";
            }

            params += "subscribedLines=" + UrlRequest.encode(allLines.substring(0, allLines.length() - 1)) + "&";
        }
        if (lineID != null) {
            params += "showLine=" + UrlRequest.encode(lineID) + "&";
        }
        // Drops the trailing '&'; when neither parameter is present the page is loaded with null
        // parameters.
        if (params.length() != 0) {
            params = params.substring(0, params.length() - 1);
        } else {
            params = null;
        }
        loadPage(params, true);
    }

    @Override
    public boolean handleUrl(String url) {
        String intentPrefix = getContext().getString(R.string.haf_interapp_intent_filter_scheme);
        if (url.startsWith(intentPrefix + "://subscribe?id=")) {
            // The id is decoded before it is split at the first '$', and the rest becomes the
            // schedule for compressSchedule; without '$' the schedule is null and compressSchedule
            // returns null.
            url = url.substring((intentPrefix + "://subscribe?id=").length());
            url = UrlRequest.decode(url);
            String openingHours = null;
            int idx = url.indexOf('$');
            if (idx > -1) {
                openingHours = url.substring(idx + 1);
                url = url.substring(0, idx);
            }
            PushRegistrationTask.subscribe(talnolorContext, url, OpeningHoursCodec.compressSchedule(openingHours), this);
            return true;
        } else if (url.startsWith(intentPrefix + "://unsubscribe?id=")) {
            url = url.substring((intentPrefix + "://unsubscribe?id=").length());
            // Here the '$' part is cut off before decoding and is not passed on.
            int idx = url.indexOf('$');
            if (idx > -1) {
                url = url.substring(0, idx);
            }
            PushRegistrationTask.unsubscribe(talnolorContext, UrlRequest.decode(url), this);
            return true;
        }
        // Links matching neither prefix go to the parent handler, while both matches return true.
        return super.handleUrl(url);
    }
}
