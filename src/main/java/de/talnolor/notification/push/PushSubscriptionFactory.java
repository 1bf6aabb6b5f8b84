/*
 * Builds push-notification subscriptions (ConnectionOptions) for three cases: a repeating search
 * from a connection request, one section of a journey, and one concrete connection. Each factory
 * method chooses by the AppConfig2 HCI push flag. With the flag on, it feeds a
 * PushSubscriptionBuilder. Otherwise it makes a BasicSubscription whose JSON payload is assembled
 * from the raw "haf_json" property templates: the SUBSCRIPTION object gets a CONNECTION object
 * under "subscription.connection", filled with consections and serviceDays. findMonitoredRequest
 * supplies a stored request from favorites or the active connection cache when the caller passes
 * none.
 */
package de.talnolor.notification.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.cache.CacheEntry;
import de.talnolor.cache.ConnectionCache;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.Location2;
import de.talnolor.data.PushSubscriptionBuilder;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.favorites.FavoritesStore;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.subscription.BasicSubscription;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Builds a push subscription according to the configuration/environment
 */
public class PushSubscriptionFactory {

    /**
     * Return a push notification subscription corresponding to the given connection, based on the
     * given connection request or, if requested, on the stored request for this connection
     */
    @Nullable
    public static ConnectionOptions createSubscription(Context appContext, Connection2 conn,
            @Nullable ConnectionRequest requestParams, boolean abortOnNull) {
        // Assigned in exactly one of the two branches below and then given the shared resource
        // defaults.
        ConnectionOptions cn;
        // The stored request is looked up only when none is passed and abortOnNull is true; with
        // abortOnNull false, a null request goes straight to the null return.
        if (requestParams == null && abortOnNull) {
            requestParams = findMonitoredRequest(conn);
        }
        // Reached with null when no request was passed and the lookup found none, so callers must
        // handle a null subscription.
        if (requestParams == null) {
            return null;
        }

        // The setters below act on this new ConnectionRequest, not on the object the caller passed
        // or the one found in a cache.
        requestParams = new ConnectionRequest(requestParams);
        requestParams.setChecked(true);
        // The day comes from the connection start and the minute value from the departure leg's
        // departure time, so a start day of 15000 with departure 480 gives TalnolorDateTime(15000,
        // 480).
        requestParams.setDate(new TalnolorDateTime(conn.getStart().getDaysSince1980(), conn.getDeparture().getDepartureTime()));
        // The interval comes from app config here, while createConnectionSubscription sets 0 for a
        // concrete connection.
        requestParams.setPeriod(AppConfig2.getInstance3().getPushDefaultIntervalMinutes());

        // The flag is read on every call, so changing the config switches later subscriptions
        // between the builder and the BasicSubscription with JSON.
        if (AppConfig2.getInstance3().isPushEnableHci()) {
            PushSubscriptionBuilder pushBuilder = new PushSubscriptionBuilder();
            pushBuilder.withRequest(requestParams);
            pushBuilder.withNote("ACTIVE");
            // Adds at most one tag, or none when no push channel is stored.
            pushBuilder.withRequestTags(getRegistrationIds(appContext));

            cn = pushBuilder.build();
        } else {
            // The payload carries only the default service weekdays, and the last two arguments
            // are null, unlike the journey and connection variants.
            cn = new BasicSubscription("ACTIVE", buildDefaultJson(appContext), requestParams, null, null);
        }

        // Both branches get the same resource defaults: the lead time goes into max changes and
        // the delay into delay minutes.
        cn.setMaxChanges(appContext.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        cn.setDelayMinutes(appContext.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        // Seven flags with the first five set; only this interval variant sets product flags.
        cn.setProductFlags(new boolean[] { true, true, true, true, true, false, false });
        // Each factory method passes its own monitor-flags string resource: interval here, journey
        // and connection in the others.
        cn.setLanguage(appContext.getResources().getString(R.string.haf_push_monitorflags_flags_interval_default));

        return cn;
    }

    @NonNull
    private static List<String> getRegistrationIds(Context appContext) {
        // Returns a list that is empty rather than null, so builder callers need no null check.
        List<String> requestTags = new ArrayList<>();
        // The channel is looked up by the user id from the PushRegistrationHandler singleton; its
        // title becomes the request tag.
        FeedbackForm channel = PushChannelStorage.getChannel(PushRegistrationHandler.getInstance().getUserId(appContext));
        if (channel != null) {
            requestTags.add(channel.getTitle());
        }
        return requestTags;
    }

    /**
     * startIdx and endIdx must be valid indexes into stops, times and times2, and into the journey
     * legs used by buildJourneyJson; no request or cache lookup is involved.
     */
    public static ConnectionOptions createJourneySubscription(Context appContext, Connection conn,
                                                              Location2[] stops, int startIdx, int endIdx, TalnolorDateTime times[], TalnolorDateTime times2[]) {
        ConnectionOptions cn;

        if (AppConfig2.getInstance3().isPushEnableHci()) {
            PushSubscriptionBuilder pushBuilder = new PushSubscriptionBuilder();
            pushBuilder.withTrip(conn);
            pushBuilder.withFromLocation(stops[startIdx]);
            pushBuilder.withDefaultTime(times[startIdx]);
            // Example: if times2[endIdx] is null and times[endIdx] is set, the secondary time is
            // times[endIdx].
            if (times2[endIdx] != null) {
                // prefer the secondary times where available
                pushBuilder.withSecondaryTime(times2[endIdx]);
            } else {
                pushBuilder.withSecondaryTime(times[endIdx]);
            }
            pushBuilder.withToLocation(stops[endIdx]);
            pushBuilder.withNote("ACTIVE");
            pushBuilder.withRequestTags(getRegistrationIds(appContext));

            cn = pushBuilder.build();
        } else {
            // The checksum covers only the sections from startIdx to endIdx, with the ANYDAY
            // checksum type.
            String checksum = ConnectionChecksums.sectionChecksum(conn, TalnolorDataTypes.ConnectionChecksumType.ANYDAY, startIdx, endIdx);
            // The request runs from the start stop to the end stop at times[startIdx]; times2 is
            // not used in this branch.
            ConnectionRequest params = new ConnectionRequest(stops[startIdx], stops[endIdx], times[startIdx]);
            params.setChecked(true);
            // When the connection has no journey or no legs, buildJourneyJson returns "" and the
            // subscription gets an empty payload.
            cn = new BasicSubscription("ACTIVE", buildJourneyJson(appContext, conn, startIdx, endIdx), params,
                    TextFormatter.getRemarksText(appContext, conn), checksum);
        }

        // No product flags are set for journey subscriptions.
        cn.setMaxChanges(appContext.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        cn.setDelayMinutes(appContext.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        cn.setLanguage(appContext.getResources().getString(R.string.haf_push_monitorflags_flags_journey_default));

        return cn;
    }

    /**
     * @param abortOnNull if true and no request is given, the stored request for the connection is looked up.
     */
    @Nullable
    public static ConnectionOptions createConnectionSubscription(Context appContext, Connection2 conn,
            @Nullable ConnectionRequest requestParams, boolean abortOnNull) {
        // Follows the same request handling as createSubscription, except that it fixes the period
        // to 0 and attaches the connection itself.
        ConnectionOptions cn;
        if (requestParams == null && abortOnNull) {
            requestParams = findMonitoredRequest(conn);
        }
        if (requestParams == null) {
            return null;
        }

        requestParams = new ConnectionRequest(requestParams);
        requestParams.setChecked(true);
        requestParams.setDate(new TalnolorDateTime(conn.getStart().getDaysSince1980(), conn.getDeparture().getDepartureTime()));
        // NO INTERVAL FOR CONCRETE CONNECTION SEARCH
        requestParams.setPeriod(0);

        if (AppConfig2.getInstance3().isPushEnableHci()) {
            PushSubscriptionBuilder pushBuilder = new PushSubscriptionBuilder();
            pushBuilder.withRequest(requestParams);
            pushBuilder.withConnection(conn);
            pushBuilder.withNote("ACTIVE");
            pushBuilder.withRequestTags(getRegistrationIds(appContext));

            cn = pushBuilder.build();
        } else {
            // The time key's string and the connection remarks are passed in the two slots that
            // createSubscription leaves null.
            cn = new BasicSubscription("ACTIVE", buildConnectionJson(appContext, conn), requestParams, conn.getTimeKey().toString(),
                    conn.getRemarks());
            ((BasicSubscription)cn).setConnection(conn);
        }

        cn.setMaxChanges(appContext.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        cn.setDelayMinutes(appContext.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        cn.setLanguage(appContext.getResources().getString(R.string.haf_push_monitorflags_flags_connection_default));

        return cn;
    }

    /**
     * Get the connection request for a specific connection using either active favorites or the active connection request
     * @return the connection request for this connection or null if the connection is not requested by the app.
     */
    @Nullable
    public static ConnectionRequest findMonitoredRequest(@NonNull Connection2 conn) {
        // A favorites store is created on every call; nothing is cached between lookups.
        ConnectionCache cache = FavoritesStore.createFavoritesStore();

        ConnectionRequest requestParams = null;
        // The lookup key comes from a temporary CacheEntry that holds only the connection, so
        // favorites match by whatever key that entry derives from it.
        CacheEntry cacheEntry = cache.load(new CacheEntry(null, conn, null, null).key);
        if (cacheEntry != null) {
            requestParams = cacheEntry.requestParams;
        }

        // fall back to the active connection cache
        if (requestParams == null) {
            ActiveConnectionCache activeCache = ActiveConnectionCache.getInstance();
            // The active cache's request is used only when this connection is the active one;
            // otherwise the result stays null.
            if (activeCache.isActive(conn)) {
                requestParams = activeCache.getActive().requestParams;
            }
        }
        return requestParams;
    }

    /**
     * overwrite timekey and connections in a json template.
     */
    private static String buildConnectionJson(Context appContext, Connection2 conn) {
        // Reads three templates by key; a missing key yields null, which the tokener cannot parse
        // as an object.
        Hashtable<String, String> texts = ContextUtils.loadRawProperties(appContext, "haf_json");
        String subscriptionTxt = texts.get("SUBSCRIPTION");
        String connectionTxt = texts.get("CONNECTION");
        String consectionTxt = texts.get("CONNSECTION");

        String retVal;
        try {

            // Only JSONException is caught below; the cast assumes the template's top-level value
            // is an object.
            JSONObject requestFromSubscription = ((JSONObject) new JSONTokener(subscriptionTxt).nextValue());

            JSONObject subscription = requestFromSubscription.getJSONObject("subscription");

            // One consection is built for each section that is a ConnectionSet; other section
            // types are skipped.
            JSONArray consections = new JSONArray();
            // prepare consections
            JSONObject consection;
            for (int idx = 0; idx < conn.getLegCount(); idx++) {
                if (conn.getSection(idx) instanceof ConnectionSet) {
                    ConnectionSet set = (ConnectionSet) conn.getSection(idx);
                    // The template is parsed again for each section, so each consection is a
                    // separate object.
                    consection = (JSONObject) new JSONTokener(consectionTxt).nextValue();
                    String code = set.getViaId();
                    // A null or empty via id is written as "xxx".
                    if (code == null || code.length() == 0) {
                        code = "xxx";
                    }
                    consection.put("c", code);
                    consection.put("tna", set.getTitle());
                    // nr falls back from via name to note to title; e.g. via name "" and note null
                    // give the title.
                    String nr = set.getViaName();
                    if ("".equals(nr) || nr == null) {
                        nr = set.getNote();
                    }
                    if ("".equals(nr) || nr == null) {
                        nr = set.getTitle();
                    }
                    consection.put("nr", nr);
                    consection.put("ss", set.getDeparture().getLocation().getIdNumber());
                    consection.put("ssName", set.getDeparture().getLocation().getName());
                    // Both times are dated to the connection start day. st uses the departure
                    // leg's departure time, and dt uses the arrival leg's arrival time.
                    consection.put("st", TalnolorDateTime.fromDateTimeInt(conn.getStart().getDaysSince1980(), set.getDeparture()
                            .getDepartureTime()).toIsoStringWith(true));
                    consection.put("ds", set.getArrival().getLocation().getIdNumber());
                    consection.put("dsName", set.getArrival().getLocation().getName());
                    consection.put("dt", TalnolorDateTime.fromDateTimeInt(conn.getStart().getDaysSince1980(), set.getArrival().getArrivalTime())
                            .toIsoStringWith(true));

                    consections.put(consection);
                }
            }

            // Attached to the subscription before it is filled; later changes still appear in the
            // output because put stores this object itself.
            JSONObject connection = (JSONObject) new JSONTokener(connectionTxt).nextValue();

            subscription.put("connection", connection);

            // accumulate keeps any value the CONNECTION template already holds under "consections"
            // alongside the new array instead of replacing it.
            connection.accumulate("consections", consections);

            // The CONNECTION template must hold a "serviceDays" object; if it is absent, get
            // throws JSONException and the method returns "".
            JSONObject serviceDays = (JSONObject) connection.get("serviceDays");

            String name = conn.getTimeKey().getName();
            serviceDays.put("selectable", name);
            // One character per character of the time key name, with a '1' only at the offset of
            // the start day from the key's first day; e.g. name length 7, first day 15000, start
            // 15002 gives "0010000".
            char[] selected = new char[name != null ? name.length() : 0];
            int startDays = conn.getTimeKey().getFirstTime().getDaysSince1980();
            // If the offset is negative or not less than the name length, every character stays
            // '0'.
            int selectedDays = conn.getStart().getDaysSince1980() - startDays;
            for (int i = 0; i < selected.length; i++) {
                selected[i] = (i == selectedDays) ? '1' : '0';
            }
            serviceDays.put("selected", new String(selected));
            // begin and end come from the time key's first and second times.
            serviceDays.put("begin", conn.getTimeKey().getFirstTime().getDateString());
            serviceDays.put("end", conn.getTimeKey().getSecondTime().getDateString());

            retVal = requestFromSubscription.toString();

        } catch (JSONException e) {
            // On any JSON error the payload becomes "".
            e.printStackTrace();
            retVal = "";
        }
        return retVal;
    }

    /**
     * fill the default weekdays into a json template.
     */
    private static String buildDefaultJson(Context appContext) {
        Hashtable<String, String> texts = ContextUtils.loadRawProperties(appContext, "haf_json");
        String subscriptionTxt = texts.get("SUBSCRIPTION");
        // No CONNSECTION template is needed here; only the service weekdays are filled.
        String connectionTxt = texts.get("CONNECTION");

        String retVal;
        try {

            JSONObject requestFromSubscription = ((JSONObject) new JSONTokener(subscriptionTxt).nextValue());

            JSONObject subscription = requestFromSubscription.getJSONObject("subscription");
            JSONObject connection = (JSONObject) new JSONTokener(connectionTxt).nextValue();
            subscription.put("connection", connection);

            JSONObject serviceDays = (JSONObject) connection.get("serviceDays");

            // The config value, or the seven-character default when the key is absent, is written
            // unchanged as selectedWeekdays.
            String selectedWeekdays = AppConfig2.getInstance3().getString("PUSH_DEFAULT_DAYS_REPEAT", "1111100");
            serviceDays.put("selectedWeekdays", selectedWeekdays);

            retVal = requestFromSubscription.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            retVal = "";
        }
        return retVal;
    }

    /**
     * fill the journey section and its service days into a json template.
     */
    private static String buildJourneyJson(Context appContext, Connection conn, int startIdx, int endIdx) {
        // Returns "" before loading any templates when there is no journey or it has no legs.
        Journey2 journey = conn.getJourney();
        if (journey == null || journey.getLegCount() == 0) {
            return "";
        }

        Hashtable<String, String> texts = ContextUtils.loadRawProperties(appContext, "haf_json");
        String subscriptionTxt = texts.get("SUBSCRIPTION");
        String connectionTxt = texts.get("CONNECTION");
        String consectionTxt = texts.get("CONNSECTION");

        String retVal = "";
        try {

            JSONObject requestFromSubscription = ((JSONObject) new JSONTokener(subscriptionTxt).nextValue());

            JSONObject subscription = requestFromSubscription.getJSONObject("subscription");

            JSONArray consections = new JSONArray();
            // prepare consections
            JSONObject consection;
            // Exactly one consection describes the whole span from startIdx to endIdx.
            consection = (JSONObject) new JSONTokener(consectionTxt).nextValue();
            // The via id and nr fallbacks match buildConnectionJson but read from the connection
            // rather than from a section.
            String code = conn.getViaId();
            if (code == null || code.length() == 0) {
                code = "xxx";
            }
            consection.put("c", code);
            consection.put("tna", conn.getTitle());
            String nr = conn.getViaName();
            if ("".equals(nr) || nr == null) {
                nr = conn.getNote();
            }
            if ("".equals(nr) || nr == null) {
                nr = conn.getTitle();
            }
            consection.put("nr", nr);
            // The start stop and time come from leg startIdx, dated to the journey start day.
            consection.put("ss", journey.getLeg(startIdx).getLocation().getIdNumber());
            consection.put("ssName", journey.getLeg(startIdx).getLocation().getName());
            consection.put("st", TalnolorDateTime.fromDateTimeInt(journey.getStart().getDaysSince1980(), journey.getLeg(startIdx)
                    .getDepartureTime()).toIsoStringWith(true));
            consection.put("ds", journey.getLeg(endIdx).getLocation().getIdNumber());
            consection.put("dsName", journey.getLeg(endIdx).getLocation().getName());
            // A negative arrival minute counts as absent, so the end leg's departure minutes are
            // used instead.
            int endTime = journey.getLeg(endIdx).getArrivalTime();
            // Example: arrival -1 with departure 600 on the end leg makes dt use 600.
            if (endTime < 0) {
                endTime = journey.getLeg(endIdx).getDepartureTime();
            }
            consection.put("dt", TalnolorDateTime.fromDateTimeInt(journey.getStart().getDaysSince1980(), endTime).toIsoStringWith(true));

            consections.put(consection);

            JSONObject connection = (JSONObject) new JSONTokener(connectionTxt).nextValue();

            subscription.put("connection", connection);

            connection.accumulate("consections", consections);

            JSONObject serviceDays = (JSONObject) connection.get("serviceDays");

            // serviceDays is filled only when the journey has warnings; otherwise it keeps the
            // template's values.
            if (journey.getWarnings() != null && journey.getWarnings().getCount() > 0) {
                // Only the first warning is used; its name, first time and second time drive the
                // day pattern.
                TimedEntity warning = journey.getWarnings().getValueAt(0).getValue();

                String name = warning.getName();
                serviceDays.put("selectable", name);
                char[] selected = new char[name != null ? name.length() : 0];
                int startDays = warning.getFirstTime().getDaysSince1980();
                // Example: warning first day 15000, journey start 15001 and a name of length 5
                // give "01000".
                int selectedDays = journey.getStart().getDaysSince1980() - startDays;
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = (i == selectedDays) ? '1' : '0';
                }
                serviceDays.put("selected", new String(selected));
                serviceDays.put("begin", warning.getFirstTime().getDateString());
                serviceDays.put("end", warning.getSecondTime().getDateString());
            }

            retVal = requestFromSubscription.toString();

        } catch (JSONException e) {
            // do nothing: errors will be seen as retVal ""
        }
        return retVal;
    }

}
