/*
 * Ticket favorite keyed by its name. Name, version and timestamp travel through readFrom and
 * writeTo on a data stream. Title, subtitle and the two payloads live on disk: save writes them,
 * load reads them back and delete removes them. Title and subtitle sit in the "TicketFavMap" store
 * under name + ".1" and name + ".2". The payloads fill records 1 and 2 of a record store named
 * "TickFav." plus the name's hashCode.
 */
package de.talnolor.ticketing.action;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.android.cache.RecordStore;
import de.talnolor.app.AppHost;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.TextUtils2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TicketFavorite {
    /**
     * Starts null because the constructor leaves it unset; setName maps null to "", so a null name
     * only lasts until setName or readFrom runs.
     */
    private String name;
    private int version;
    private long timestamp;

    private String title;
    private String subtitle;
    private String payload1;
    private String payload2;

    public TicketFavorite() {
        version = 0;
        timestamp = 0;

        title = "";
        subtitle = "";
        payload1 = "";
        payload2 = "";
    }

    /**
     * Reads the fields in the same order writeTo writes them (UTF name, int, long), so the two
     * methods must change together.
     */
    public final void readFrom(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        version = dis.readInt();
        timestamp = dis.readLong();
    }

    public final void writeTo(DataOutputStream dos) throws IOException {
        dos.writeUTF(name);
        dos.writeInt(version);
        dos.writeLong(timestamp);
    }

    // simple getter and setter
    public final String getName() {
        return name;
    }

    public final void setName(String vName) {
        this.name = vName == null ? "" : vName;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int vVersion) {
        this.version = vVersion;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long vTimestamp) {
        this.timestamp = vTimestamp;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String vTitle) {
        this.title = vTitle == null ? "" : vTitle;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String vSubtitle) {
        this.subtitle = vSubtitle == null ? "" : vSubtitle;
    }

    public final String getPayload1() {
        return payload1;
    }

    public final void setPayload1(String vPayload1) {
        this.payload1 = vPayload1 == null ? "" : vPayload1;
    }

    public final String getPayload2() {
        return payload2;
    }

    public final void setPayload2(String vPayload2) {
        this.payload2 = vPayload2 == null ? "" : vPayload2;
    }

    /**
     * Saves this favorite back to disk
     * 
     * @param app
     *            app host
     */
    public final void save(AppHost app) {
        // A favorite without a name has no storage keys, so nothing is saved.
        if ((getName() == null) || (getName().length() == 0))
            return;

        RecordStore rs = null;

        try {
            StorageManager.open("TicketFavMap").putString(getName() + ".1", getTitle());
            StorageManager.open("TicketFavMap").putString(getName() + ".2", getSubtitle());

            // Example: the name "abc" has hashCode 96354, giving the store "TickFav.96354" and the
            // map keys "abc.1" and "abc.2". Passing true creates the store when it is absent.
            rs = RecordStore.open(app.getContext(), "TickFav." + getName().hashCode(), true);

            // Create the two payload records in a new store
            if (rs.getRecordCount() == 0) {
                // A new store is empty, so two blank records are added first to give the setRecord
                // calls on ids 1 and 2 records to write to.
                rs.addRecord(null, 0, 0);
                rs.addRecord(null, 0, 0);
            }

            byte[] data = TextUtils2.encodeUtf8(getPayload1());

            rs.setRecord(1, data, 0, data.length);

            data = TextUtils2.encodeUtf8(getPayload2());

            rs.setRecord(2, data, 0, data.length);

        } catch (Exception e) {
            // Any failure becomes an unchecked exception whose message is the localized save error
            // followed by the cause's text.
            throw new RuntimeException(app.getContext().getResources().getString(R.string.haf_ticketlang_fav_err_save) + ": " + e);
        } finally {
            try {
                // Closing runs on both success and failure; an error while closing is swallowed so
                // it cannot replace the outcome of the save.
                if (rs != null)
                    rs.close();
            } catch (Exception e2) {
            }
        }

    }

    /**
     * Loads this favorite from disk
     * 
     * @param app
     *            app host
     * @param wholeFromDisk
     *            should the complete record be loaded from disk or just the metadata
     */
    public final void load(AppHost app, boolean wholeFromDisk) {
        if ((getName() == null) || (getName().length() == 0))
            return;

        RecordStore rs = null;

        try {
            setTitle(StorageManager.open("TicketFavMap").get(getName() + ".1"));
            String subtitle = StorageManager.open("TicketFavMap").get(getName() + ".2");
            setSubtitle(subtitle != null ? subtitle : "");

            // A metadata-only load stops here; the finally block still runs but finds no open
            // store.
            if (!wholeFromDisk)
                return;

            // Passing false opens the payload store without creating it.
            rs = RecordStore.open(app.getContext(), "TickFav." + getName().hashCode(), false);

            setPayload1(TextUtils2.decodeUtf8(rs.getRecord(1)));

            byte[] data = rs.getRecord(2);
            // A missing second record loads as an empty payload.
            setPayload2(data != null ? TextUtils2.decodeUtf8(data) : "");

        }

        catch (Exception e) {
            throw new RuntimeException(app.getContext().getResources().getString(R.string.haf_ticketlang_favs_err_load) + ": " + e);
        }

        finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e2) {
            }
        }

    }

    /**
     * Deletes this favorite from disk.
     * 
     * @param app
     *            app host
     */
    public final void delete(AppHost app) {
        // The fields are cleared before the name check, so even an unnamed favorite ends up empty
        // in memory.
        setTitle("");
        setSubtitle("");
        setPayload1("");
        setPayload2("");

        if ((getName() == null) || (getName().length() == 0))
            return;

        // Each removal has its own try, so a failure in one still lets the later ones run; all
        // errors are dropped.
        try {
            StorageManager.open("TicketFavMap").remove(getName() + ".1");
        } catch (Exception e) {
        }

        try {
            StorageManager.open("TicketFavMap").remove(getName() + ".2");
        } catch (Exception e) {
        }

        try {
            RecordStore.deleteStore(app.getContext(), "TickFav." + getName().hashCode());
        } catch (Exception e) {
        }
    }

}
