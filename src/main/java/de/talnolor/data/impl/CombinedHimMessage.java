/*
 * Groups several Journey messages into one Journey. Its own descriptive getters return null or
 * fixed values, while its tags and equality come from the collected parts. Callers add parts with
 * addMessage and read them back by index or as a list. getTags merges the parts' tags on each
 * call, and equals compares two combinations by their parts regardless of order.
 */
package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Location2;
import de.talnolor.data.Product;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Combines multiple HIM messages
 */
public class CombinedHimMessage implements Journey {

    /**
     * Returned by getPlatformCount; nothing in this class changes it, so it stays 0.
     */
    private int level = 0;
    private String name = "combined";
    /**
     * Parts are kept in insertion order. getParts hands out this same list, so changes made
     * through it are seen by getTags, getPartCount and equals.
     */
    private List<Journey> parts = new ArrayList<>();

    public CombinedHimMessage() {

    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getDirection() {
        return null;
    }

    @Override
    public String getOperator() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getNote() {
        return null;
    }

    @Override
    public int getDuration() {
        return 500;
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public String getNameAt(int x) {
        return null;
    }

    @Override
    public String getCategoryAt(int x) {
        return null;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public Location2 getDeparture() {
        return null;
    }

    @Override
    public Location2 getArrival() {
        return null;
    }

    @Override
    public Product getProductInfo() {
        return null;
    }

    @Override
    public int getPlatformCount() {
        return level;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.talnolor.data.Journey#getMessageGroup()
     */
    @Override
    public TalnolorDataTypes.MessageGroup getMessageGroup() {
        return TalnolorDataTypes.MessageGroup.DEFAULT;
    }

    @Override
    public int getIndex() {
        return 30000;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.talnolor.data.Journey#getTags()
     */
    @Override
    public Set<String> getTags() {
        // A fresh set is built on every call, so a tag present in several parts appears once and
        // the parts' own sets are left unchanged.
        Set<String> tags = new HashSet<String>();

        for (Journey hm : parts) {
            for (String s : hm.getTags()) {
                tags.add(s);
            }
        }

        return tags;
    }

    public void addMessage(Journey hm) {
        parts.add(hm);
    }

    /**
     * Number of parts which are merged into this message.
     */
    public int getPartCount() {
        return parts.size();
    }

    /**
     * Returns the i-th part of this combination message.
     */
    public Journey getPart(int i) {
        // Throws IndexOutOfBoundsException for i outside 0 to getPartCount() - 1.
        return parts.get(i);
    }

    public List<Journey> getParts() {
        return parts;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CombinedHimMessage)) {
            return false;
        }

        // Order is ignored: the sizes must match and each side must contain every part of the
        // other, judged by the parts' equals. Repeat counts are not compared, so parts [a, a, b]
        // and [a, b, b] match.
        List<Journey> a = new ArrayList<Journey>(getParts());
        List<Journey> b = new ArrayList<Journey>(((CombinedHimMessage) other).getParts());

        return ((a.size() == b.size()) && a.containsAll(b) && b.containsAll(a));
    }
}
