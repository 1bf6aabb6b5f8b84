package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.Product;

/**
 * Represents a simple reference object made of a name and optional
 * additional data.
 */
public class LocationRef extends Product {
    private final String name;
    private final Leg place;
    private final TalnolorDateTime info;

    /**
     * Build a simple reference object.
     *
     * @param name     reference name.
     * @param location optional referenced item.
     * @param data     optional time data.
     */
    public LocationRef(String name, Leg location, TalnolorDateTime data) {
        // All three values are kept as given. Location and data may be null.
        this.name = name;
        this.place = location;
        this.info = data;
    }

    /**
     * Build a simple reference object based on a cleartext reference name.
     *
     * @param name reference string.
     */
    public LocationRef(String name) {
        // Without a location or time data, getProductInfo and getAttributes return null.
        this(name, null, null);
    }

    @Override
    public Leg getProductInfo() {
        return place;
    }

    @Override
    public TalnolorDateTime getAttributes() {
        return info;
    }

    @Override
    public String getName() {
        return name;
    }
}
