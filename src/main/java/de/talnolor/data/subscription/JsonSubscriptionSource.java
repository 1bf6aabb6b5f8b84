/*
 * Answers JsonConfig queries about push subscriptions from a JSON object holding a subscriptions
 * array. Each entry there carries an id, a status, and a statusHistory with an event count and an
 * rtEventHistory list. Each lookup scans the array for the first entry with a matching id and, if
 * none matches, repeats the same call on the fallback source, so sources can be chained and
 * searched in order. getStringValue turns one history event into display text. When no usable
 * server message exists, it builds that text from the event's connection sections through
 * buildPushMessage, using localized strings from the Context.
 */
package de.talnolor.data.subscription;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSubscriptionSource implements JsonConfig {
    private final Context context;
    private final JSONObject json;
    /**
     * getIntValue returns this index to tell which source in a chain holds a subscription.
     */
    private final int sourceIndex;
    /**
     * A null fallback ends the chain. The chain must not loop back on itself, because every
     * not-found lookup follows it recursively.
     */
    private JsonSubscriptionSource fallback = null;

    public JsonSubscriptionSource(Context context, JSONObject json, int sourceIndex) {
        this.context = context;
        this.json = json;
        this.sourceIndex = sourceIndex;
    }

    // source asked when a subscription id is not found in this one
    public void setFallback(JsonSubscriptionSource fallback) {
        this.fallback = fallback;
    }

    /**
     * Returns this source's index when it contains id, otherwise the index found along the
     * fallback chain, and -1 when no source has it. An entry without an id throws JSONException,
     * which ends the search even if a later source holds the id.
     */
    @Override
    public int getIntValue(String id) throws JSONException {
        JSONArray array = (JSONArray) json.get("subscriptions");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) array.get(i);
            if (subscriptionJson.getString("id").equals(id)) {
                return sourceIndex;
            }
        }
        if (fallback != null) {
            return fallback.getIntValue(id);
        }
        return -1;
    }

    /**
     * Collects ids of top-level subscriptions only, meaning those with no parent or with parent 0,
     * then appends the fallback's list. This source's ids therefore come first, and an id present
     * in two sources appears twice. Example: entries {id a}, {id b, parent 3} and {id c, parent 0}
     * give [a, c] ahead of the fallback's ids.
     */
    @Override
    public Vector<String> getStringList() throws JSONException {
        Vector<String> vec = new Vector<String>();
        JSONArray subscription_array = (JSONArray) json.get("subscriptions");
        for (int i = 0; i < subscription_array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) subscription_array.get(i);
            if (!subscriptionJson.has("parent")
                    || subscriptionJson.getInt("parent") == 0) {
                vec.addElement(subscriptionJson.getString("id"));
            }
        }
        if (fallback != null) {
            vec.addAll(fallback.getStringList());
        }
        return vec;
    }

    /* return 0 when the subscription is not present */
    @Override
    public int getIntIfPresent(String id) throws JSONException {
        JSONArray array = (JSONArray) json.get("subscriptions");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) array.get(i);
            if (subscriptionJson.getString("id").equals(id)) {
                // The count comes from statusHistory.eventCount; a matching entry without
                // statusHistory throws rather than returning 0.
                return subscriptionJson.getJSONObject("statusHistory")
                        .getInt("eventCount");
            }
        }
        if (fallback != null) {
            return fallback.getIntIfPresent(id);
        }
        return 0;
    }

    /**
     * index selects one entry of the subscription's rtEventHistory, and an index outside that
     * array throws JSONException. The text is chosen in order: the history entry's own msg, then
     * the connection event's msg if server messages are enabled, otherwise text generated from the
     * connection sections.
     */
    @Override
    public String getStringValue(String id, int index) throws JSONException {
        JSONArray array = (JSONArray) json.get("subscriptions");
        String result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) array.get(i);
            if (subscriptionJson.getString("id").equals(id)) {
                JSONArray rtArray = subscriptionJson.getJSONObject(
                        "statusHistory").getJSONArray("rtEventHistory");
                JSONObject rtHistory = rtArray.getJSONObject(index);
                result = rtHistory.optString("msg", "");
                if (result.length() == 0) {
                    JSONObject rtEvent = rtHistory
                            .getJSONObject("rtConnectionEvent");
                    result = rtEvent.optString("msg", "");
                    // generated message
                    if (!MainConfig.getInstance2().isPushUseServerMessagesForSinglePush() || result.length() == 0) {
                        result = "";
                        // get all "rtConsectionInfos" and concat them with
                        // newline
                        JSONArray infoArray = rtEvent
                                .getJSONArray("rtConsectionInfos");
                        // Sections whose text is null or blank are skipped, and a newline goes
                        // only between non-empty parts. E.g. sections giving "A", "  " and "B",
                        // plus infoDepartured true, produce "A\nB\n" followed by the departed
                        // text.
                        for (int j = 0; j < infoArray.length(); j++) {
                            String msg = buildPushMessage(context, infoArray.getJSONObject(j));
                            if (msg != null && msg.trim().length() != 0) {
                                if (result.length() > 0) {
                                    result = result + "\n";
                                }
                                result = result + msg;
                            }
                        }
                        // Both flags default to false when absent, and both texts may be appended.
                        if (rtEvent.optBoolean("infoDepartured", false)) {
                            if (result.length() > 0) {
                                result = result + "\n";
                            }
                            result = result + context.getString(de.talnolor.common.R.string.haf_push_departed);
                        }
                        if (rtEvent.optBoolean("infoWillArrive", false)) {
                            if (result.length() > 0) {
                                result = result + "\n";
                            }
                            result = result + context.getString(de.talnolor.common.R.string.haf_push_will_arrive);
                        }
                    }
                }
                // The result can still be empty when nothing was generated; null comes only when
                // no source in the chain has the id.
                return result;
            }
        }
        if (fallback != null) {
            return fallback.getStringValue(id, index);
        }
        return null;
    }

    /**
     * Parses the ISO timestamp in the received field of the indexed history entry. A missing field
     * or a bad index throws instead of giving null.
     */
    @Override
    public TalnolorDateTime getTimeValue(String id, int index) throws JSONException {
        JSONArray array = (JSONArray) json.get("subscriptions");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) array.get(i);
            if (subscriptionJson.getString("id").equals(id)) {
                JSONArray rtArray = subscriptionJson.getJSONObject(
                        "statusHistory").getJSONArray("rtEventHistory");
                JSONObject rtHistory = rtArray.getJSONObject(index);
                return TalnolorDateTime.parseIso(rtHistory.getString("received"));
            }
        }
        if (fallback != null) {
            return fallback.getTimeValue(id, index);
        }
        return null;
    }

    /**
     * Delegates unchanged, so it yields null only when no source in the chain knows the id;
     * missing fields still throw.
     */
    @Override
    public TalnolorDateTime getTimeOrNull(String id, int index) throws JSONException {
        return getTimeValue(id, index);
    }

    /**
     * Returns the raw status string of the first matching subscription, or null when no source in
     * the chain matches.
     */
    @Override
    public String getStringIfPresent(String id) throws JSONException {
        JSONArray array = (JSONArray) json.get("subscriptions");
        for (int i = 0; i < array.length(); i++) {
            JSONObject subscriptionJson = (JSONObject) array.get(i);
            if (subscriptionJson.getString("id").equals(id)) {
                return subscriptionJson.getString("status");
            }
        }
        if (fallback != null) {
            return fallback.getStringIfPresent(id);
        }
        return null;
    }

    /**
     * Builds the text for one connection section. The fields c and nr form the line label (c "ICE"
     * and nr "123" give "ICE 123"), and ssName and dsName give the start and destination stations;
     * all four are required, and a missing one throws. Next come restriction texts for the xj, xc,
     * xb and xa fields, or a detailed departure and arrival block when xj, xb and xa are all
     * absent. A marker line is added at the end when a free text id carries one of the two
     * prefixes.
     */
    private String buildPushMessage(Context context, JSONObject json) throws JSONException {
        boolean hasFTMList = false;
        StringBuffer ftmAddition = new StringBuffer();

        StringBuffer otherRouteBlock = new StringBuffer();

        String lineNo = json.getString("c") + " "
                + json.getString("nr");
        String ssName = json.getString("ssName");
        String dsName = json.getString("dsName");

        // add information to inform the user about free text messages
        // here detect whether one of the FreeTextIds is a HIM free text
        try {
            // A missing freeTextIds array only means no marker is added; the loop stops at the
            // first id with either prefix.
            JSONArray freeTexts = json.getJSONArray("freeTextIds");
            for (int i = 0; i < freeTexts.length(); i++) {
                String freeTxt = freeTexts.getString(i);
                if (freeTxt != null && (freeTxt.startsWith("HIM_FREETEXT_")
                        || freeTxt.startsWith("RIS_HIM_FREETEXT_"))) {
                    hasFTMList = true;
                    break;
                }
            }
        } catch (JSONException e) {
            hasFTMList = false;
            // no suplemental message
        }
        if (hasFTMList) {
            // Kept apart from the other blocks and appended after all of them, starting with its
            // own newline.
            String ftmMarker = "\n"
                    + context.getString(R.string.haf_ov_rt_messages);
            ftmAddition.append(ftmMarker);
        }

        // journey possible
        String journey_possible = null;
        try {
            journey_possible = json.getString("xj");
        } catch (JSONException e) {
            // no block element
        }
        if (journey_possible != null) {
            String trJourneyPossible;
            // parseBoolean is true only for "true" in any letter case, and a true value selects
            // the not-possible text. Any other value, including "false", selects the possible
            // text.
            if (Boolean.parseBoolean(journey_possible)) {
                trJourneyPossible = context.getString(R.string.haf_push_journey_not_possible, ssName, dsName, lineNo);
            } else {
                trJourneyPossible = context.getString(R.string.haf_push_journey_possible, ssName, dsName, lineNo);
            }
            otherRouteBlock.append(trJourneyPossible);
        }

        // changing line
        try {
            StringBuffer blockElementNoZub = new StringBuffer();
            // The changing text goes directly after the journey text with no separator. xc is not
            // counted when deciding on the detailed block below.
            String changing_possible = json.getString("xc");
            String trChangingLineNot;
            if (Boolean.parseBoolean(changing_possible)) {
                trChangingLineNot = context.getString(R.string.haf_push_changing_not_possible, dsName);
                blockElementNoZub.append(trChangingLineNot);
            } else {
                trChangingLineNot = context.getString(R.string.haf_push_changing_possible, dsName);
                blockElementNoZub.append(trChangingLineNot);
            }
            otherRouteBlock.append(blockElementNoZub.toString());
        } catch (JSONException e) {
            // no block element
        }

        // boarding
        String boarding_possible;
        try {
            // Also appended with no separator. The catch sets boarding_possible to null so the
            // check below can see that xb was absent.
            boarding_possible = json.getString("xb");
            StringBuffer blockElementNoZub = new StringBuffer();
            String trAlightingStationNot;
            if (Boolean.parseBoolean(boarding_possible)) {
                trAlightingStationNot = context.getString(R.string.haf_push_boarding_not_possible, lineNo, ssName);
                blockElementNoZub.append(trAlightingStationNot);
            } else {
                trAlightingStationNot = context.getString(R.string.haf_push_boarding_possible, lineNo, ssName);
                blockElementNoZub.append(trAlightingStationNot);
            }

            otherRouteBlock.append(blockElementNoZub.toString());
        } catch (JSONException e) {
            boarding_possible = null;
        } // no block element

        // alighting
        String alighting_possible;
        try {
            alighting_possible = json.getString("xa");
            StringBuffer blockElementNoZub = new StringBuffer();

            String trAlightingStation;
            // Only the alighting text is put on its own line, and only when text precedes it.
            if (otherRouteBlock.length() > 0) {
               otherRouteBlock.append("\n");
            }
            if (Boolean.parseBoolean(alighting_possible)) {
                trAlightingStation = context.getString(R.string.haf_push_alighting_not_possible, lineNo, dsName);
                blockElementNoZub.append(trAlightingStation);
            } else {
                trAlightingStation = context.getString(R.string
                        .haf_push_alighting_possible, lineNo, dsName);
                blockElementNoZub.append(trAlightingStation);
            }

            otherRouteBlock.append(blockElementNoZub.toString());
        } catch (JSONException e) {
            alighting_possible = null;
        } // no block element
        // create the single message when no known blocks were generated
        if (boarding_possible == null && journey_possible == null && alighting_possible == null) {

            // The detailed block is reached when xj, xb and xa are all absent. Text from xc may
            // already be in the block, hence the newline check. The block holds the line label,
            // then the start station with optional platform, departure time and delay, then the
            // destination with the same details.
            if (otherRouteBlock.length() > 0) {
                otherRouteBlock.append("\n");
            }
            otherRouteBlock.append(lineNo);
            otherRouteBlock.append("\n");
            otherRouteBlock.append(ssName);

            try {
                String sPlatform = json.getString("sp");
                otherRouteBlock.append(", ");
                otherRouteBlock.append(context.getString(R.string.haf_platform));
                otherRouteBlock.append(" ");
                otherRouteBlock.append(sPlatform);
            } catch (JSONException e) {
                // no platform
            }
            // display departure time:
            TalnolorDateTime departure = TalnolorDateTime.parseIso(json
                    .getString("st"));

            // st is required here; if it is missing, the JSONException ends the whole message.
            otherRouteBlock.append(" ");
            otherRouteBlock.append(context.getString(R.string.haf_departure_short));
            otherRouteBlock.append(" ");

            // the date is only shown when it is not today
            if (new TalnolorDateTime().getDaysSince1980() != departure.getDaysSince1980()) {
                otherRouteBlock.append(TextFormatter
                        .formatDateStyled(context, departure, true, TimeFormatStyle.NORMAL));
                otherRouteBlock.append(" ");
            }
            otherRouteBlock.append(TextFormatter.formatTimeShort(context, departure));
            // end displaytime

            try {
                // The integer in sd is passed to formatDelayText, and the result follows the time
                // directly; when sd is absent, nothing is appended.
                int delay = json.getInt("sd");
                otherRouteBlock.append(new TimeDisplayFormatter(context).formatDelayText(delay, false));
            } catch (JSONException e) {
                // no delay
            }

            otherRouteBlock.append("\n");
            otherRouteBlock.append(dsName);

            try {
                String dPlatform = json.getString("dp");
                otherRouteBlock.append(", ");
                otherRouteBlock.append(context.getString(R.string.haf_platform));
                otherRouteBlock.append(" ");
                otherRouteBlock.append(dPlatform);
            } catch (JSONException e) {
                // no platform
            }
            // display arrival time:
            TalnolorDateTime arrival = TalnolorDateTime.parseIso(json
                    .getString("dt"));

            otherRouteBlock.append(" ");
            otherRouteBlock.append(context.getString(R.string.haf_arrival_short));
            otherRouteBlock.append(" ");

            // Uses the same day test as departure. E.g. a departure today with an arrival after
            // midnight shows a date only on the arrival.
            if (new TalnolorDateTime().getDaysSince1980() != arrival.getDaysSince1980()) {
                otherRouteBlock.append(TextFormatter
                        .formatDateStyled(context, arrival, true, TimeFormatStyle.NORMAL));
                otherRouteBlock.append(" ");
            }
            otherRouteBlock.append(TextFormatter.formatTimeShort(context, arrival));

            try {
                // This catch covers any exception, so a failure while formatting also just leaves
                // the arrival delay out.
                int delay = json.getInt("dd");
                otherRouteBlock.append(new TimeDisplayFormatter(context).formatDelayText(delay, false));
            } catch (Exception e) {
                // no delay
            }
        }

        // The free text marker, if any, is placed after every other block.
        return otherRouteBlock.append(ftmAddition).toString();
    }
}
