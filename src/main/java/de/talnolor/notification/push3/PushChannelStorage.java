/*
 * Keeps push subscription channels in the channels table of an SQLite database, one row per
 * channel keyed by the channel's title as id. Lists of subscription types and options are packed
 * into single text columns and unpacked again when read. saveChannels makes the table match a
 * given list by first deleting rows whose ids are not in it and then inserting or replacing each
 * channel. The synchronized static methods all lock on the class and open and close the database
 * within each call. putChannel and getChannel use a separate key-value store that holds one
 * JSON-serialized channel per id.
 */
package de.talnolor.notification.push3;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.ClientChannel;
import de.talnolor.data.DetailsType;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.SubscriptionChannel;
import de.talnolor.data.TypedValue3;
import de.talnolor.data.json.SubscriptionJson;
import de.talnolor.gson.JsonParser;
import de.talnolor.notification.database.ChannelDatabase;
import de.talnolor.utils.CursorUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PushChannelStorage {

    @SuppressLint("NewApi")
    public static synchronized void saveChannels(@NonNull Context context,
                                                 @NonNull List<FeedbackForm> channels) {
        // Try-with-resources closes the database after both steps. Deleting first and then
        // upserting leaves exactly the rows of the given list.
        try (SQLiteDatabase db = getDatabase(context)) {
            deleteMissing(db, channels);
            insertChannels(db, channels);
        }
    }

    private static SQLiteDatabase getDatabase(@NonNull Context context) {
        return ChannelDatabase.getInstance(context).getWritableDatabase();
    }

    /**
     * Builds one "?" placeholder per channel and binds the ids as arguments; for example, three
     * channels give "NOT IN (?,?,?)".
     */
    private static void deleteMissing(@NonNull SQLiteDatabase db, @NonNull List<FeedbackForm> channels) {
        String inClause = "";
        String[] ids = new String[channels.size()];
        int i = 0;
        for (FeedbackForm channel : channels) {
            if (!inClause.isEmpty()) {
                inClause += ",";
            }
            inClause += "?";
            // Each id is bound as a parameter, not spliced into the SQL string.
            ids[i++] = String.valueOf(channel.getTitle());
        }
        String sql = String.format(Locale.US,
                "DELETE FROM %1$s WHERE %2$s NOT IN (%3$s)",
                "channels", "id",
                inClause);
        db.execSQL(sql, ids);
    }

    private static void insertChannels(@NonNull SQLiteDatabase db, @NonNull List<FeedbackForm> channels) {
        // One ContentValues object is reused for every row; fillValues clears it first, so no
        // value from the previous channel carries over.
        ContentValues values = new ContentValues();
        for (FeedbackForm channel : channels) {
            fillValues(values, channel);
            // CONFLICT_REPLACE replaces a row that collides on a unique constraint, so saving an
            // existing channel again overwrites it.
            db.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static void fillValues(ContentValues values, FeedbackForm channel) {
        values.clear();
        values.put("id", channel.getTitle());
        values.put("name", channel.getMessage());
        values.put("address", channel.getContact());
        values.put("active", channel.isSent());
        values.put("type", channel.getChannel().name());
        values.put("subscription_types", encodeSubscriptionTypes(channel));
        values.put("language", channel.getReference());
        values.put("options", encodeOptions(channel));
    }

    /**
     * Enum names are joined with commas, for example two types X and Y give "X,Y"; an empty list
     * gives "", which decodeSubscriptionTypes reads back as an empty list.
     */
    private static String encodeSubscriptionTypes(FeedbackForm channel) {
        String encoded = "";
        for (DetailsType type : channel.getTypes()) {
            encoded += (encoded.isEmpty() ? "" : ",") + type.name();
        }
        return encoded;
    }

    private static String encodeOptions(FeedbackForm channel) {
        String encoded = "";
        for (TypedValue3 option : channel.getAttachments()) {
            String json = option.toJson().toString();
            try {
                // URL encoding turns any "&" inside the JSON into "%26", so splitting on "&" in
                // decodeOptions cannot cut an option apart. UTF-8 is always supported, so the
                // catch is not reached.
                json = URLEncoder.encode(json, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            encoded += (encoded.isEmpty() ? "" : "&") + json;
        }
        return encoded;
    }

    @NonNull
    public static synchronized List<FeedbackForm> loadAll(@NonNull Context context) {
        String sql = "SELECT * FROM channels;";
        return queryChannels(context, sql, null);
    }

    /**
     * Builds the same one-placeholder-per-id IN clause as deleteMissing, so two ids give "IN
     * (?,?)".
     */
    public static synchronized List<FeedbackForm> loadChannelsByIds(@NonNull Context context, @NonNull List<String> ids) {
        String inClause = "";
        String[] args = new String[ids.size()];
        int i = 0;
        for (String id : ids) {
            if (!inClause.isEmpty()) {
                inClause += ",";
            }
            inClause += "?";
            args[i++] = String.valueOf(id);
        }
        String sql = "SELECT * FROM channels WHERE id IN (" + inClause + ");";
        return queryChannels(context, sql, args);
    }

    @SuppressLint("NewApi")
    private static List<FeedbackForm> queryChannels(@NonNull Context context, String sql, String[] args) {
        List<FeedbackForm> result = new ArrayList<>();
        // Both the cursor and the database are closed when the blocks end, so the returned list
        // holds fully read channels. moveToFirst returns false for an empty result, which leaves
        // the list empty.
        try (SQLiteDatabase db = getDatabase(context)) {
            try (Cursor cursor = db.rawQuery(sql, args)) {
                if (cursor.moveToFirst()) {
                    do {
                        FeedbackForm channel = readChannel(cursor);
                        result.add(channel);
                    } while (cursor.moveToNext());
                }
            }
        }
        return result;
    }

    @NonNull
    private static FeedbackForm readChannel(Cursor cursor) {
        // ClientChannel.valueOf throws IllegalArgumentException if the type column holds a name
        // that is not a constant; the optional columns are read through CursorUtils with true, ""
        // and null as fallback arguments.
        return new SubscriptionChannel(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("address")),
                CursorUtils.getBoolean(cursor, "active", true),
                ClientChannel.valueOf(cursor.getString(cursor.getColumnIndex("type"))),
                decodeSubscriptionTypes(CursorUtils.getString(cursor, "subscription_types", "")),
                CursorUtils.getString(cursor, "language", null),
                decodeOptions(CursorUtils.getString(cursor, "options", ""))
        );
    }

    @NonNull
    private static List<DetailsType> decodeSubscriptionTypes(@NonNull String stypes) {
        List<DetailsType> result = new ArrayList<>();
        // An empty string is checked first because splitting "" would yield one empty name, and
        // valueOf would reject it.
        if (!stypes.isEmpty()) {
            String[] types = stypes.split(",");
            for (String type : types) {
                result.add(DetailsType.valueOf(type));
            }
        }
        return result;
    }

    @NonNull
    private static List<TypedValue3> decodeOptions(@NonNull String options) {
        List<TypedValue3> result = new ArrayList<>();
        if (!options.isEmpty()) {
            // Each part is URL-decoded back into JSON and parsed into a TypedValue3, which
            // reverses encodeOptions.
            for (String option : options.split("&")) {
                try {
                    String json = URLDecoder.decode(option, "UTF-8");
                    result.add(TypedValue3.fromJson(new JsonParser().parse(json).getAsJsonObject()));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Decoding ChannelOption failed!", e);
                }
            }
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static synchronized void saveChannel(Context context, FeedbackForm subscription) {
        try (SQLiteDatabase db = getDatabase(context)) {
            ContentValues values = new ContentValues();
            fillValues(values, subscription);
            db.insertWithOnConflict("channels", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @SuppressLint("NewApi")
    public static synchronized void deleteChannel(Context context, FeedbackForm subscription) {
        try (SQLiteDatabase db = getDatabase(context)) {
            db.delete("channels", "id=?", new String[]{subscription.getTitle()});
        }
    }

    /**
     * Writes to a key-value store that is separate from the SQLite table, storing the channel as
     * JSON under the given id.
     */
    public static void putChannel(@NonNull String channelId, @NonNull FeedbackForm channel) {
        KeyValueStore storage = StorageManager.open("PushChannelStorage");
        storage.put(channelId, new SubscriptionJson(channel).getJson().toString());
    }

    @Nullable
    public static FeedbackForm getChannel(@NonNull String channelId) {
        KeyValueStore storage = StorageManager.open("PushChannelStorage");
        // An unknown id gives null instead of trying to parse a missing value.
        if (!storage.containsKey(channelId)) {
            return null;
        }
        return new SubscriptionJson(new JsonParser().parse(storage.get(channelId)).getAsJsonObject());
    }

}
