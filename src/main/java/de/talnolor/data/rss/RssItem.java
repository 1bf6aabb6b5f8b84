/*
 * One feed entry with text, link, dates, category, image and line data, plus a back reference to
 * its channel. Dates are milliseconds. Read state is not kept as a flag but derived by comparing
 * the visit date with the publication date.
 */
package de.talnolor.data.rss;

import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.DateTimeUtils;

@KeepViewModel
public class RssItem {

    private String title = "";
    private String link = "";
    private String description = "";
    private String id = "";
    /**
     * Stays 0 unless set; an unparseable date string sets -1.
     */
    private long pubDate = 0;
    private String category = "";
    /**
     * Stays -1 until the item is visited or a visit date is merged in.
     */
    private long visitDate = -1;
    private RssImage image;
    private RssChannel channel;
    private String lineName;
    private String lineColor;

    public RssItem(RssChannel channel) {
        this.channel = channel;
        this.image = new RssImage();
    }

    /**
     * RssChannel.parseFeed drops items for which this is true.
     */
    public boolean isEmpty() {
        return getTitle().length() == 0 && getDescription().length() == 0;
    }

    public RssChannel getChannel() {
        return channel;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getLink() {
        return link;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    /**
     * Without a guid, the id is the hash of the title joined with the description and is cached on
     * the first call. Later changes to the title or description keep the cached id: title "A" with
     * description "B" gives the hash of "AB".
     */
    @NonNull
    public String getID() {
        if (id.length() == 0) {
            id = (getTitle() + getDescription()).hashCode() + "";
        }
        return id;
    }

    public void setID(@NonNull String id) {
        this.id = id;
    }

    public long getPubDate() {
        return pubDate;
    }

    @NonNull
    public TalnolorDateTime getPubDateAsMyCalendar() {
        return new TalnolorDateTime().setMillis(pubDate);
    }

    public void setPubDate(@NonNull String pubDate) {
        TalnolorDateTime temp = DateTimeUtils.parseDateString(pubDate);
        if (temp == null) {
            this.pubDate = -1;
        } else {
            this.pubDate = temp.getMillis();
        }
    }

    public long getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(long visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * Example: a new item with pubDate 0 and visitDate -1 is unread. An item whose date failed to
     * parse (-1) counts as read.
     */
    public boolean isVisited() {
        return visitDate >= pubDate;
    }

    public void setVisited() {
        visitDate = pubDate;
    }

    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    @NonNull
    public RssImage getImage() {
        return image;
    }

    public void setImage(@NonNull RssImage image) {
        this.image = image;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }
}
