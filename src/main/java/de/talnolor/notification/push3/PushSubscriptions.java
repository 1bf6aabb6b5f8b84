/*
 * Keeps push subscriptions in the key-value store opened as "push": a comma-separated IDLIST names
 * the subscribed ids, and each subscription's fields sit under keys made of the id, a dot and a
 * field name. saveSubscription writes those keys and loadSubscription rebuilds a ConnectionOptions
 * from them. Both pick a BasicSubscription layout or a PushSubscription layout by MainConfig's
 * isPushEnableHci flag, so data written under one setting is read with the other layout's keys if
 * the flag changes. Saving, removing, message updates and getOrCreateTimestamp end by recomputing
 * two stored totals over the non-silent subscriptions, which hasNewEvents and hasEvents read
 * without loading anything. Every public method except isDuplicate is static synchronized, so they
 * serialize on the class.
 */
package de.talnolor.notification.push3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.CodedException;
import de.talnolor.app.MainConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.PushSubscriptionBuilder;
import de.talnolor.data.json.JsonConverter;
import de.talnolor.data.json.JsonJourney;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.subscription.BasicSubscription;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonParser;
import de.talnolor.utils.TextUtils2;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONException;

/**
 * Every field key is built as id + "." + name. Ids must not contain commas, because IDLIST is
 * split on commas, and must not contain spaces, which removeSubscription turns into commas.
 */
public class PushSubscriptions {
    /**
     * Stored as decimal text under LINE_ABO_COUNT; unlike the subscription writers, it leaves the
     * event totals alone.
     */
    public static synchronized void setLineAboCount(int count) {
        StorageManager.open("push").putString2("LINE_ABO_COUNT", String.valueOf(count));
    }

    /**
     * Uses the stored subscription's departure time, or a freshly constructed TalnolorDateTime
     * when the id is not in IDLIST, writes its milliseconds to id.TIMESTAMP and recomputes the
     * totals. The key is written even for an id that is not listed, and loadSubscription reads the
     * same key back as the arrival time.
     */
    @NonNull
    public static synchronized TalnolorDateTime getOrCreateTimestamp(Context context, String id) {
        KeyValueStore db = StorageManager.open("push");
        ConnectionOptions subscription = loadSubscription(context, id);
        TalnolorDateTime timestamp;
        if (subscription != null) {
            timestamp = subscription.getDepartureTime();
        } else {
            timestamp = new TalnolorDateTime();
        }

        db.putString2(id + ".TIMESTAMP", Long.toString(timestamp.getMillis()));
        updateTotalCounts(context);

        return timestamp;
    }

    /**
     * Loads every non-silent subscription and sums getMaxDuration into TOTAL_NEW_EVENT_COUNT and
     * getTransferTime into TOTAL_EVENT_COUNT; two subscriptions with 3 and 0 give "3". Ids that
     * fail to load add nothing. It is private and unsynchronized, and each caller in this class
     * already holds the class lock. Cost grows with the subscription count, because each one is
     * fully rebuilt.
     */
    private static void updateTotalCounts(Context context) {
        int total_new_event_count = 0;
        int total_event_count = 0;
        Vector ids = getNonSilentIds(context);
        for (int i = 0; i < ids.size(); i++) {
            ConnectionOptions subscription = loadSubscription(context, (String) ids.get(i));
            if (subscription != null) {
                total_new_event_count += subscription.getMaxDuration();
                total_event_count += subscription.getTransferTime();
            }
        }
        KeyValueStore db = StorageManager.open("push");
        db.putString2("TOTAL_NEW_EVENT_COUNT", String.valueOf(total_new_event_count));
        db.putString2("TOTAL_EVENT_COUNT", String.valueOf(total_event_count));
    }

    /**
     * True only when the stored total parses as a positive int; a missing key, non-numeric text,
     * or a value of zero or below all give false.
     */
    public static synchronized boolean hasNewEvents(Context context) {
        KeyValueStore db = StorageManager.open("push");
        String count = db.get("TOTAL_NEW_EVENT_COUNT");
        if (count == null) {
            return false;
        }

        try {
            int num = Integer.parseInt(count);
            if (num > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
        }

        return false;
    }

    /**
     * Same rule as hasNewEvents, applied to TOTAL_EVENT_COUNT.
     */
    public static synchronized boolean hasEvents(Context context) {
        KeyValueStore db = StorageManager.open("push");
        String count = db.get("TOTAL_EVENT_COUNT");
        if (count == null) {
            return false;
        }

        try {
            int num = Integer.parseInt(count);
            if (num > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
        }

        return false;
    }

    /**
     * Searches the non-silent ids in IDLIST order and returns the first match, or null. IDLIST
     * keeps the most recently saved id first, so a newer subscription wins over an older one with
     * the same checksum. With the HCI flag, an exact CHECKSUM match wins at once; a CHECKSUMANYDAY
     * match counts only when the connection's start weekday is flagged in SELECTEDWEEKDAYS.
     * Without the flag, the connection's remarks are compared with CHECKSUM.
     */
    public static synchronized String findIdByChecksum(Context context, Connection2 connection) {
        Vector<String> filterIds;
        int i;
        if (MainConfig.getInstance2().isPushEnableHci()) {
            String checksum = connection.getChecksum();
            String checksumAnyDay = connection.getRemarks();
            filterIds = getNonSilentIds(context);
            KeyValueStore db = StorageManager.open("push");
            for (i = 0; i < filterIds.size(); i++) {
                // Exact match against the value saveSubscription takes from getClientVersion.
                if (checksum.equals(db.get(filterIds.get(i) + ".CHECKSUM"))) {
                    return filterIds.get(i);
                }
                // Day-independent match of the connection's remarks against the value saved from
                // getClientId; the weekday check below decides it.
                if (checksumAnyDay.equals(db.get(filterIds.get(i) + ".CHECKSUMANYDAY"))) {
                    // weekday of the connection's start selects the flag in the stored weekday string
                    int dayIdx = connection.getStart().getDaysSince1980();
                    // The index is days since 1980 modulo 7, so day 15 reads character 1. Index 0
                    // lines up with the first flag written by weekdaysToString.
                    if (db.get(filterIds.get(i) + ".SELECTEDWEEKDAYS").charAt(dayIdx % 7) == '1') {
                        return filterIds.get(i);
                    }
                }
            }
        } else {
            String remarks = connection.getRemarks();
            filterIds = getNonSilentIds(context);
            KeyValueStore db = StorageManager.open("push");
            for (i = 0; i < filterIds.size(); i++) {
                // In this layout, saveSubscription stores getClientId under CHECKSUM.
                if (remarks.equals(db.get(filterIds.get(i) + ".CHECKSUM"))) {
                    return filterIds.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Reports whether another non-silent subscription already has the same checksum. It checks
     * only in HCI mode when getMinChangeMinutes is 2 and is false otherwise. The entry whose id
     * equals the candidate's getRequestId is skipped, so re-saving one subscription does not match
     * itself. Unlike the other public methods here, it is not synchronized.
     */
    public static boolean isDuplicate(Context context, ConnectionOptions subscription) {
        if (MainConfig.getInstance2().isPushEnableHci() && subscription.getMinChangeMinutes() == 2) {
            String checksum = subscription.getClientVersion();
            String checksumAnyDay = subscription.getClientId();
            String weekdays = weekdaysToString(subscription.getProductFlags());
            Vector<String> filterIds = getNonSilentIds(context);
            KeyValueStore kvs = StorageManager.open("push");
            for (String id : filterIds) {
                if (id.equals(subscription.getRequestId())) {
                    continue;
                }
                // When no weekday is flagged, only the exact CHECKSUM is compared.
                if (checksum.equals(kvs.get(id + ".CHECKSUM")) && "0000000".equals(weekdays)) {
                    return true;
                }

                // With weekdays flagged, the day-independent checksum must match and the weekday
                // strings must be identical: "1100000" against a stored "1100000" is a duplicate,
                // against "1000000" it is not.
                if (checksumAnyDay.equals(kvs.get(id + ".CHECKSUMANYDAY")) && !"0000000".equals(weekdays)) {
                    if (kvs.get(id + ".SELECTEDWEEKDAYS").equals(weekdays)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Registers filterId at the front of IDLIST, writes the subscription's fields under that
     * prefix and recomputes the totals. The object must be a BasicSubscription when the HCI flag
     * is off and a PushSubscription when it is on, or the cast throws ClassCastException after the
     * id is already listed. Optional fields are removed when absent, so a re-save keeps no stale
     * values. CHECKSUM, CHECKSUMANYDAY, VTAGETEXT and PARTDESC are only ever written, so an
     * earlier value stays when the new one is null.
     */
    public static synchronized void saveSubscription(Context context, String filterId, ConnectionOptions subscription) {
        // The object gets the id here, as loadSubscription also sets it on the rebuilt object.
        subscription.setFilterName(filterId);

        KeyValueStore db = StorageManager.open("push");
        addIdToList(db, filterId);
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            BasicSubscription s = (BasicSubscription) subscription;
            db.putString2(filterId + ".JSON", s.getJson());
            // PAUSE holds whole minutes, which loadSubscription turns back through the
            // TalnolorDateTime int constructor.
            if (s.getNextTime() != null) {
                db.putString2(filterId + ".PAUSE", "" + s.getNextTime().getMinutes());
            } else {
                db.remove2(filterId + ".PAUSE");
            }
            // Gated on getClientVersion but stores getClientId, which loadSubscription hands back
            // to the BasicSubscription constructor as its last argument.
            if (subscription.getClientVersion() != null) {
                db.putString2(filterId + ".CHECKSUM", s.getClientId());
            }
            if (s.getPushText() != null) {
                db.putString2(filterId + ".VTAGETEXT", s.getPushText());
            }
        } else {
            PushSubscription s = (PushSubscription) subscription;
            if (s.getNextTime() != null) {
                db.putString2(filterId + ".PAUSE", "" + s.getNextTime().getMinutes());
            } else {
                db.remove2(filterId + ".PAUSE");
            }
            if (subscription.getClientVersion() != null) {
                db.putString2(filterId + ".CHECKSUM", s.getClientVersion());
            }
            if (subscription.getClientVersion() != null) {
                db.putString2(filterId + ".CHECKSUMANYDAY", s.getClientId());
            }
            // The flags become one character each, such as "1010000", which findIdByChecksum
            // indexes by weekday and isDuplicate compares whole.
            boolean[] flags = s.getProductFlags();
            db.putString2(filterId + ".SELECTEDWEEKDAYS", weekdaysToString(flags));
            // Filters are joined with commas, so ["a","b"] is stored as "a,b" and an empty list as
            // an empty string; loadSubscription passes the joined text to setLanguage unsplit.
            StringBuffer sb = new StringBuffer();
            Vector<String> monitorFlags = s.getFilters();
            if (monitorFlags != null) {
                for (int i = 0; i < monitorFlags.size(); i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(monitorFlags.get(i));
                }
                db.putString2(filterId + ".MONITORFLAGS", sb.toString());
            } else {
                db.remove2(filterId + ".MONITORFLAGS");
            }

            // LEADTIME is written from getMaxResults but read back through setMaxChanges, so both
            // sides must change together.
            db.putString2(filterId + ".INITIALDELAY", "" + s.getDelayMinutes());
            db.putString2(filterId + ".LEADTIME", "" + s.getMaxResults());
            if (s.getFromStop() != null) {
                db.putString2(filterId + ".STARTSTATION", s.getFromStop().serialize());
            } else {
                db.remove2(filterId + ".STARTSTATION");
            }
            if (s.getToStop() != null) {
                db.putString2(filterId + ".DESTINATIONSTATION", s.getToStop().serialize());
            } else {
                db.remove2(filterId + ".DESTINATIONSTATION");
            }
            // The via stop's milliseconds go to JNYSTARTTIME and come back through
            // withDefaultTime.
            if (s.getViaStop() != null) {
                db.putString2(filterId + ".JNYSTARTTIME", "" + s.getViaStop().getMillis());
            } else {
                db.remove2(filterId + ".JNYSTARTTIME");
            }
            if (s.getSecondaryTime() != null) {
                db.putString2(filterId + ".JNYDESTTIME", "" + s.getSecondaryTime().getMillis());
            } else {
                db.remove2(filterId + ".JNYDESTTIME");
            }
            // -1 means unset: the key is removed, so loadSubscription's parse fails and the
            // builder keeps its own default for withPosition.
            if (s.getMaxChanges() != -1) {
                db.putString2(filterId + ".REGION", "" + s.getMaxChanges());
            } else {
                db.remove2(filterId + ".REGION");
            }
            // Same -1 rule; the value returns through setOffset.
            if (s.getOffset() != -1) {
                db.putString2(filterId + ".NO_RT_INFO_MSG", "" + s.getOffset());
            } else {
                db.remove2(filterId + ".NO_RT_INFO_MSG");
            }
            if (s.getTimeFilter() != null) {
                db.putString2(filterId + ".REGIONNAME", "" + s.getTimeFilter());
            } else {
                db.remove2(filterId + ".REGIONNAME");
            }
            // isBikeAllowed is stored as NOSOUND and read back through setTransfersOnly.
            if (subscription.isBikeAllowed()) {
                db.putString2(filterId + ".NOSOUND", "1");
            } else {
                db.remove2(filterId + ".NOSOUND");
            }

        }
        // Keys from here on are written in both layouts.
        if (subscription.getProductFilter() != null) {
            db.putString2(filterId + ".JOURNEY", new JsonJourney(subscription.getProductFilter()).getJson().toString());

        } else {
            db.remove2(filterId + ".JOURNEY");
        }
        if (subscription.getConnection() != null) {
            db.putString2(filterId + ".CONNECTION", JsonConverter.toJson(subscription.getConnection()));
        } else {
            db.remove2(filterId + ".CONNECTION");
        }
        if (subscription.getRequestOptions() != null) {
            db.putString2(filterId + ".RP", "" + subscription.getRequestOptions().serialize());
        } else {
            db.remove2(filterId + ".RP");
        }

        // The arrival time becomes TIMESTAMP, the same key getOrCreateTimestamp overwrites with a
        // departure time.
        if (subscription.getArrivalTime() != null) {
            db.putString2(filterId + ".TIMESTAMP", "" + subscription.getArrivalTime().getMillis());
        } else {
            db.remove2(filterId + ".TIMESTAMP");
        }
        // The session id is stored as status; saveMessages later replaces it with the status from
        // its JsonConfig input.
        db.putString2(filterId + ".status", subscription.getSessionId());

        if (subscription.getFilterId() != null) {
            db.putString2(filterId + ".PARTDESC", subscription.getFilterId());
        }
        // NAVIGATIONABO and SILENTABO come from the search direction flags. SILENTABO set to "1"
        // makes the id silent, which drops it from getNonSilentIds and so from the totals,
        // findIdByChecksum and isDuplicate.
        if (subscription.isSearchBackward()) {
            db.putString2(filterId + ".NAVIGATIONABO", "1");
        } else {
            db.remove2(filterId + ".NAVIGATIONABO");
        }
        if (subscription.isSearchForward()) {
            db.putString2(filterId + ".SILENTABO", "1");
        } else {
            db.remove2(filterId + ".SILENTABO");
        }
        // Product ids are joined with ";" and split on ";" again when loaded.
        db.putString2(filterId + ".SUBSCRIBEDCHANNELS", TextUtils.join(";", subscription.getProductIds()));
        updateTotalCounts(context);
    }

    /**
     * Applies a batch of message lists from data to the ids it names; ids not in IDLIST or without
     * a string value are skipped. For each remaining id, status and COUNT are replaced and entries
     * 0 to COUNT-1 are written. Leftover higher indices are then deleted, and the totals are
     * recomputed at the end.
     */
    public static synchronized void saveMessages(Context ctx, JsonConfig data) throws CodedException, JSONException {
        KeyValueStore db = StorageManager.open("push");
        String filterId;
        Vector<String> filterIds = data.getStringList();
        for (int i = 0; i < filterIds.size(); i++) {
            filterId = filterIds.get(i);
            if (PushSubscriptions.isSubscribed(ctx, filterId) && data.getStringIfPresent(filterId) != null) {

                db.putString2(filterId + ".status", data.getStringIfPresent(filterId));
                db.putString2(filterId + ".COUNT", "" + data.getIntIfPresent(filterId));
                // A null message or time leaves that index's old key in place rather than clearing
                // it.
                for (int j = 0; j < data.getIntIfPresent(filterId); j++) {
                    String val;
                    if ((val = data.getStringValue(filterId, j)) != null) {
                        db.putString2(filterId + ".MESSAGE." + j, val);
                    }

                    TalnolorDateTime received = data.getTimeValue(filterId, j);
                    if (received != null) {
                        db.putString2(filterId + ".RECEIVED." + j, "" + received.getMillis());
                    }

                    TalnolorDateTime relevantDate = data.getTimeOrNull(filterId, j);
                    if (relevantDate != null) {
                        db.putString2(filterId + ".RELEVANTDATE." + j, "" + relevantDate.getMillis());
                    }
                }

                // Lösche ggf. nicht genutzte Werte
                int j = data.getIntIfPresent(filterId);
                // Deletion continues while MESSAGE entries exist: with 5 stored before and 3 now,
                // indices 3 and 4 go. It stops at the first missing MESSAGE index, so RECEIVED or
                // RELEVANTDATE entries beyond it stay.
                while (db.containsKey(filterId + ".MESSAGE." + j)) {
                    db.remove2(filterId + ".MESSAGE." + j);
                    db.remove2(filterId + ".RELEVANTDATE." + j);
                    db.remove2(filterId + ".RECEIVED." + j);
                    j++;
                }
            }
        }
        updateTotalCounts(ctx);
    }

    /**
     * Drops logId from IDLIST, deletes its field keys and message entries, then recomputes the
     * totals. With no IDLIST at all, it returns at once, deleting nothing and leaving the totals
     * as they are.
     */
    public static synchronized void removeSubscription(Context context, String logId) {
        KeyValueStore db = StorageManager.open("push");

        String ids = db.get("IDLIST");
        if (ids == null) {
            return;
        }

        // Wrapping in commas lets one replace match the id at any position: removing b from
        // "a,b,c" gives ",a,c,", which the next line turns into "a,c". Removing the only id leaves
        // an empty string.
        ids = ("," + ids + ",").replace("," + logId + ",", ",");
        // Commas become spaces so trim strips the outer ones, then spaces become commas again; an
        // id containing a space would be split here.
        ids = ids.replace(",", " ").trim().replace(" ", ",");

        db.putString2("IDLIST", ids);
        db.remove2(logId + ".JSON");
        db.remove2(logId + ".CHECKSUM");
        db.remove2(logId + ".CHECKSUMANYDAY");
        db.remove2(logId + ".CONNECTION");
        db.remove2(logId + ".RP");
        db.remove2(logId + ".VTAGETEXT");
        db.remove2(logId + ".TIMESTAMP");
        db.remove2(logId + ".status");
        db.remove2(logId + ".PARTDESC");
        db.remove2(logId + ".PAUSE");
        db.remove2(logId + ".SELECTEDWEEKDAYS");
        db.remove2(logId + ".MONITORFLAGS");
        db.remove2(logId + ".LEADTIME");
        db.remove2(logId + ".INITIALDELAY");
        db.remove2(logId + ".NAVIGATIONABO");
        db.remove2(logId + ".SILENTABO");
        db.remove2(logId + ".NOSOUND");

        db.remove2(logId + ".JOURNEY");
        db.remove2(logId + ".STARTSTATION");
        db.remove2(logId + ".DESTINATIONSTATION");
        db.remove2(logId + ".REGION");
        db.remove2(logId + ".REGIONNAME");
        db.remove2(logId + ".JNYSTARTTIME");
        db.remove2(logId + ".JNYDESTTIME");
        db.remove2(logId + ".NO_RT_INFO_MSG");

        db.remove2(logId + ".COUNT");

        int j = 0;
        // Message entries are removed from index 0 up to the first missing MESSAGE key, the same
        // stop rule as the trimming in saveMessages.
        while (db.containsKey(logId + ".MESSAGE." + j)) {
            db.remove2(logId + ".MESSAGE." + j);
            db.remove2(logId + ".RELEVANTDATE." + j);
            db.remove2(logId + ".RECEIVED." + j);
            j++;
        }

        updateTotalCounts(context);
    }


    /**
     * Moves filterId to the front of IDLIST and drops any earlier copy, so the list stays free of
     * duplicates with the newest first: adding b to "a,b,c" gives "b,a,c". A missing list, or one
     * whose first element is empty, is replaced by filterId alone.
     */
    private static void addIdToList(KeyValueStore db, String filterId) {
        String oldList = db.get("IDLIST");

        String ids[] = TextUtils2.splitAny(oldList, ",");
        if (ids != null && ids.length != 0 && ids[0].length() != 0) {
            Vector en = new Vector();
            for (int i = 0; i < ids.length; i++) {
                if (!ids[i].equals(filterId)) {
                    en.addElement(ids[i]);
                }
            }

            en.insertElementAt(filterId, 0);
            oldList = filterId;
            // Index 0 is filterId, already placed in oldList, so joining starts at 1.
            for (int i = 1; i < en.size(); i++) {
                oldList = oldList + "," + (String) en.elementAt(i);
            }
        } else {
            oldList = filterId;
        }
        db.putString2("IDLIST", oldList);
    }


    /**
     * Re-reads and splits IDLIST on each call.
     */
    public static synchronized boolean isSubscribed(Context context, String filterId) {
        Vector ids = getIds(context);
        return ids.contains(filterId);
    }

    /**
     * False for ids not in IDLIST; otherwise true only when SILENTABO is exactly "1".
     */
    public static synchronized boolean isSilent(Context context, String filterId) {
        if (!isSubscribed(context, filterId)) {
            return false;
        }
        KeyValueStore db = StorageManager.open("push");
        boolean isSilent = false;
        try {
            isSilent = "1".equals(db.get(filterId + ".SILENTABO"));
        } catch (Exception e) {

        }
        return isSilent;
    }

    /**
     * Returns the ids in stored order, newest saved first. The vector is empty when IDLIST is
     * missing or its first element is empty.
     */
    public static synchronized Vector<String> getIds(Context context) {
        Vector<String> ids = new Vector<>();
        KeyValueStore db = StorageManager.open("push");
        String list = db.get("IDLIST");
        String strings[] = TextUtils2.splitAny(list, ",");
        if (strings != null && strings.length > 0 && strings[0].length() > 0) {
            for (int i = 0; i < strings.length; i++) {
                ids.addElement(strings[i]);
            }
        }
        return ids;
    }

    /**
     * Uses the same parsing as getIds and keeps ids whose SILENTABO is not "1". isSilent re-reads
     * IDLIST for every id, so the work grows with the square of the id count.
     */
    public static synchronized Vector<String> getNonSilentIds(Context context) {
        Vector<String> result = new Vector<>();

        KeyValueStore db = StorageManager.open("push");
        String list = db.get("IDLIST");

        String ids[] = TextUtils2.splitAny(list, ",");
        if (ids != null && ids.length > 0 && ids[0].length() > 0) {
            for (int i = 0; i < ids.length; i++) {
                if (!isSilent(context, ids[i])) {
                    result.addElement(ids[i]);
                }
            }
        }

        return result;
    }

    /**
     * Returns null for ids not in IDLIST; otherwise it rebuilds the subscription in the layout
     * chosen by the HCI flag. Each optional field is read inside its own try, so a missing or
     * malformed value leaves that field at its default without stopping the others.
     */
    public static synchronized ConnectionOptions loadSubscription(Context context, String filterId) {
        if (!isSubscribed(context, filterId)) {
            return null;
        }

        KeyValueStore db = StorageManager.open("push");
        if (!MainConfig.getInstance2().isPushEnableHci()) {
            // The constructor arguments are read outside any try, so an exception thrown here
            // propagates to the caller.
            BasicSubscription s = new BasicSubscription(
                    db.get(filterId + ".status"),
                    db.get(filterId + ".JSON"),
                    new ConnectionRequest(TextUtils2.encodeUtf8(db.get(filterId + ".RP"))),
                    db.get(filterId + ".VTAGETEXT"),
                    db.get(filterId + ".CHECKSUM")
            );

            try {
                s.setArrival(new TalnolorDateTime().setMillis(Long.parseLong(db.get(filterId + ".TIMESTAMP"))));
            } catch (Exception e) {
            }
            // COUNT and every RECEIVED entry must parse: one missing timestamp discards the whole
            // list and sets both lists to null. Message text and time are paired by index.
            try {
                int count = Integer.parseInt(db.get(filterId + ".COUNT"));
                Vector<String> msgs = new Vector<>();
                Vector<TalnolorDateTime> timestamps = new Vector<>();
                for (int i = 0; i < count; i++) {
                    long timeValue = Long.parseLong(db.get(filterId + ".RECEIVED." + i));
                    timestamps.add(new TalnolorDateTime().setMillis(timeValue));
                    msgs.add(db.get(filterId + ".MESSAGE." + i));
                }
                s.setTimesAndLabels(timestamps, msgs);
            } catch (Exception e) {
                s.setTimesAndLabels(null, null);
            }
            try {
                s.setRealtimeMode(db.get(filterId + ".PARTDESC"));
            } catch (Exception e) {
            }
            try {
                s.setNextTime(new TalnolorDateTime(Integer.parseInt(db.get(filterId + ".PAUSE"))));
            } catch (Exception e) {
            }
            try {
                s.setConnection(JsonConverter.fromJson(db.get(filterId + ".CONNECTION")));
            } catch (Exception e) {
            }
            try {
                s.setWalkAllowed("1".equals(db.get(filterId + ".NAVIGATIONABO")));
            } catch (Exception e) {
            }
            try {
                s.setPaused("1".equals(db.get(filterId + ".SILENTABO")));
            } catch (Exception e) {
            }
            s.setFilterName(filterId);
            return s;
        } else {
            // Builder inputs are applied before build, and the remaining fields are set on the
            // built object.
            PushSubscriptionBuilder builder = new PushSubscriptionBuilder();
            builder.withNote(db.get(filterId + ".status"));
            try {
                builder.withMessage(db.get(filterId + ".PARTDESC"));
            } catch (Exception e) {
            }
            try {
                builder.withConnection(JsonConverter.fromJson(db.get(filterId + ".CONNECTION")));
            } catch (Exception e) {
            }
            try {
                JsonElement journey = new JsonParser().parse(db.get(filterId + ".JOURNEY"));
                builder.withTrip(new JsonJourney(journey.getAsJsonObject()));
            } catch (Exception e) {
            }
            try {
                builder.withFromLocation(Location2.parseShort(db.get(filterId + ".STARTSTATION")));
            } catch (Exception e) {
            }
            try {
                builder.withToLocation(Location2.parseShort(db.get(filterId + ".DESTINATIONSTATION")));
            } catch (Exception e) {
            }
            try {
                builder.withPosition(Integer.parseInt(db.get(filterId + ".REGION")));
            } catch (Exception e) {
            }
            try {
                builder.withExtra(db.get(filterId + ".REGIONNAME"));
            } catch (Exception e) {
            }
            try {
                builder.withDefaultTime(new TalnolorDateTime().setMillis(Long.parseLong(db.get(filterId + ".JNYSTARTTIME"))));
            } catch (Exception e) {
            }
            try {
                builder.withSecondaryTime(new TalnolorDateTime().setMillis(Long.parseLong(db.get(filterId + ".JNYDESTTIME"))));
            } catch (Exception e) {
            }
            try {
                builder.withRequest(new ConnectionRequest(TextUtils2.encodeUtf8(db.get(filterId + ".RP"))));
            } catch (Exception e) {
            }
            try {
                String channels = db.get(filterId + ".SUBSCRIBEDCHANNELS");
                if (!TextUtils.isEmpty(channels)) {
                    // Channels are split on ";" back into the list saveSubscription joined; an
                    // empty or missing value adds no tags.
                    builder.withRequestTags(Arrays.asList(channels.split(";")));
                }
            } catch (Exception e) {
            }

            PushSubscription s = builder.build();

            try {
                int count = Integer.parseInt(db.get(filterId + ".COUNT"));
                Vector<String> msgs = new Vector<>();
                Vector<TalnolorDateTime> timestamps = new Vector<>();
                for (int i = 0; i < count; i++) {
                    long timeValue = Long.parseLong(db.get(filterId + ".RECEIVED." + i));
                    timestamps.add(new TalnolorDateTime().setMillis(timeValue));
                    msgs.add(db.get(filterId + ".MESSAGE." + i));
                }
                s.setTimesAndLabels(timestamps, msgs);
            } catch (Exception e) {
                s.setTimesAndLabels(null, null);
            }
            try {
                s.setArrival(new TalnolorDateTime().setMillis(Long.parseLong(db.get(filterId + ".TIMESTAMP"))));
            } catch (Exception e) {
            }
            try {
                s.setNextTime(new TalnolorDateTime(Integer.parseInt(db.get(filterId + ".PAUSE"))));
            } catch (Exception e) {
            }
            try {
                s.setLanguage(db.get(filterId + ".MONITORFLAGS"));
            } catch (Exception e) {
            }
            try {
                s.setMaxChanges(Integer.parseInt(db.get(filterId + ".LEADTIME")));
            } catch (Exception e) {
            }
            try {
                s.setDelayMinutes(Integer.parseInt(db.get(filterId + ".INITIALDELAY")));
            } catch (Exception e) {
            }
            try {
                s.setOffset(Integer.parseInt(db.get(filterId + ".NO_RT_INFO_MSG")));
            } catch (Exception e) {
            }
            // Reads seven characters, so "1010000" sets indices 0 and 2. A missing or shorter
            // string throws before setProductFlags, and the flags stay at the object's default.
            try {
                String pFlags = db.get(filterId + ".SELECTEDWEEKDAYS");
                boolean flags[] = new boolean[7];
                for (int i = 0; i < flags.length; i++) {
                    flags[i] = pFlags.charAt(i) == '1';
                }
                s.setProductFlags(flags);
            } catch (Exception e) {
            }
            try {
                s.setWalkAllowed("1".equals(db.get(filterId + ".NAVIGATIONABO")));
            } catch (Exception e) {
            }
            try {
                s.setPaused("1".equals(db.get(filterId + ".SILENTABO")));
            } catch (Exception e) {
            }
            try {
                s.setTransfersOnly("1".equals(db.get(filterId + ".NOSOUND")));
            } catch (Exception e) {
            }
            s.setFilterName(filterId);
            return s;
        }
    }


    /**
     * Renames subscriptions: each key is an existing id and its value the new id. All old entries
     * are loaded and removed first, then saved under the new ids, so swapping a and b works
     * without a save being undone by a later removal. Every key must be subscribed; otherwise
     * loadSubscription yields null and Hashtable.put throws NullPointerException, after earlier
     * keys have already been removed. If two keys map to one new id, only the later-enumerated
     * subscription is kept.
     */
    public static synchronized void replaceAll(Context context, Hashtable<String, String> replacements) {
        Hashtable<String, ConnectionOptions> replacementStore = new Hashtable<>();
        Enumeration kEn = replacements.keys();
        while (kEn.hasMoreElements()) {
            String key = (String) kEn.nextElement();
            ConnectionOptions psp = loadSubscription(context, key);
            replacementStore.put(replacements.get(key), psp);
            removeSubscription(context, key);
        }

        Enumeration vEn = replacements.elements();
        while (vEn.hasMoreElements()) {
            String key = (String) vEn.nextElement();
            ConnectionOptions psp = replacementStore.get(key);
            // Each save moves its id to the front of IDLIST, so the final order follows this
            // enumeration rather than the old list.
            saveSubscription(context, key, psp);
        }
    }

    /**
     * Paused only when GLOBAL_PAUSE is exactly "1"; a missing key reads as not paused.
     */
    @Deprecated
    public static synchronized boolean isGloballyPaused(Context context) {
        KeyValueStore db = StorageManager.open("push");
        return "1".equals(db.get("GLOBAL_PAUSE"));
    }


    /**
     * Writes "1" or "0" and leaves the subscription totals untouched.
     */
    @Deprecated
    public static synchronized void setGloballyPaused(Context context, boolean isPaused) {
        KeyValueStore db = StorageManager.open("push");
        db.putString2("GLOBAL_PAUSE", isPaused ? "1" : "0");
    }

    /**
     * One character per flag, '1' for true and '0' for false, so the length equals the array's:
     * {true,false,true,false,false,false,false} gives "1010000".
     */
    private static String weekdaysToString(boolean[] weekdays) {
        StringBuilder sb = new StringBuilder();
        for (boolean b : weekdays) {
            if (b) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        return sb.toString();
    }
}
