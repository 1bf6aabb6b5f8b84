/*
 * Mutable set of parameters for a location search, read by the online and offline journey tasks.
 * Adding a non-empty product sets flag bit 4 and a nonzero maxChanges sets bit 2; those setters
 * only add bits, and only setFlags can clear them. Both tasks branch on flags being nonzero, so
 * these setters decide whether a nearby-style request replaces a plain location match. The copy
 * constructor builds the follow-up query the online task uses when a single inactive match is
 * searched again.
 */
package de.talnolor.data.request.journeysearch;

import android.text.TextUtils;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.ui.datetime.DateTimeProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JourneyQuery implements DateTimeProxy {
    private Location2 location;
    /**
     * Starts empty, and getProducts returns this list itself, so items added through the getter do
     * not set flag bit 4.
     */
    private List<String> products = new ArrayList<>();
    private int maxChanges;
    private boolean bikeOnly;
    private boolean lowFloor;
    private GeoPoint originArea;
    private GeoPoint destinationArea;
    private int transferLimit;
    private int bikeLimit;
    /**
     * minTransferTime and priority start at -1, not 0; the copy constructor carries over
     * minTransferTime but leaves priority at -1.
     */
    private int minTransferTime = -1;
    private int priority = -1;
    private List<String> avoidStations;
    private List<String> avoidLines;
    private GeoPoint exclusionArea;
    /**
     * The offline task gives every role except DESTINATION and VIA, this default included, search
     * type 1.
     */
    private LocationRole locationRole = LocationRole.UNKNOWN;
    private List<String> filterTypes;

    private TalnolorDateTime timeRestriction;

    /**
     * Bit field; bit 2 is set by setMaxChanges and bit 4 by addProduct. Example: maxChanges 3 plus
     * one product gives 6.
     */
    private int flags;

    public JourneyQuery() {
    }

    /**
     * Copies a query for a follow-up search. Lists and areas are new objects, so editing them on
     * the copy leaves the source alone; the location is rebuilt from its name and serialized form.
     * Priority, exclusionArea, locationRole and filterTypes keep their defaults.
     */
    public JourneyQuery(JourneyQuery query) {
        flags = query.getFlags();
        if (query.getLocation() != null)
            location = Location2.parse2(query.getLocation().getName(), query.getLocation().serialize());
        // addAll bypasses addProduct, so no flag bit is set here; bit 4 arrives with the flags
        // copied first.
        if (query.getProducts() != null)
            products.addAll(query.getProducts());
        // Assigned directly, not through setMaxChanges, so bit 2 also comes only from the copied
        // flags.
        maxChanges = query.getMaxChanges();
        bikeOnly = query.isBikeOnly();
        lowFloor = query.isLowFloor();
        if (query.getOriginArea() != null)
            originArea = new GeoPoint(query.getOriginArea().getLatitudeE6(), query.getOriginArea().getLongitudeE6());
        if (query.getDestinationArea() != null)
            destinationArea = new GeoPoint(query.getDestinationArea().getLatitudeE6(), query.getDestinationArea().getLongitudeE6());
        // The date is wrapped in a new TalnolorDateTime, while setDate stores the caller's object.
        if (query.getDate() != null)
            timeRestriction = new TalnolorDateTime(query.getDate());
        minTransferTime = query.getMinTransferTime();
        transferLimit = query.getTransferLimit();
        bikeLimit = query.getBikeLimit();
        if (query.getAvoidStations() != null)
            avoidStations = new ArrayList<>(query.getAvoidStations());
        if (query.getAvoidLines() != null)
            avoidLines = new ArrayList<>(query.getAvoidLines());
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Location2 getLocation() {
        return location;
    }

    public void setLocation(Location2 location) {
        this.location = location;
    }

    public List<String> getProducts() {
        return products;
    }

    /**
     * Null or empty products are skipped, but the flag check still runs. With a list already
     * holding one product, adding "" still sets bit 4; with an empty list nothing is set.
     */
    public void addProduct(String product) {
        if (!TextUtils.isEmpty(product)) {
            products.add(product);
        }
        // product filter flag
        if (products.size() > 0)
            flags |= 4;
    }

    public void addProducts(List<String> products) {
        if (products != null) {
            for (String product : products) {
                addProduct(product);
            }
        }
    }

    /**
     * Splits on a literal pipe: "BUS|TRAM" adds two products, and addProduct skips the empty piece
     * from "BUS||TRAM". Null adds nothing.
     */
    public void addProductsFromString(String products) {
        if (products != null) {
            addProducts(Arrays.asList(products.split("\\|")));
        }
    }

    public int getMaxChanges() {
        return maxChanges;
    }

    /**
     * Any nonzero value, negative included, sets bit 2; setting 0 later stores 0 but leaves the
     * bit set.
     */
    public void setMaxChanges(int maxChanges) {
        this.maxChanges = maxChanges;
        // transfer limit flag
        if (this.maxChanges != 0) {
            flags |= 2;
        }
    }

    public boolean isBikeOnly() {
        return bikeOnly;
    }

    public void setBikeOnly(boolean bikeOnly) {
        this.bikeOnly = bikeOnly;
    }

    public boolean isLowFloor() {
        return lowFloor;
    }

    public void setLowFloor(boolean lowFloor) {
        this.lowFloor = lowFloor;
    }

    public GeoPoint getOriginArea() {
        return originArea;
    }

    public GeoPoint getDestinationArea() {
        return destinationArea;
    }

    /**
     * Both points are stored as given; either may be null, and the copy constructor then leaves
     * its copy null.
     */
    public void setAreas(GeoPoint originArea, GeoPoint destinationArea) {
        this.originArea = originArea;
        this.destinationArea = destinationArea;
    }

    @Override
    public void setDate(TalnolorDateTime timeRestriction) {
        this.timeRestriction = timeRestriction;
    }

    @Override
    public TalnolorDateTime getDate() {
        return timeRestriction;
    }

    public int getMinTransferTime() {
        return minTransferTime;
    }

    public void setMinTransferTime(int minTransferTime) {
        this.minTransferTime = minTransferTime;
    }

    public int getTransferLimit() {
        return transferLimit;
    }

    public void setTransferLimit(int transferLimit) {
        this.transferLimit = transferLimit;
    }

    public int getBikeLimit() {
        return bikeLimit;
    }

    public void setBikeLimit(int bikeLimit) {
        this.bikeLimit = bikeLimit;
    }

    public List<String> getAvoidStations() {
        return avoidStations;
    }

    public List<String> getAvoidLines() {
        return avoidLines;
    }

    /**
     * Stores the caller's list itself; only the copy constructor makes an independent ArrayList.
     */
    public void setAvoidLines(List<String> avoidLines) {
        this.avoidLines = avoidLines;
    }

    public GeoPoint getExclusionArea() {
        return exclusionArea;
    }

    public void setExclusionArea(GeoPoint exclusionArea) {
        this.exclusionArea = exclusionArea;
    }

    public LocationRole getLocationRole() {
        return locationRole;
    }

    public List<String> getFilterTypes() {
        return filterTypes;
    }
}
