/*
 * Holds the parameters of a station board search and converts them to and from newline-separated
 * key=value text. Beyond the base parameters it carries possible destinations, a text filter,
 * start and target train station numbers and a station board URL. The map and byte constructors
 * read these through applyParams, and serialize writes them back under the same keys. The station
 * map methods expose destinations under dotted keys so those locations can be replaced in place.
 */
package de.talnolor.data.request.hybrid;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.utils.TextUtils2;

import java.util.Map;
import java.util.Vector;

public class StationBoardRequest extends RequestParams {
    private Location2[] possibleDestinations;

    private String textFilter;
    private boolean enabled;

    private int startStationTrain;
    private int targetStationTrain;
    private String trainHandle;
    private String stationBoardUrl;

    public StationBoardRequest() {
        // Nothing here
    }

    public StationBoardRequest(Location2 departure, TalnolorDateTime requestTime, boolean isArrival) {
        super(departure, requestTime, isArrival);
    }

    public StationBoardRequest(StationBoardRequest copied) {
        // The copy goes through serialize and the byte constructor, so enabled and trainHandle,
        // which serialize never writes, are not carried over.
        this(TextUtils2.encodeUtf8(copied.serialize()));
    }

    @Deprecated
    public StationBoardRequest(byte[] data) {
        super(data);

        /* if the data can't be decoded as UTF-8, re-encode the byte array from Latin1 */
        try {
            // The decoded text is discarded; only whether decoding throws matters here.
            TextUtils2.decodeUtf8(data);
        } catch (Exception e) {
            data = TextUtils2.encodeUtf8(TextUtils2.decodeLatin1(data));
        }

        applyParams(TextUtils2.parseKeyValueBytes(data));
    }

    public StationBoardRequest(Map<String, String> params) {
        super(params);
        applyParams(params);
    }

    private void applyParams(Map<String, String> map) {
        Vector<Location2> destinations = new Vector<>();
        // Indices are read from 0 upward and stop at the first missing one, so keys for 0, 1 and 3
        // give two destinations; each location is parsed from its value and its Name key.
        while (map.containsKey("possibleDestinations" + destinations.size())) {
            Location2 loc = Location2.parse2(map.get("possibleDestinations" + destinations.size() + "Name"), map.get("possibleDestinations" + destinations.size()));

            destinations.addElement(loc);
        }
        if (destinations.size() > 0) {
            possibleDestinations = new Location2[destinations.size()];
            destinations.copyInto(possibleDestinations);
        }

        if (map.containsKey("textFilter")) {
            textFilter = map.get("textFilter");
        }
        if (map.containsKey("iStartStationTrain")) {
            // A present start key requires a target key too; a missing or non-numeric value makes
            // parseInt throw NumberFormatException.
            startStationTrain = Integer.parseInt(map.get("iStartStationTrain"));
            targetStationTrain = Integer.parseInt(map.get("iTargetStationTrain"));
        }
        if (map.containsKey("stboardurl")) {
            stationBoardUrl = map.get("stboardurl");
        }
    }

    @Override
    public String serialize(int type) {
        StringBuilder sb = new StringBuilder(2048);
        // Every serialized request starts with type=1, followed by the base fields.
        sb.append("type=").append(1).append("\n");
        sb.append(super.serialize(type));

        if (possibleDestinations != null) {
            for (int i = 0; i < possibleDestinations.length; i++) {
                sb.append("possibleDestinations").append(i).append("Name=").append(possibleDestinations[i].getName()).append("\n");
                sb.append("possibleDestinations").append(i).append("=").append(possibleDestinations[i].serialize()).append("\n");
            }
        }
        if (textFilter != null) {
            sb.append("textFilter=").append(textFilter).append("\n");
        }
        // Zero counts as unset, so neither train key is written, matching applyParams, which reads
        // both only when the start key exists.
        if (startStationTrain != 0) {
            sb.append("iStartStationTrain=").append(startStationTrain).append("\n");
            sb.append("iTargetStationTrain=").append(targetStationTrain).append("\n");
        }
        if (stationBoardUrl != null) {
            sb.append("stboardurl=").append(stationBoardUrl).append("\n");
        }

        return sb.toString();
    }

    @Override
    protected int getRequestType() {
        return AppConfig.getInstance().getDefaultStationTableProducts();
    }

    public Location2[] getPossibleDestinations() {
        return possibleDestinations;
    }

    public void setPossibleDestinations(Location2[] possibleDestinations) {
        this.possibleDestinations = possibleDestinations;
    }

    public String getTextFilter() {
        return textFilter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public String getTrainHandle() {
        return trainHandle;
    }

    public String getStationBoardUrl() {
        return stationBoardUrl;
    }

    public void setStationBoardUrl(String url) {
        stationBoardUrl = url;
    }

    @Override
    public boolean isPlainSearch() {
        // Only checked requests can count as plain searches.
        return isChecked() && super.isPlainSearch();
    }

    @Override
    public Map<String, Location2> toStationMap() {
        Map<String, Location2> map = super.toStationMap();

        if (possibleDestinations != null) {
            for (int i = 0; i < possibleDestinations.length; i++) {
                if (possibleDestinations[i] != null) {
                    // Null destinations are left out, so the map may hold fewer destination keys
                    // than the array has entries.
                    map.put("possibleDestinations." + i, possibleDestinations[i]);
                }
            }
        }

        return map;
    }

    @Override
    public void applyStationMap(Map<String, Location2> map) {
        super.applyStationMap(map);

        // Only existing slots are replaced; the array is never created or grown here.
        if (possibleDestinations != null) {
            for (int i = 0; i < possibleDestinations.length; i++) {
                if (map.containsKey("possibleDestinations." + i)) {
                    possibleDestinations[i] = map.get("possibleDestinations." + i);
                }
            }
        }
    }

    @Override
    public String getProductsField() {
        String products = super.getProductsField();
        // A null or empty product field falls back to the default station table products, written
        // as a reversed binary string.
        if (products == null || products.isEmpty()) {
            products = TextUtils2.reverseBinaryString(AppConfig.getInstance().getDefaultStationTableProducts());
        }
        return products;
    }
}
