/*
 * Persists RSS channels, their items and their images in the SQLite tables rsschannels, rssitems
 * and images. It also keeps a per-push-id status in the key-value store "rss_push". Every database
 * access opens the database through RssDatabaseHelper and hands it back to the same helper. Reads
 * use one LEFT OUTER JOIN query that returns one row per item, or a single item-less row for a
 * channel without items; readChannels and queryChannel fold these rows back into channels that
 * hold their items. Writes replace whole rows: a channel by its id, a channel's items by deleting
 * and reinserting them, and an image by its title, which the channel and item rows reference.
 */
package de.talnolor.data.rss;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.rss.cache.RssDatabaseHelper;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONException;

public class RssStore
{

    /**
     * Obtained from RssDatabaseHelper.getInstance, so all RssStore objects for a context go
     * through the same helper's open/close pairing.
     */
    private final RssDatabaseHelper dbHelper;

    public RssStore(Context context)
    {
        this.dbHelper = RssDatabaseHelper.getInstance(context);
    }

    // Doubles single quotes so the value can be used inside a quoted SQL literal
    private static String escapeSql(String value)
    {
        // String.valueOf turns a null value into the text "null" rather than SQL NULL. Quotes are
        // doubled, for example O'Hare becomes O''Hare, so the result can sit inside '...' in a SQL
        // string.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Löscht alle Channels mit einer ID, die nicht in der uebergebenen
     * Liste enthalten ist und alle Items mit einem Kanal, der nicht in
     * der Liste enthalten ist.
     */
    static synchronized void deleteChannelsNotIn(@NonNull Context context, @NonNull List<RssChannel> channels)
    {
        // Opened and closed through the helper's count, so that a reader holding the database
        // meanwhile does not find it closed under it.
        RssDatabaseHelper helper = RssDatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.openDatabase();
        // On a read-only database nothing is deleted; the handle is still returned to the helper
        // before leaving.
        if (db.isReadOnly())
        {
            helper.closeDatabase(db);
            return;
        }
        // Builds a comma-separated list of quoted ids. For example, ids a and b'c give 'a','b''c',
        // which fills the NOT IN clause of both statements.
        StringBuilder channellist = new StringBuilder();
        for (RssChannel channel : channels)
        {
            if (channellist.length() > 0)
            {
                channellist.append(",");
            }
            channellist.append("'");
            channellist.append(escapeSql(channel.getId()));
            channellist.append("'");
        }

        try
        {
            // With an empty channel list the clause becomes NOT IN (), which SQLite evaluates as
            // true for every row, so all channels and all items are deleted.
            db.execSQL(String.format(Locale.US,
                    "DELETE FROM %1$s WHERE %2$s NOT IN (%3$s)",
                    "rsschannels",
                    "id", channellist.toString()));
            // This removes every item whose channel column is not one of the kept ids, including
            // the items of channels that the previous statement just deleted.
            db.execSQL(String.format(Locale.US,
                    "DELETE FROM %1$s WHERE %2$s NOT IN (%3$s)",
                    "rssitems",
                    "channel", channellist.toString()));
        }
        catch (IllegalStateException e)
        {
            // The database has already been closed
        }
        helper.closeDatabase(db);
    }

    /**
     * Return all list from persistent storage
     *
     * @return a non null list (empty at the worst)
     */
    @NonNull
    @SuppressLint("NewApi")
    public List<RssChannel> getChannels()
    {
        List<RssChannel> channels = new ArrayList<>();

        // The handle is returned to the helper in the finally block, even when the query or the
        // row folding throws.
        SQLiteDatabase db = dbHelper.openDatabase();
        // persistent storage contain active server channels
        try (Cursor cur = db.rawQuery(getChannelQuery(), null))
        {
            // Rows arrive sorted by channel list_position and then by item list_position, so the
            // channels and each channel's items come out in their stored order.
            readChannels(channels, cur);
        }
        finally
        {
            dbHelper.closeDatabase(db);
        }
        return channels;
    }

    /**
     * Folds joined rows into channels. The first row for a channel_id creates the channel, and
     * every row with a non-null item_guid adds one item to it. The continue statements inside the
     * do-while jump to the moveToNext condition, so the cursor still advances past skipped rows.
     */
    private void readChannels(List<RssChannel> channels, Cursor cur)
    {
        if (cur.moveToFirst())
        {
            // Keyed by channel_id, so rows of one channel are attached to the same object even if
            // they are not adjacent.
            HashMap<String, RssChannel> channelmap = new HashMap<>();
            do
            {
                String channelid;
                try
                {
                    channelid = cur.getString(cur.getColumnIndexOrThrow("channel_id"));
                }
                catch (Exception e)
                {
                    // Rows whose channel id cannot be read are skipped entirely.
                    continue;
                }
                RssChannel channel = channelmap.get(channelid);
                if (channel == null)
                {
                    channel = readChannel(cur);
                    channelmap.put(channelid, channel);
                    channels.add(channel);
                }
                try
                {
                    // A null guid is the row the LEFT OUTER JOIN produces for a channel without
                    // items. The channel has already been added above, so it is kept with an empty
                    // item list.
                    if (cur.getString(cur.getColumnIndexOrThrow("item_guid")) == null)
                    {
                        continue;
                    }
                }
                catch (Exception e)
                {
                    continue;
                }
                RssItem item = readItem(channel, cur);
                channel.addItem(item);
            }
            while (cur.moveToNext());
        }
    }

    /**
     * Liefert die Abfrage aller vorhanden Channels und deren Items
     */
    @NonNull
    private String getChannelQuery()
    {
        // Passing neither a push id nor channel ids leaves out the WHERE clause and selects every
        // channel with all of its items.
        return buildChannelQuery(null);
    }

    /**
     * Liefert die Abfrage eines Channels für die übergebene Channel-Id
     * oder für mehrere channel-ids
     */
    @NonNull
    private String buildChannelQuery(@Nullable String pushId, String... channelIds)
    {
        // @formatter:off
        String query =
                "SELECT " +
                        "c.%3$s AS channel_url, " +        // 3
                        "c.%27$s AS channel_link, " +
                        "c.%4$s AS channel_subscribable, " + // 4
                        "c.%5$s AS channel_automatic_display, " +  // 5
                        "c.%6$s AS channel_description, " +
                        "c.%7$s AS channel_list_position, " + // 7
                        "c.%26$s AS channel_pubdate, " +
                        "c.%1$s AS channel_id, " +         // 1
                        "c.%2$s AS channel_name, " +
                        "c.%28$s AS channel_has_unread, " +
                        "c.%29$s AS channel_autoSubscribed, " +
                        "c.%30$s AS channel_hasSubscribed, " +
                        "channel_icon.%23$s AS channel_icon_id, " +
                        "channel_icon.%8$s AS channel_icon_url, " +
                        "channel_icon.%9$s AS channel_icon_external_url, " +
                        "channel_icon.%10$s AS channel_icon_data, " +
                        "c.%11$s AS channel_push_id, " +  // 11
                        "i.%12$s AS item_guid, " +         // 12
                        "i.%14$s AS item_title, " +        // 14
                        "i.%15$s AS item_link, " +         // 15
                        "i.%16$s AS item_description, " +  // 16
                        "i.%17$s AS item_pubdate, " +      // 17
                        "i.%31$s AS item_line_name, " +      // 31
                        "i.%32$s AS item_line_color, " +      // 32
                        "item_image.%23$s AS item_image_data_id, " +
                        "item_image.%8$s AS item_image_url, " +
                        "item_image.%9$s AS item_image_external_url, " +
                        "item_image.%10$s AS item_image_data, " +
                        "i.%18$s AS item_category, " +     // 18
                        "i.%25$s AS item_read_date " +     // 25
                        "FROM %19$s c " +
                        "LEFT OUTER JOIN %20$s i ON c.%1$s = i.%13$s " +
                        "LEFT OUTER JOIN %21$s channel_icon ON c.%22$s = channel_icon.%23$s " +
                        "LEFT OUTER JOIN %21$s item_image ON i.%24$s = item_image.%23$s ";
        // @formatter:on
        query = String.format(Locale.US, query,
                "id",
                "name",
                "url",
                "subscribable",
                "automatic_display",
                "description",
                "list_position",
                "url",
                "external_url",
                "data",
                "pushId",
                "guid",
                "channel",
                "title",
                "link",
                "description",
                "pubdate",
                "category",
                "rsschannels",
                "rssitems",
                "images",
                "icon",
                "_id",
                "image",
                "read_date",
                "pubdate",
                "link",
                "hasUnread",
                "autoSubscribed",
                "hasSubscribed",
                "line_name",
                "line_color");
        // The numbered placeholders above are filled positionally by the format call. Positions 8
        // to 10 and 23 are reused for both joins on the images table, one for the channel icon and
        // one for the item image. When ids are given, each one is escaped and they are joined; for
        // example ids a and b'c give WHERE c.id in ('a','b''c').
        if (channelIds.length > 0)
        {
            String[] escapedIds = new String[channelIds.length];
            for (int i = 0; i < channelIds.length; i++)
            {
                escapedIds[i] = escapeSql(channelIds[i]);
            }
            query += String.format(Locale.US, "WHERE c.%1$s in (%2$s) ",
                    "id", "'" + TextUtils.join("','", escapedIds) + "'");
        }
        if (pushId != null)
        {
            // The push id filter continues the id filter with AND when one exists, and otherwise
            // opens the WHERE clause. getChannelByPushId passes no ids, so its query ends up as
            // WHERE c.pushId = 'x'.
            query += ((channelIds.length > 0) ? "AND" : "WHERE")
                    + String.format(Locale.US, " c.%1$s = %2$s ",
                    "pushId", "'" + escapeSql(pushId) + "'");
        }
        // This ordering is required by readChannels and queryChannel, which append items in row
        // order. For channels without items, the item position is null.
        query += String.format(Locale.US, "ORDER BY c.%1$s,i.%2$s",
                "list_position", "list_position");
        return query;
    }

    public void saveChannel(@NonNull RssChannel channel)
    {
        // The channel row is written first and then its items are replaced; each step opens and
        // closes the database on its own.
        writeChannel(channel);
        writeItems(channel);
    }

    /**
     * Schreibt den Kanal in die Datenbank zurück (Tabelle rsschannels),
     * falls bereits ein Kanal mit der selben Id vorhanden ist wird
     * die Zeile ersetzt
     */
    public void writeChannel(@NonNull RssChannel channel)
    {
        // The channel row is replaced by id through CONFLICT_REPLACE further down.
        SQLiteDatabase db = dbHelper.openDatabase();

        /* Add column values */
        ContentValues values = new ContentValues();
        values.put("id", channel.getId());
        values.put("name", channel.getTitle());
        values.put("link", channel.getSubtitle());
        values.put("url", channel.getUrl());
        values.put("subscribable", channel.isEnabled());
        values.put("automatic_display", channel.isAutoUpdate());
        values.put("description", channel.getCopyright());
        values.put("pubdate", channel.getPubDate());
        values.put("list_position", channel.getDisplayCount());
        values.put("pushId", channel.getNote());
        values.put("hasUnread", channel.isUpdated());
        values.put("autoSubscribed", channel.isNotifyOnUpdate());
        values.put("hasSubscribed", channel.isSilent());

        // An image without its own title is stored under the channel id. The icon column is filled
        // only when saveImage actually wrote a row.
        if (saveImage(channel.getImage(), channel.getId()))
        {
            values.put("icon", channel.getImage().getTitle());
        }

        // Insert the row, replacing an existing one with the same id
        db.insertWithOnConflict("rsschannels", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        dbHelper.closeDatabase(db);
    }

    /**
     * Löscht alle Items des übergebenen Kanals und schreibt immer alle
     * Items neu.
     */
    private void writeItems(@NonNull RssChannel channel)
    {
        // All earlier items of the channel are deleted by channel id. The handle is closed again
        // before the loop because insertItem opens and closes its own handle for each item.
        SQLiteDatabase db = dbHelper.openDatabase();

        // erst alle vorherigen Items löschen
        db.execSQL(String.format(Locale.US,
                "DELETE FROM %1$s WHERE %2$s='%3$s'",
                "rssitems",
                "channel",
                escapeSql(channel.getId())));

        dbHelper.closeDatabase(db);

        // Items are reinserted with positions 0 to n-1, which buildChannelQuery uses to restore
        // their order.
        for (int i = 0; i < channel.getItemCount(); i++)
        {
            insertItem(channel.getItem(i), i);
        }
    }

    /**
     * Fügt das übergebene Item, mit der übergebenen Position in der
     * Liste, in die Datenbank ein (Tabelle rssitems)
     */
    public void insertItem(@NonNull RssItem item, int listIndex)
    {
        ContentValues values = new ContentValues();
        values.put("channel", item.getChannel().getId());
        values.put("title", item.getTitle());
        values.put("link", item.getLink());
        values.put("description", item.getDescription());
        values.put("guid", item.getID());
        values.put("pubdate", item.getPubDate());
        // An item image without its own title is stored under the item's guid.
        if (saveImage(item.getImage(), item.getID()))
        {
            values.put("image", item.getImage().getTitle());
        }
        values.put("category", item.getCategory());
        values.put("read_date", item.getVisitDate());
        values.put("list_position", listIndex);
        values.put("line_name", item.getLineName());
        values.put("line_color", item.getLineColor());

        SQLiteDatabase db = dbHelper.openDatabase();
        // A row that clashes on a unique constraint of rssitems is replaced by this one.
        db.insertWithOnConflict("rssitems", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        dbHelper.closeDatabase(db);
    }

    public void markItemRead(@NonNull RssItem item)
    {
        // write to database
        ContentValues values = new ContentValues();
        // Only read_date is written, on the item row matched by its guid.
        values.put("read_date", item.getVisitDate());
        SQLiteDatabase db = dbHelper.openDatabase();
        db.update("rssitems", values,
                "guid=?", new String[]{item.getID()});
        RssChannel channel = item.getChannel();
        // The unread flag is recomputed from the channel object's getUnreadCount, so the item's
        // visit date must already be set in memory before this call.
        channel.setUpdated(channel.getUnreadCount() > 0);
        // The same ContentValues object is reused, so it is cleared first; otherwise read_date
        // would also be sent to rsschannels.
        values.clear();
        values.put("hasUnread", channel.isUpdated());
        db.update("rsschannels", values,
                "id=?", new String[]{channel.getId()});
        dbHelper.closeDatabase(db);
    }

    /**
     * Inserts the image, or updates it if an image with the same id exists
     *
     * @return false if the image has no content, true once it has been saved
     */
    public boolean saveImage(@NonNull RssImage image, String title)
    {
        // An image without content writes nothing, and the caller then leaves its image reference
        // column unset.
        if (!image.hasContent())
        {
            return false;
        }
        if (image.getTitle() == null)
        {
            // The fallback title becomes the row's _id and stays on the image object, so the
            // callers' later getTitle returns the same key.
            image.setTitle(title);
        }
        ContentValues values = new ContentValues();
        values.put("_id", image.getTitle());
        // Only non-null fields are put, so the update below leaves the stored url, external_url or
        // data unchanged for fields this image lacks.
        if (image.getLink() != null)
        {
            values.put("url", image.getLink());
        }
        if (image.getUrl() != null)
        {
            values.put("external_url", image.getUrl());
        }
        if (image.getData() != null)
        {
            values.put("data", image.getData());
        }
        SQLiteDatabase db = dbHelper.openDatabase();

        try
        {
            // insertOrThrow raises SQLException when a row with this _id already exists; that case
            // falls through to an update.
            db.insertOrThrow("images", null, values);
        }
        catch (SQLException uniqueConstraintViolation)
        {
            // _id is the match key of the update, so it is removed from the values written.
            values.remove("_id");
            db.update("images",
                    values, "_id=?", new String[]{image.getTitle()});
        }
        dbHelper.closeDatabase(db);
        return true;
    }

    @Nullable
    public RssChannel getChannel(@NonNull String id)
    {
        // Returns null when no channel with this id exists.
        return queryChannel(buildChannelQuery(null, id));
    }

    @Nullable
    public RssChannel getChannelByPushId(@NonNull String pushId)
    {
        return queryChannel(buildChannelQuery(pushId));
    }

    @SuppressLint("NewApi")
    @Nullable
    private RssChannel queryChannel(String channelQuery)
    {
        RssChannel channel = null;
        SQLiteDatabase db = dbHelper.openDatabase();
        try (Cursor cur = db.rawQuery(channelQuery, null))
        {
            // The channel is built from the first row, and each following row with a guid adds an
            // item to it. With a push-id query, items of every matching row go into that first
            // channel.
            if (cur.moveToFirst())
            {
                channel = readChannel(cur);
                do
                {
                    // Unlike readChannels, a missing item_guid column here throws instead of
                    // skipping the row.
                    if (cur.getString(cur.getColumnIndexOrThrow("item_guid")) != null)
                    {
                        RssItem item = readItem(channel, cur);
                        channel.addItem(item);
                    }
                } while (cur.moveToNext());
            }
        }
        finally
        {
            dbHelper.closeDatabase(db);
        }
        return channel;
    }

    private static RssChannel readChannel(Cursor cursor)
    {
        // The url is read with "" passed as default. The following reads pass the freshly
        // constructed channel's own value as default, keeping the mapping that writeChannel wrote.
        RssChannel channel = new RssChannel(
                cursor.getString(cursor.getColumnIndexOrThrow("channel_name")),
                CursorUtils.getColumn(cursor, "channel_url", ""),
                cursor.getString(cursor.getColumnIndexOrThrow("channel_id")));
        channel.setSubtitle(CursorUtils.getColumn(cursor, "channel_link",
                channel.getSubtitle()));
        channel.setEnabled(CursorUtils.getColumn(cursor, "channel_subscribable",
                channel.isEnabled()));
        channel.setAutoUpdate(CursorUtils.getColumn(cursor, "channel_automatic_display",
                channel.isAutoUpdate()));
        channel.setCopyright(CursorUtils.getColumn(cursor, "channel_description",
                channel.getCopyright()));
        channel.setPubDate(cursor.getLong(cursor.getColumnIndexOrThrow("channel_pubdate")));
        channel.setDisplayCount(cursor.getInt(cursor.getColumnIndexOrThrow("channel_list_position")));
        channel.setNote(cursor.getString(cursor.getColumnIndexOrThrow("channel_push_id")));
        channel.setUpdated(CursorUtils.getColumn(cursor, "channel_has_unread",
                channel.isUpdated()));
        channel.setNotifyOnUpdate(CursorUtils.getColumn(cursor, "channel_autoSubscribed",
                channel.isNotifyOnUpdate()));
        channel.setSilent(CursorUtils.getColumn(cursor, "channel_hasSubscribed",
                channel.isSilent()));
        // The icon comes from the channel_icon join columns; the item image uses the second join
        // on the same table.
        channel.setImage(readChannelIcon(cursor));
        return channel;
    }

    private static RssItem readItem(RssChannel channel, Cursor cursor)
    {
        RssItem newItem = new RssItem(channel);
        newItem.setID(cursor.getString(cursor.getColumnIndexOrThrow("item_guid")));
        newItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("item_title")));
        newItem.setLink(cursor.getString(cursor.getColumnIndexOrThrow("item_link")));
        newItem.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("item_description")));
        newItem.setPubDate(cursor.getLong(cursor.getColumnIndexOrThrow("item_pubdate")));
        newItem.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("item_category")));
        newItem.setVisitDate(cursor.getLong(cursor.getColumnIndexOrThrow("item_read_date")));
        newItem.setImage(readItemImage(cursor));
        newItem.setLineName(cursor.getString(cursor.getColumnIndexOrThrow("item_line_name")));
        newItem.setLineColor(cursor.getString(cursor.getColumnIndexOrThrow("item_line_color")));
        return newItem;
    }

    @NonNull
    private static RssImage readItemImage(@NonNull Cursor cursor)
    {
        RssImage image = new RssImage();
        image.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("item_image_data_id")));
        image.setLink(cursor.getString(cursor.getColumnIndexOrThrow("item_image_url")));
        image.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("item_image_external_url")));
        image.setData(cursor.getBlob(cursor.getColumnIndexOrThrow("item_image_data")));
        return image;
    }

    @NonNull
    private static RssImage readChannelIcon(@NonNull Cursor cursor)
    {
        RssImage image = new RssImage();
        image.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("channel_icon_id")));
        image.setLink(cursor.getString(cursor.getColumnIndexOrThrow("channel_icon_url")));
        image.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("channel_icon_external_url")));
        image.setData(cursor.getBlob(cursor.getColumnIndexOrThrow("channel_icon_data")));
        return image;
    }

    @SuppressLint("NewApi")
    public static boolean hasChannelWithPushId(Context context, @NonNull String push_id)
    {
        boolean hasSubscribedChannels = false;

        // The push id is placed into a quoted literal after escapeSql doubles its quotes.
        String query = String.format(Locale.US,
                "SELECT * FROM %1$s WHERE %2$s='%3$s'",
                "rsschannels",
                "pushId",
                escapeSql(push_id));
        RssDatabaseHelper dbHelper = RssDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.openDatabase();

        try (Cursor cursor = db.rawQuery(query, null))
        {
            // Any matching row makes the result true; the rows themselves are not read.
            if (cursor.getCount() > 0)
            {
                hasSubscribedChannels = true;
            }
        }
        finally
        {
            RssDatabaseHelper.getInstance(context).closeDatabase(db);
        }
        return hasSubscribedChannels;
    }

    @SuppressLint("NewApi")
    public static boolean hasSubscribedPushChannel(Context context)
    {
        boolean hasSubscribedChannels = false;

        // A channel counts as subscribed when its pushId is neither NULL nor empty. RssSubscriber
        // empties the note on unsubscribe, which matches this test.
        String query = String.format(Locale.US,
                "SELECT * FROM %1$s WHERE %2$s IS NOT NULL AND %2$s != ''",
                "rsschannels",
                "pushId");
        RssDatabaseHelper dbHelper = RssDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.openDatabase();

        try (Cursor cursor = db.rawQuery(query, null))
        {
            if (cursor.getCount() > 0)
            {
                hasSubscribedChannels = true;
            }
        }
        finally
        {
            RssDatabaseHelper.getInstance(context).closeDatabase(db);
        }
        return hasSubscribedChannels;
    }

    @SuppressLint("NewApi")
    public static boolean hasUnreadChannels(Context context)
    {
        boolean hasUnreadChannels = false;

        // Only subscribed channels are counted, and only those whose hasUnread is 1, the value a
        // true boolean is stored as through ContentValues.
        String query = String.format(Locale.US,
                "SELECT * FROM %1$s WHERE %2$s IS NOT NULL AND %2$s != '' AND %3$s = 1",
                "rsschannels",
                "pushId",
                "hasUnread");
        RssDatabaseHelper dbHelper = RssDatabaseHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.openDatabase();

        try (Cursor cursor = db.rawQuery(query, null))
        {
            if (cursor.getCount() > 0)
            {
                hasUnreadChannels = true;
            }
        }
        catch (Exception e)
        {
            // Query errors are logged only in debug builds and leave the result false.
            if (ContextUtils.isDebugBuild())
            {
                Log.e("RssStore", "Error while checking unread messages", e);
            }
        }
        finally
        {
            RssDatabaseHelper.getInstance(context).closeDatabase(db);
        }
        return hasUnreadChannels;
    }

    public static void markChannelUnread(Context context, @NonNull String push_id)
    {
        ContentValues values = new ContentValues();
        // Marks every channel row with this pushId as unread; this is a no-op if none matches.
        values.put("hasUnread", true);
        SQLiteDatabase db = RssDatabaseHelper.getInstance(context).openDatabase();
        db.update("rsschannels", values,
                "pushId=?", new String[]{push_id});
        RssDatabaseHelper.getInstance(context).closeDatabase(db);
    }

    // Jede Push-Nachricht wird den Channels in der lokalen Datenbank
    // zugeordnet. Ist ein Channel in der lokalen Datenbank vorhanden, wird
    // sein Push-Status im Speicher rss_push abgelegt
    public static void savePushStatus(Context context, JsonConfig jsna) throws JSONException
    {
        // For each push id p this stores p.status and p.count, plus p.message.j, p.received.j and
        // p.relevantdate.j for j from 0 to count-1. For example, a count of 2 writes the entries
        // with suffix 0 and 1. loadPushStatus reads exactly these keys back.
        KeyValueStore store = StorageManager.open("rss_push");
        List<RssChannel> channels = new RssStore(context).getChannels();
        for (RssChannel channel : channels)
        {
            String push_id = channel.getNote();
            // A channel is skipped unless a row with its push id exists and jsna has a status for
            // that id.
            if (hasChannelWithPushId(context, push_id) && jsna.getStringIfPresent(push_id) != null)
            {
                store.putString2(push_id + ".status", jsna.getStringIfPresent(push_id));
                store.putString2(push_id + ".count", "" + jsna.getIntIfPresent(push_id));
                for (int j = 0; j < jsna.getIntIfPresent(push_id); j++)
                {
                    store.putString2(push_id + ".message." + j, jsna.getStringValue(push_id, j));
                    store.putString2(push_id + ".received." + j, jsna.getTimeValue(push_id, j).getMillis() + "");
                    TalnolorDateTime relevantDate = jsna.getTimeOrNull(push_id, j);
                    // When jsna has no relevant date for a message, its received time is stored in
                    // its place.
                    store.putString2(push_id + ".relevantdate." + j, (relevantDate != null
                            ? relevantDate.getMillis()
                            : jsna.getTimeValue(push_id, j).getMillis()) + "");
                }
            }
        }
    }

    /**
     * Rebuilds the status that savePushStatus stored for one push id. Without a stored count it
     * yields no messages and whatever status is stored, possibly null.
     */
    public static JsonConfig loadPushStatus(String push_id)
    {
        KeyValueStore store = StorageManager.open("rss_push");
        String status = store.get(push_id + ".status");
        String count_str = store.get(push_id + ".count");
        int count = 0;
        if (count_str != null)
        {
            // Integer.valueOf throws NumberFormatException if the stored count is not a number.
            count = Integer.valueOf(count_str);
        }
        Vector<RssMessage> msgVec = new Vector<>();
        for (int j = 0; j < count; j++)
        {
            String msg = store.get(push_id + ".message." + j);
            // Long.valueOf throws NumberFormatException when the entry is missing, so the stored
            // count must match the stored message entries.
            long received = Long.valueOf(store.get(push_id + ".received." + j));
            long relevantdate = Long.valueOf(store.get(push_id + ".relevantdate." + j));
            msgVec.add(new RssMessage(msg, new TalnolorDateTime().setMillis(received), new TalnolorDateTime().setMillis(relevantdate)));
        }

        // The status and the messages are wrapped in an RssDataSource, which is returned as the
        // JsonConfig type.
        return new RssDataSource(status, msgVec);
    }

    public static boolean hasPendingPushMessages(@NonNull Context context)
    {
        RssStore rssStore = new RssStore(context);
        try
        {
            for (RssChannel channel : rssStore.getChannels())
            {
                // Channels with an empty push id are skipped. The result is true at the first
                // channel whose loaded status reports a count above zero for its push id.
                if (!TextUtils.isEmpty(channel.getNote()) && loadPushStatus(channel.getNote()).getIntIfPresent(channel.getNote()) > 0)
                {
                    return true;
                }
            }
        }
        catch (JSONException e)
        {
            // nothing
        }
        // Also reached when a JSONException interrupts the scan.
        return false;
    }
}
