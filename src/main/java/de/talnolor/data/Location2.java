package de.talnolor.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.hci.LabelAttribute;
import de.talnolor.data.json.LineJson;
import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonParser;
import de.talnolor.utils.TextUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A location such as a station, an address or a point of interest.
 * <p>
 * Two {@link Location2} objects are equal if their names are equal.
 */
public class Location2 implements Serializable, JourneyCollection {
    /**
     * Numeric id, where 0 means none. getUniqueKey treats 0 as absent, and fromStorageString may
     * fill it from the path label.
     */
    private int idNumber;

    private int weight;

    /**
     * Holds the track text set by setTrack and returned by getShortLabel.
     */
    private String shortLabel;

    /**
     * The only basis of equals and hashCode. The no-argument constructor leaves it empty, and
     * fromStorageString replaces an empty name with the display name.
     */
    @NonNull
    private String name;
    /**
     * When null, getDisplayName falls back to name. setNameWithAlias also uses this field to keep
     * the name that was in place before an alias.
     */
    private String displayName = null;
    private String altName = null;
    private String stopCode = null;
    private int zoneId;
    private boolean selected = false;
    /**
     * Type code that getTypeName turns into a word. 0 and every unlisted code give "location", and
     * the id-number constructor sets 1, which is "station".
     */
    private int type = 0;
    private boolean inactive = false;
    /**
     * Coordinates are plain integers; latitude and longitude both 0 count as having no position in
     * getUniqueKey.
     */
    private int latitude = 0;
    private int longitude = 0;
    private int accuracy = 0;
    private int distance = 0;
    private int flags = 0;
    private String city;
    private String district;
    private String additionalInfo;

    private String note = null;
    private String address = null;
    private String areaId = null;
    /**
     * Level and radius stay -1 until setArea supplies values.
     */
    private int areaLevel = -1;
    private int areaRadius = -1;

    private boolean pinned = false;
    private TalnolorDataTypes.LocationViewMode viewMode = TalnolorDataTypes.LocationViewMode.NI;

    /**
     * Labels added through addLabel, each wrapped in an Annotated entry.
     */
    private AnnotatedList<Labeled> listeners = new AnnotatedList<>();

    /**
     * First storage field, written as the text "null" when absent. When a stored string has no id
     * field, the digits after "L=" in it supply the id number.
     */
    private String pathLabel;

    private List<KeyValue> attachments = new ArrayList<>();


    private RouteDataSource tariffInfo;

    private Location2 parent;

    /**
     * Replaced as a whole by setAlternatives, not merged.
     */
    private List<Location2> alternatives = new ArrayList<>();
    private Marker marker = null;

    private boolean enabled = true;
    private String externalId;

    /**
     * Starts with an empty name, so equals treats all such locations as equal until a name is set.
     */
    public Location2() {
        this("");
    }


    public Location2(@NonNull String name) {
        this.name = name;
    }


    /**
     * Creates a {@link Location2} object with a latitude and a longitude value.
     *
     * @param latitude  the latitude value of the coordinates
     * @param longitude the longitude value of the coordinates
     */
    public Location2(@NonNull String name, int latitude, int longitude) {
        this(name);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Creates a station with an id number and coordinates.
     */
    public Location2(@NonNull String name, int idNumber, int latitude, int longitude) {
        this(name, latitude, longitude);
        this.idNumber = idNumber;
        // Marks the location as a station, the word getTypeName reports for code 1.
        type = 1;
    }


    public String getPathLabel() {
        return pathLabel;
    }

    public void setPathLabel(String pathLabel) {
        this.pathLabel = pathLabel;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }




    public void setIdNumber(int i) {
        idNumber = i;
    }

    /**
     * A null value or text that Integer.parseInt rejects leaves the current id unchanged; "42"
     * sets 42.
     */
    public void setIdNumberFromString(@Nullable String value) {
        try {
            if (value != null) {
                setIdNumber(Integer.parseInt(value));
            }
        } catch (NumberFormatException ignored) {
        }
    }

    public void setDisplayName(String alias) {
        displayName = alias;
    }

    public String getDisplayName() {
        return (displayName == null ? name : displayName);
    }

    /**
     * With a non-null alias, the first call saves the current name into displayName and later
     * calls keep it. Example: name "A" with alias "B" gives displayName "A" and name "B". With a
     * null alias, name is restored from displayName, but displayName stays set.
     */
    public void setNameWithAlias(String alias) {
        if (alias == null) {
            if (displayName != null) {
                name = displayName;
            }
        } else {
            if (displayName == null) {
                displayName = name;
            }
            name = alias;
        }
    }

    /**
     * Returns name only when a display name exists and differs from it. After the alias example
     * above, this returns "B" while getDisplayName returns "A".
     */
    public String getOriginalName() {
        if (displayName != null && !displayName.equals(name)) {
            return name;
        } else {
            return null;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Codes 96, 97, 98, 101, 102 and 105 name search or special entries. Any code not listed,
     * including the default 0, falls to "location".
     */
    public String getTypeName() {
        int type = getType();
        String result;
        switch (type) {
            default:
                result = "location";
                break;
            case 1:
                result = "station";
                break;
            case 2:
                result = "address";
                break;
            case 3:
                result = "poi";
                break;
            case 4:
                result = "coordinate";
                break;
            case 96:
                result = "searchnearby";
                break;
            case 97:
                result = "searchtrip";
                break;
            case 98:
                result = "currentpos";
                break;
            case 101:
                result = "contact";
                break;
            case 102:
                result = "indoor";
                break;
            case 105:
                result = "searchmap";
                break;
        }
        return result;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInactive() {
        return inactive;
    }


    public void setAltName(String string) {
        altName = string;
    }

    public String getAltName() {
        return altName;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getStopCode() {
        return stopCode;
    }

    /**
     * Changes the state of the location
     */
    public void setInactive(boolean state) {
        inactive = state;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        // Only names are compared, so two locations of different type, id or position but with the
        // same name are equal.
        return other instanceof Location2 && getName().equals(((Location2) other).getName());

    }

    @Override
    public int hashCode() {
        // Uses the name alone to stay consistent with equals. Renaming a location held in a
        // hash-based collection leaves it stored under its old hash.
        return getName().hashCode();
    }

    /**
     * @return the location's name
     */
    @Override
    public String toString() {
        return name;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    /** Accuracy of the coordinates, as the HCI coordinate's z value gives it. */
    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    /** Same as {@link #toStorageString()}. */
    public String serialize() {
        return toStorageString();
    }

    /** Same as {@link #toStorageString(boolean)}. */
    public String serializeDetailed(boolean skipProducts) {
        return toStorageString(skipProducts);
    }

    /**
     * Keeps the products, since skipProducts is false.
     */
    public String toStorageString() {
        return toStorageString(false);
    }

    /**
     * Serializes the location into a '\u00a7'-separated string that can be read by
     * {@link #fromStorageString(String, String)}.
     *
     * @param skipProducts if set, the products are left out
     */
    public String toStorageString(boolean skipProducts) {
        // Field order is pathLabel, type, latitude, longitude, display name, flags, inactive as
        // "1" or "0", address, altName, note, products JSON, additionalInfo, id number. Absent
        // text becomes "null", and the products field is empty when skipped. The name itself is
        // stored only through getDisplayName, which yields the name when no display name is set.
        return TextUtils2.join(new String[]{getPathLabel() != null ? getPathLabel() : "null",
                String.valueOf(getType()), String.valueOf(getLatitude()), String.valueOf(getLongitude()),
                getDisplayName(), String.valueOf(getFlags()), inactive ? "1" : "0",
                getAddress() != null ? getAddress() : "null", getAltName() != null ? getAltName() : "null",
                note != null ? note : "null", skipProducts ? "" : productsToJson(),
                getAdditionalInfo() != null ? getAdditionalInfo() : "null", String.valueOf(getIdNumber())},
                Character.toString('\u00a7'));
    }

    /**
     * An empty list gives "[]". Otherwise each product goes through LineJson, and entries whose
     * JSON is null are dropped, so the array can be shorter than the list.
     */
    private String productsToJson() {
        if (products.isEmpty()) {
            return "[]";
        }
        JsonArray array = new JsonArray();
        for (LocationInfo product : products) {
            JsonElement element = new LineJson(product).getJson();
            if (element != null) {
                array.add(element);
            }
        }
        return array.toString();
    }

    /** Same as {@link #fromStorageString(String, String)}. */
    public static Location2 parse2(@NonNull String name, String data) {
        return fromStorageString(name, data);
    }

    /** Same as {@link #fromStorageString(String)}. */
    public static Location2 parseShort(String data) {
        return fromStorageString(data);
    }

    public static Location2 fromStorageString(String data) {
        return fromStorageString("", data);
    }

    /**
     * Returns null for null data or when the split yields no parts. Trailing fields may be
     * missing: each index is read only if the array is long enough, so shorter strings leave the
     * remaining fields at their defaults.
     */
    public static Location2 fromStorageString(@NonNull String name, String data) {
        if (data != null) {
            String[] parts = TextUtils2.splitAny(data, "\n" + Character.toString('\u00a7'));
            if (parts.length > 0) {
                Location2 location = new Location2(name);
                if (parts[0] != null && !parts[0].equals("null")) {
                    location.setPathLabel(parts[0]);
                }
                if (parts.length > 1) {
                    // A non-numeric type, coordinate, flag or id part makes Integer.parseInt throw
                    // NumberFormatException out of this method.
                    location.setType(Integer.parseInt(parts[1]));
                }
                // Coordinates are read only as a pair, when both parts 2 and 3 exist.
                if (parts.length > 3) {
                    location.setLatitude(Integer.parseInt(parts[2]));
                    location.setLongitude(Integer.parseInt(parts[3]));
                }
                if (parts.length > 4 && parts[4] != null && parts[4].length() != 0) {
                    location.setDisplayName(parts[4]);
                }
                // With the one-argument overload, name is "". Part 4 then becomes the name, and if
                // part 4 was empty the name stays "".
                if (location.getName().isEmpty()) {
                    location.setName(location.getDisplayName());
                }
                if (parts.length > 5) {
                    location.setFlags(Integer.parseInt(parts[5]));
                }
                if (parts.length > 6) {
                    location.setInactive("1".equals(parts[6]));
                }
                if (parts.length > 7 && parts[7] != null && !parts[7].equals("null")) {
                    location.setAddress(parts[7]);
                }
                if (parts.length > 8 && parts[8] != null && !parts[8].equals("null")) {
                    location.setAltName(parts[8]);
                }
                if (parts.length > 9 && parts[9] != null && !parts[9].equals("null")) {
                    location.note = parts[9];
                }
                if (parts.length > 10) {
                    // Replaces the product list object itself rather than adding to it.
                    location.products = parseProducts(parts[10]);
                }
                if (parts.length > 11 && parts[11] != null && !parts[11].equals("null")) {
                    location.additionalInfo = parts[11];
                }
                // A stored id field wins. Only strings with fewer than thirteen parts fall back to
                // the path label.
                if (parts.length > 12) {
                    location.setIdNumber(Integer.parseInt(parts[12]));
                    return location;
                }
                location.readIdNumberFromPathLabel();
                return location;
            }
        }
        return null;
    }

    /**
     * Takes the id number from the digits following "L=" in the path label, if present.
     */
    private void readIdNumberFromPathLabel() {
        // Example: path label "x@L=123@y" gives rest "L=123@y". The loop stops at index 5, the
        // '@', so "123" is parsed and becomes the id.
        if (pathLabel == null) {
            return;
        }
        try {
            // If "L=" is absent, indexOf gives -1 and substring throws. If no digit follows "L=",
            // parseInt gets "" and throws. Both exceptions are swallowed and the id stays as it
            // was.
            String rest = pathLabel.substring(pathLabel.indexOf("L="));
            int end;
            for (end = 2; end < rest.length() && Character.isDigit(rest.charAt(end)); end++) {}
            setIdNumber(Integer.parseInt(rest.substring(2, end)));
        } catch (Exception ignored) {
        }
    }

    private static List<LocationInfo> parseProducts(String json) {
        try {
            // An IllegalStateException during parsing is logged and yields an empty list; other
            // exceptions reach the caller.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<LocationInfo> list = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                list.add(new LineJson(array.get(i).getAsJsonObject()));
            }
            return list;
        } catch (IllegalStateException e) {
            Log.e("Location", "Error creating Products from JSON!", e);
            return new ArrayList<>();
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Sets all three area values together, replacing the -1 defaults.
     */
    public void setArea(String areaId, int areaLevel, int areaRadius) {
        this.areaId = areaId;
        this.areaLevel = areaLevel;
        this.areaRadius = areaRadius;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getAreaRadius() {
        return areaRadius;
    }

    public int getAreaLevel() {
        return areaLevel;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    /** The track (platform) text, shown as the short label. */
    public void setTrack(String track) {
        this.shortLabel = track;
    }

    public void setViewMode(TalnolorDataTypes.LocationViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public TalnolorDataTypes.LocationViewMode getViewMode() {
        return viewMode;
    }

    public void addLabel(Labeled label) {
        addLabel(label, null);
    }

    public void addLabel(Labeled label, LabelAttribute attribute) {
        // The attribute has no place in the list: Annotated holds a validity range, which a
        // LabelAttribute is not. No caller passes one.
        listeners.addItem(new Annotated<>(label));
    }

    /**
     * Returns the location value as geographical coordinates.
     *
     * @return lat/lon coordinates as a GeoPoint object
     * @see #getLatitude()
     * @see #getLongitude()
     */
    public GeoPoint toCoordinates() {
        // Passes longitude first and latitude second to the GeoPoint constructor.
        return new GeoPoint(getLongitude(), getLatitude());
    }

    /**
     * getProducts, clearProducts and addProduct synchronize on this list object. fromStorageString
     * assigns a new list directly, so the lock object changes with it.
     */
    protected List<LocationInfo> products = new LinkedList<>();
    private List<LocationInfo> extraProducts = new LinkedList<>();

    /**
     * Returns a copy of the list of products that belong to this location.
     */
    public List<LocationInfo> getProducts() {
        // Returns a snapshot, so callers can iterate without holding the lock while others add or
        // clear.
        synchronized (products) {
            return new ArrayList<> (products);
        }
    }

    public void clearProducts() {
        synchronized (products) {
            products.clear();
        }
    }

    public void addProduct(LocationInfo line) {
        synchronized(products) {

            products.add(line);
        }
    }

    /**
     * Returns the live list, so changes by the caller affect this location.
     */
    public List<LocationInfo> getExtraProducts() {
        return extraProducts;
    }

    public void addExtraProduct(LocationInfo line) {
        // Duplicates are judged by LocationInfo's equals, so an equal product is added only once.
        if (!extraProducts.contains(line)) {
            extraProducts.add(line);
        }
    }

    private List<Location2> children = new LinkedList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<Location2> getChildren() {
        return children;
    }

    public void addChild(Location2 L) {
        // Uses Location2 equality, so a child with the same name as an existing one is ignored.
        if (!children.contains(L)) {
            children.add(L);
        }
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public List<KeyValue> getAttachments() {
        return attachments;
    }


    public void addAttachment(KeyValue value) {
        attachments.add(value);
    }

    public void setExternalId(String id) {
        this.externalId = id;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null messages are ignored. Messages are grouped in insertion order under their title, and a
     * new list is created and put for the first message of each title.
     */
    public void addMessage(CellGrid msg) {
        if (msg != null) {
            List<CellGrid> list = messagesByType.get(msg.getTitle());
            if (list == null) {
                list = new LinkedList<>();
            }
            list.add(msg);
            messagesByType.put(msg.getTitle(), list);
        }
    }

    public Map<String, List<CellGrid>> getMessagesByType() {
        return messagesByType;
    }

    /**
     * True only when the "OH" group exists and holds at least one message; hasSpecialNotes checks
     * the "S" group the same way.
     */
    public boolean hasOpeningHours() {
        return messagesByType.containsKey("OH")
                && messagesByType.get("OH") != null
                && messagesByType.get("OH").size() > 0;
    }

    public boolean hasSpecialNotes() {
        return messagesByType.containsKey("S")
                && messagesByType.get("S") != null
                && messagesByType.get("S").size() > 0;
    }

    /**
     * Maps a message title to the messages added under it by addMessage.
     */
    private Map<String, List<CellGrid>> messagesByType = new HashMap<>();

    public void setAlternatives(List<Location2> alternatives) {
        this.alternatives = alternatives;
    }

    private String timetableId;

    public String getTimetableId() {
        return timetableId;
    }

    public void setTimetableId(String timetableId) {
        this.timetableId = timetableId;
    }

    /**
     * Null until setJourneys is called. Access through setJourneys, size2 and get2 is synchronized
     * on this instance.
     */
    private List<Journey> journeys;

    /**
     * Stores the given list reference as it is.
     */
    public synchronized void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

    @Override
    public synchronized int size2() {
        // Gives 0 while no journey list is set.
        return journeys != null ? journeys.size() : 0;
    }

    @Override
    public synchronized Journey get2(int index) {
        // Returns null instead of throwing for a missing list or an index outside 0..size-1.
        if (journeys == null || index < 0 || index >= journeys.size()) {
            return null;
        }
        return journeys.get(index);
    }

    public void setParent(Location2 parent) {
        this.parent = parent;
    }

    public Location2 getParent() {
        return parent;
    }

    @Nullable
    public String getUniqueKey() {
        // Example: type 1, name "X", id 42, coordinates 5 and 6 give "1|X|42|5,6". With no id the
        // key is "1|X|5,6", and with no position it is "1|X|42".
        if (name.isEmpty()) {
            return null;
        }

        // Without an id and without coordinates there is nothing beyond the name to tell the
        // location apart, so no key is built.
        if (idNumber == 0 && latitude == 0 && longitude == 0) {
            return null;
        }

        String key = type + "|" + name;
        if (idNumber != 0) {
            key = key + "|" + idNumber;
        }

        if (latitude != 0 || longitude != 0) {
            key = key + "|" + latitude + "," + longitude;
        }

        return key;
    }

    @Nullable
    public RouteDataSource getTariffInfo() {
        return tariffInfo;
    }

    public void setTariffInfo(@Nullable RouteDataSource tariffInfo) {
        this.tariffInfo = tariffInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

}
