/*
 * Holds one general message as a Journey, mapping the Journey getters onto plain text, priority,
 * flag, link and location fields. HimMessageBuilder fills these fields through package access. A
 * message equals any Journey whose note, name, direction, operator and label match, with null
 * matching only null. hashCode draws only on fields that equals compares.
 */
package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDataTypes.MessageGroup;
import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.Product;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Simple implementation of a HIM message to hold general data without being
 * specifically formatted.
 */
public class HimMessage implements Journey, Serializable {

    /**
     * The fields are package-private and set after construction, as HimMessageBuilder does. The
     * getters map them across names: getNote returns title, getName returns summary, getDirection
     * returns headline and getOperator returns details.
     */
    String code;
    String source;
    String headline;
    String details;
    String title;
    String summary;
    boolean important;
    Location2 fromPoint, toPoint;
    Product location;

    // -1 until a priority is set
    int priority = -1;

    /**
     * Returned by getPlatformCount; the builder forces the alpha bits on for any nonzero value
     * without them.
     */
    int flags = 0;
    int displayDuration;
    /**
     * Parallel lists read by index in getNameAt and getCategoryAt. Both stay null until set, and
     * getChangeCount then reports 0.
     */
    List<String> urls, urlTargets;
    MessageGroup group = MessageGroup.DEFAULT;
    /**
     * Both stay -1 until the builder's withStartEnd sets them.
     */
    int startIndex = -1;
    int endIndex = -1;

    /**
     * Each message owns its tag set, and getTags returns this set itself rather than a copy.
     */
    Set<String> tags = new HashSet<String>();

    /**
     * Instances come from HimMessageBuilder in the same package; the constructor sets nothing.
     */
    protected HimMessage() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Journey)) {
            return false;
        }

        Journey that = (Journey) other;
        boolean result = true;

        // Each pair follows the same rule: a non-null own value must equal the other's, and a null
        // own value requires the other's to be null. Once result is false, the later checks are
        // skipped. For example, two null notes and names "A" and "A" pass the first two checks.
        if (this.getNote() != null) {
            result = this.getNote().equals(that.getNote());
        }
        if (result && this.getNote() == null) {
            // both notes shall be null
            result = that.getNote() == null;
        }

        if (result && this.getName() != null) {
            result = this.getName().equals(that.getName());
        }
        if (result && this.getName() == null) {
            // both names shall be null
            result = that.getName() == null;
        }

        if (result && this.getDirection() != null) {
            result = this.getDirection().equals(that.getDirection());
        }
        if (result && this.getDirection() == null) {
            // both directions shall be null
            result = that.getDirection() == null;
        }

        if (result && this.getOperator() != null) {
            result = this.getOperator().equals(that.getOperator());
        }
        if (result && this.getOperator() == null) {
            // both operators shall be null
            result = that.getOperator() == null;
        }

        // Here the null check comes before the equality check. Exactly one of the two branches
        // runs, so the outcome follows the same rule as the other fields.
        if (result && this.getLabel() == null) {
            // both labels shall be null
            result = that.getLabel() == null;
        }
        if (result && this.getLabel() != null) {
            result = this.getLabel().equals(that.getLabel());
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the first non-null of note, direction and operator, else the name.
        if (getNote() != null) {
            // Hashing only fields that equals also compares keeps equal messages on equal hash
            // codes.
            return getNote().hashCode();
        }

        if (getDirection() != null) {
            return getDirection().hashCode();
        }

        if (getOperator() != null) {
            return getOperator().hashCode();
        }

        return getName() != null ? getName().hashCode() : 0;
    }

    @Override
    public String getName() {
        return summary;
    }

    @Override
    public String getCategory() {
        return code;
    }

    @Override
    public String getDirection() {
        return headline;
    }

    @Override
    public String getOperator() {
        return details;
    }

    @Override
    public String getLabel() {
        return source;
    }

    @Override
    public String getNote() {
        return title;
    }

    @Override
    public int getDuration() {
        return priority;
    }

    @Override
    public int getChangeCount() {
        return (urls != null) ? urls.size() : 0;
    }

    @Override
    public String getNameAt(int index) {
        // Throws if urls is null or index is outside its size.
        return urls.get(index);
    }

    @Override
    public String getCategoryAt(int index) {
        return urlTargets.get(index);
    }

    @Override
    public boolean isCancelled() {
        return important;
    }

    @Override
    public Location2 getDeparture() {
        return fromPoint;
    }

    @Override
    public Location2 getArrival() {
        return toPoint;
    }

    @Override
    public int getPlatformCount() {
        return flags;
    }

    @Override
    public Product getProductInfo() {
        return location;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.talnolor.data.Journey#getMessageGroup()
     */
    @Override
    public MessageGroup getMessageGroup() {
        return group;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.talnolor.data.Journey#getTags()
     */
    @Override
    public Set<String> getTags() {
        return tags;
    }

    @Override
    public int getIndex() {
        return displayDuration;
    }
}
