package de.talnolor.data.impl;

import android.support.annotation.NonNull;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.Journey;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.StopPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides implementation of {@link LocationInfo}.
 */
public class HimMessageCopy implements LocationInfo, Serializable {

    private String identifier;
    private String shortTitle;
    private String longTitle;
    private String text;
    private String urlText;
    private String iconName;
    private String iconId;
    private int priority;
    private StopPoint referenceInfo;
    private String category;
    private String group;
    private String linkName;
    private String linkUrl;
    private AreaBounds timeRange;

    /**
     * List of HIM message ids.
     */
    private List<String> messageIds = new ArrayList<String>();

    /**
     * Status of the line (percentage and message count badges); null while no status is known.
     */
    private LineStatus lineStatus;

    /**
     * Constructs a new HimMessageCopy from a given LocationInfo. The list of
     * message ids is only taken over if the given LocationInfo is a
     * HimMessageCopy; otherwise it may be set with setMessageIds(List<String>).
     *
     * @param info
     *           LocationInfo
     * @throws NullPointerException
     *            when given LocationInfo is null
     */
    public HimMessageCopy(@NonNull LocationInfo info) {
        // Each field is filled from the LocationInfo getter that the matching getter below
        // returns, so a copy reads back the same values. For example, getTrackCount fills
        // priority.
        this.identifier = info.getTitle();
        this.shortTitle = info.getSubtitle();
        this.longTitle = info.getNote();
        this.text = info.getDestinationName();
        this.urlText = info.getDestinationId();
        this.iconName = info.getViaName();
        this.iconId = info.getViaId();
        this.priority = info.getTrackCount();
        this.referenceInfo = info.getPlatform();
        this.category = info.getOperator();
        this.group = info.getProductName();
        this.linkName = info.getOriginName();
        this.linkUrl = info.getOriginId();
        this.timeRange = info.getBounds();

        // Message ids carry over only from another HimMessageCopy. Otherwise the list stays empty.
        if (info instanceof HimMessageCopy) {
            // Takes the other copy's list object itself, so both copies share one list.
            setMessageIds(((HimMessageCopy) info).getMessageIds());
            lineStatus = ((HimMessageCopy) info).getLineStatus();
        }
    }

    public String getTitle() {
        return this.identifier;
    }

    public String getSubtitle() {
        return this.shortTitle;
    }

    public String getNote() {
        return this.longTitle;
    }

    public StopPoint getPlatform() {
        return this.referenceInfo;
    }

    public String getOriginName() {
        return this.linkName;
    }

    public String getOriginId() {
        return this.linkUrl;
    }

    public String getDestinationName() {
        return this.text;
    }

    public String getDestinationId() {
        return this.urlText;
    }

    public String getViaName() {
        return this.iconName;
    }

    public String getViaId() {
        return this.iconId;
    }

    public int getTrackCount() {
        return this.priority;
    }

    public String getOperator() {
        return this.category;
    }

    public String getProductName() {
        return this.group;
    }

    public AreaBounds getBounds() {
        return this.timeRange;
    }

    public LineStatus getLineStatus() {
        return this.lineStatus;
    }

    public int getIdCount() {
        return this.messageIds.size();
    }

    public List<String> getMessageIds() {
        return this.messageIds;
    }

    /**
     * Sets the message id list for this HimMessageCopy object.
     *
     * @param messageIds
     *            The messageIds to set.
     * @throws IllegalArgumentException
     *            if the message id parameter of this method is null!
     */
    public void setMessageIds(List<String> messageIds) {
        if (messageIds == null) {
            throw new IllegalArgumentException("HIM Message ID list must not be null!");
        }

        // Stored without a copy, so later changes to the caller's list show here.
        this.messageIds = messageIds;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (!(other instanceof LocationInfo)) {
            return false;
        }

        LocationInfo hmc = (LocationInfo) other;

        // Only the track count and the title decide equality, and any LocationInfo may be equal to
        // this.
        if (this.getTrackCount() != hmc.getTrackCount()) {
            return false;
        }

        if (this.getTitle() == null) {
            if (hmc.getTitle() != null) {
                return false;
            }
        }
        else {
            if (!this.getTitle().equals(hmc.getTitle())) {
                return false;
            }
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int retVal = 0;

        // Uses the same two values as equals. A track count of 2 with a null title gives 34.
        retVal += this.getTrackCount() * 17;

        if (this.getTitle() != null) {
            retVal += this.getTitle().hashCode() * 1109;
        }

        return retVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        if (this.getTitle() != null) {
            return this.getTitle();
        }
        else {
            // Falls back to Object.toString when there is no title.
            return super.toString();
        }
    }

    @Override
    public int size2() {
        // Holds no journeys, and get2 returns null for every index.
        return 0;
    }

    @Override
    public Journey get2(int index) {
        return null;
    }
}
