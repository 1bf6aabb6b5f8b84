/*
 * Wraps a Journey so that it can serve as a key in hash-based sets and maps, and forwards every
 * getter to the wrapped object unchanged. Only equals and hashCode add behaviour: equality
 * compares the seven fields that show on screen, and the hash is built from two of them. Fields
 * that differ between copies of a message, such as index, duration and tags, take no part in
 * either.
 */
package de.talnolor.data.impl;

import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.Product;
import de.talnolor.data.TalnolorDataTypes;

import java.util.Set;

/**
 * A message wrapped so that two wrappers are equal when the messages show the same: the same
 * name, category, label, note, direction, operator and group. Used to list a message that stands
 * in several sections only once.
 */
public class EquatableJourney implements Journey {
    /**
     * The wrapped journey, set once in the constructor; every getter and the equality check read
     * through it.
     */
    private final Journey message;

    public EquatableJourney(Journey message) {
        this.message = message;
    }

    /**
     * Null-safe equality: two nulls match, but null never matches a value, so same(null, "x") is
     * false.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object other) {
        // Only another wrapper can be equal; a bare Journey with the same fields is not.
        if (!(other instanceof EquatableJourney)) {
            return false;
        }
        Journey o = ((EquatableJourney) other).message;
        // The message group is compared by identity, not equals, and index, tags and timing are
        // ignored, so copies of a message from different sections match.
        return same(message.getName(), o.getName())
                && same(message.getCategory(), o.getCategory())
                && same(message.getLabel(), o.getLabel())
                && same(message.getNote(), o.getNote())
                && same(message.getDirection(), o.getDirection())
                && same(message.getOperator(), o.getOperator())
                && message.getMessageGroup() == o.getMessageGroup();
    }

    @Override
    public int hashCode() {
        // The hash uses only name and note, which equals also checks, so equal wrappers always
        // hash alike; for example, name "A" and a null note give 31 * 65 + 0 = 2015.
        int result = message.getName() != null ? message.getName().hashCode() : 0;
        result = 31 * result + (message.getNote() != null ? message.getNote().hashCode() : 0);
        return result;
    }

    /**
     * This and every later getter forward unchanged to the wrapped journey.
     */
    @Override
    public String getName() {
        return message.getName();
    }

    @Override
    public String getNameAt(int index) {
        return message.getNameAt(index);
    }

    @Override
    public String getCategory() {
        return message.getCategory();
    }

    @Override
    public String getCategoryAt(int index) {
        return message.getCategoryAt(index);
    }

    @Override
    public String getDirection() {
        return message.getDirection();
    }

    @Override
    public String getOperator() {
        return message.getOperator();
    }

    @Override
    public String getLabel() {
        return message.getLabel();
    }

    @Override
    public String getNote() {
        return message.getNote();
    }

    @Override
    public int getDuration() {
        return message.getDuration();
    }

    @Override
    public int getChangeCount() {
        return message.getChangeCount();
    }

    @Override
    public boolean isCancelled() {
        return message.isCancelled();
    }

    @Override
    public Location2 getDeparture() {
        return message.getDeparture();
    }

    @Override
    public Location2 getArrival() {
        return message.getArrival();
    }

    @Override
    public int getPlatformCount() {
        return message.getPlatformCount();
    }

    @Override
    public Product getProductInfo() {
        return message.getProductInfo();
    }

    @Override
    public TalnolorDataTypes.MessageGroup getMessageGroup() {
        return message.getMessageGroup();
    }

    @Override
    public Set<String> getTags() {
        return message.getTags();
    }

    @Override
    public int getIndex() {
        return message.getIndex();
    }
}
