/*
 * Holds one feed: its metadata, display and notification settings, an image and an ordered vector
 * of items. parseFeed fills the object by running the bytes through XmlStreamParser with an
 * RssFeedHandler that writes straight into these fields. It then rejects a feed without a title
 * and drops empty items. mergeFrom is called on a freshly parsed channel to carry over user
 * settings, images and read state from a stored copy. Equality and hash code depend on the id
 * alone, so channels match across fetches by id.
 */
package de.talnolor.data.rss;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.utils.DateTimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class RssChannel {
    /**
     * Text fields start empty rather than null, so the length checks in parseFeed and mergeFrom
     * work before any parse.
     */
    private String title = "", id = "", subtitle = "", url = "";
    /**
     * Milliseconds of the feed's publication date, or -1 after a date string that could not be
     * parsed.
     */
    private long pubDate;
    private boolean updated, enabled = false, autoUpdate = false, notifyOnUpdate, silent;
    private String copyright = "";
    /**
     * Package-private because RssFeedHandler appends, removes and clears items directly while
     * parsing.
     */
    Vector<RssItem> items = new Vector<>();
    private int displayCount = 1;
    private String note = "";
    private RssImage image;

    public RssChannel(@NonNull String title, @NonNull String url, @NonNull String id) {
        setTitle(title);
        setUrl(url);
        setId(id);
        image = new RssImage();
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(@NonNull String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }

    @NonNull
    public String getUrl() {
        return url;
    }


    public void setId(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    @NonNull
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(@NonNull String copyright) {
        this.copyright = copyright;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    /**
     * Parsed items are added to this object. referenceDate lets the handler drop items whose
     * validity window excludes that instant. A plain Exception is thrown when the title is still
     * empty after parsing.
     */
    public void parseFeed(byte[] bytes, TalnolorDateTime referenceDate)
            throws Exception {
        // Parse feed
        XmlStreamParser parser = new XmlStreamParser(new RssFeedHandler(this,
                referenceDate));
        parser.parseBytes(bytes);

        if (getTitle().length() == 0) {
            throw(new Exception());
        }

        // Removing an item shifts later ones down, so i is decremented to check the same index
        // again: with items [empty, B], the empty one goes at index 0 and B is then checked at
        // index 0.
        for (int i = 0; i < items.size(); i++) {
            RssItem item = getItem(i);
            if (item.isEmpty()) {
                items.removeElementAt(i);
                --i;
            } else if (item.getTitle().length() == 0 && item.getDescription().length() == 0) {
                throw(new Exception());
            }
        }
    }

    public void parseFeed(byte[] bytes)
            throws Exception {
        parseFeed(bytes, new TalnolorDateTime());
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts items whose visit date is below their publication date, as decided by
     * RssItem.isVisited.
     */
    public int getUnreadCount() {
        int count = 0;
        for (int i = 0; i < getItemCount(); ++i) {
            if (!getItem(i).isVisited()) {
                count++;
            }
        }
        return count;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    @NonNull
    public RssItem getItem(int index) {
        return items.elementAt(index);
    }

    /**
     * Used after a failed save to drop the parsed items.
     */
    public void clearItems() {
        items.removeAllElements();
        System.gc();
    }

    public void addItem(@NonNull RssItem item) {
        items.add(item);
    }

    @NonNull
    public String getNote() {
        return note;
    }

    public void setNote(@NonNull String note) {
        this.note = note;
    }

    public void setImage(@NonNull RssImage image) {
        this.image = image;
    }

    @NonNull
    public RssImage getImage() {
        return image;
    }

    public void setNotifyOnUpdate(boolean notifyOnUpdate) {
        this.notifyOnUpdate = notifyOnUpdate;
    }

    public boolean isNotifyOnUpdate() {
        return notifyOnUpdate;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Copies user state from oldChannel, which must be non-null, into this freshly parsed channel.
     * The URL is taken over only when this one is empty, and the note only when the old one is
     * non-empty. The enabled, auto-update, display count, notify and silent values are always
     * copied. Items are matched by getID, so items without a guid match only while their title and
     * description are unchanged.
     */
    public void mergeFrom(RssChannel oldChannel) {
        if (getUrl().length() == 0) {
            setUrl(oldChannel.getUrl());
        }

        setEnabled(oldChannel.isEnabled());
        setAutoUpdate(oldChannel.isAutoUpdate());
        setDisplayCount(oldChannel.getDisplayCount());
        setNotifyOnUpdate(oldChannel.isNotifyOnUpdate());
        setSilent(oldChannel.isSilent());
        if (oldChannel.getNote().length() > 0) {
            setNote(oldChannel.getNote());
        }
        mergeImages(image, oldChannel.getImage());

        Map<String, RssImage> images = new HashMap<>();
        // Both maps are keyed by item id; with a duplicate id, the last old item's values win.
        Map<String, Long> oldItemVisitDates = new HashMap<>();
        for (int index = 0; index < oldChannel.getItemCount(); index++) {
            RssItem item = oldChannel.getItem(index);
            images.put(item.getID(), item.getImage());
            oldItemVisitDates.put(item.getID(), item.getVisitDate());
        }
        for (RssItem item : items) {
            mergeImages(item.getImage(), images.get(item.getID()));

            // Copy read status
            if (oldItemVisitDates.get(item.getID()) != null && item.getVisitDate() < oldItemVisitDates.get(item.getID())) {
                // Keeps the later visit date: a new item at -1 with an old date of 5000 gets 5000,
                // while a newer local visit is left alone.
                item.setVisitDate(oldItemVisitDates.get(item.getID()));
            }
        }
    }

    /**
     * Fills each null field of image from oldImage and leaves fields that are already set
     * untouched. A null oldImage does nothing. A null image makes oldImage the channel's own
     * image.
     */
    private void mergeImages(RssImage image, RssImage oldImage) {
        if (oldImage == null) return;
        if (image == null) {
            setImage(oldImage);
        } else {
            if (image.getTitle() == null) {
                image.setTitle(oldImage.getTitle());
            }
            if (image.getLink() == null) {
                image.setLink(oldImage.getLink());
            }
            if (image.getUrl() == null) {
                image.setUrl(oldImage.getUrl());
            }
            if (image.getData() == null) {
                image.setData(oldImage.getData());
            }
        }
    }

    /**
     * Called by RssFeedHandler for the top-level pubDate tag.
     */
    final void parsePubDate(@NonNull String date) {
        TalnolorDateTime temp = DateTimeUtils.parseDateString(date);
        if (temp == null) {
            this.pubDate = -1;
        } else {
            this.pubDate = temp.getMillis();
        }
    }

    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public long getPubDate() {
        return pubDate;
    }

    /**
     * Marks items published before the timestamp as read by setting their visit date to their
     * publication date. An item whose date failed to parse (-1) counts as earlier than any
     * timestamp of 0 or more.
     */
    public void markVisitedBefore(long timeStampFirstStart) {
        for (int i = 0; i < getItemCount(); i++) {
            RssItem item = getItem(i);
            if (item.getPubDate() < timeStampFirstStart) {
                item.setVisited();
            }
        }
    }

    /**
     * Acts only when notifications are wanted and the channel is not yet silent. Because silent is
     * set first, later calls on the same object do not subscribe again, and mergeFrom carries the
     * flag over.
     */
    public void scheduleUpdate(Context context) {
        if (isNotifyOnUpdate() && !isSilent()) {
            setSilent(true);
            RssSubscriber.subscribe(this, context, false);
        }
    }

    /**
     * Compares ids only, so a refetched channel equals its stored copy; RssSyncService relies on
     * this in contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RssChannel that = (RssChannel) o;

        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
