/*
 * Mutable holder for one saved location: its name, location, display index and one of three icon
 * forms. The manager rebuilds these items from its stores and saves them back; an item persists
 * nothing itself.
 */
package de.talnolor.data.location;

import android.graphics.Bitmap;

import de.talnolor.data.Location2;
import de.talnolor.data.ProductCopy;

/**
 * Represents a location stored on TakeMeThere
 */
public class TakeMeThereItem {

    private Bitmap icon;
    private String name;
    /**
     * The manager uses this as a raw icon reference and writes it to its icon store ahead of icon
     * and iconRes.
     */
    private String key;
    private ProductCopy location;
    /**
     * Stays -1 until the manager assigns a slot, and the manager sorts items by it.
     */
    private int index;
    private String iconRes;

    public TakeMeThereItem () {
        this(null, null, null, -1);
    }

    public TakeMeThereItem (String name, String key, Location2 location, int index) {
        if (location != null) {
            // Stored as a ProductCopy built from the given location; null leaves no location,
            // which isLocationEmpty reports.
            this.location = new ProductCopy(location);
        }
        this.name = name;
        this.key = key;
        this.index = index;
    }

    public boolean isLocationEmpty() {
        return location == null;
    }

    public Location2 getLocation() {
        return location;
    }

    public void setLocation(Location2 location) {
        if (location != null) {
            this.location = new ProductCopy(location);
        } else {
            this.location = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getIconRes() { return iconRes; }

    public void setIconRes(String iconRes) { this.iconRes = iconRes; }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

}
