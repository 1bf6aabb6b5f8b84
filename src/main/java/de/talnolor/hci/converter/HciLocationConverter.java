/*
 * Turns HCI service responses into the app's Location2 objects and related values. Most public
 * entry points take the service result frames they understand and skip frames whose error is
 * neither OK nor null. They then pass each HCILocation, together with the response's HCICommon, to
 * fillLocation. HCICommon holds the shared remark, product, icon and location lists that each
 * location refers to by index. Converting a location without its common therefore leaves most of
 * those references unresolved. Geo-position results are sorted by zone id through the shared
 * comparator.
 */
package de.talnolor.hci.converter;

import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.CellGrid;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.KeyValue;
import de.talnolor.data.Journey;
import de.talnolor.data.LegBuilder;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.Marker;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.HciProduct;
import de.talnolor.data.hci.LocGraph;
import de.talnolor.data.hci.TariffFareSource;
import de.talnolor.data.impl.HimMessageCopy;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.gson.Gson;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIGrid;
import de.talnolor.hci.model.HCIGridItem;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationState;
import de.talnolor.hci.model.HCILocationType;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIRevitalizedLocation;
import de.talnolor.hci.model.HCIRevitalizedLocationState;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_LocDetails;
import de.talnolor.hci.model.HCIServiceResult_LocGeoPos;
import de.talnolor.hci.model.HCIServiceResult_LocGraph;
import de.talnolor.hci.model.HCIServiceResult_LocMatch;
import de.talnolor.hci.model.HCIServiceResult_LocSearch;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;
import de.talnolor.hci.model.HCIServiceResult_TripSearch;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Converter from HCI responses which contain locations, into {@link Location2}
 * objects
 * 
 */

public class HciLocationConverter {
    /**
     * Reused by sortLocations; it orders by zone id, which fillLocation takes from the HCI dist
     * value.
     */
    private Comparator<Location2> comparator = new LocationComparator(this);

    /**
     * Maps each listed HCI view mode onto the app enum value of the same name; a null location, a
     * null mode or any unlisted value gives NI.
     */
    private TalnolorDataTypes.LocationViewMode convertViewMode(HCILocation loc) {
        TalnolorDataTypes.LocationViewMode mode = TalnolorDataTypes.LocationViewMode.NI;
        if (loc != null && loc.getVm() != null) {
            switch (loc.getVm()) {
                case TI:
                    mode = TalnolorDataTypes.LocationViewMode.TI;
                    break;
                case SI:
                    mode = TalnolorDataTypes.LocationViewMode.SI;
                    break;
                case PO:
                    mode = TalnolorDataTypes.LocationViewMode.PO;
                    break;
                case LO:
                    mode = TalnolorDataTypes.LocationViewMode.LO;
                    break;
                case LI:
                    mode = TalnolorDataTypes.LocationViewMode.LI;
                    break;
                case SB:
                    mode = TalnolorDataTypes.LocationViewMode.SB;
                    break;
                default:
                    mode = TalnolorDataTypes.LocationViewMode.NI;
                    break;
            }
        }
        return mode;
    }

    /**
     * Only UP and BR get their own state; every other value counts as VALID. The state must not be
     * null, because a switch on a null enum reference throws NullPointerException.
     */
    private TalnolorDataTypes.RevitalisationState convertRevitalisationState(HCIRevitalizedLocationState state) {
        switch (state) {
            case UP:
                return TalnolorDataTypes.RevitalisationState.UPDATE;

            case BR:
                return TalnolorDataTypes.RevitalisationState.BROKEN;

            default:
                return TalnolorDataTypes.RevitalisationState.VALID;
        }
    }

    /**
     * Numeric type codes stored on Location2: S gives 1, A gives 2, P gives 3, C gives 4, and a
     * missing or other type gives 0. fillLocation later compares the stored code against 3 to
     * decide on the alt name.
     */
    private int locationTypeCode(HCILocation location) {
        int code = 0;
        if (location != null && location.getType() != null) {
            switch (location.getType()) {
                case S:
                    code = 1;
                    break;

                case C:
                    code = 4;
                    break;

                case P:
                    code = 3;
                    break;

                case A:
                    code = 2;
                    break;

                default:
                    break;
            }
        }
        return code;
    }

    /**
     * Creates a fresh Location2 and fills it. With a null common, the remark, message, product,
     * entry-location, icon and main-mast steps are skipped.
     */
    public Location2 convertLocation(HCILocation hLocation, HCICommon common) {
        Location2 location = new Location2();
        fillLocation(hLocation, common, location);
        return location;
    }

    /**
     * Fills an existing location object with values from an HCI location
     *
     * @param hLocation the HCI location
     * @param common common part of the response
     * @param location location to be filled
     */
    private void fillLocation(HCILocation hLocation, HCICommon common, Location2 location) {

        // Falls back to an empty string so that addMessages, further down, always receives a
        // non-null location name.
        location.setName(hLocation.getName() != null ? hLocation.getName() : "");
        location.setPathLabel(hLocation.getLid());
        if (hLocation.getDist() != null) {
            // The HCI dist value becomes the zone id, which is the sort key of LocationComparator.
            location.setZoneId(hLocation.getDist().intValue());
        }
        location.setType(locationTypeCode(hLocation));
        location.setIdNumberFromString(hLocation.getExtId());

        if (hLocation.getCrd() != null) {
            // Coordinate components are truncated to int: x goes to latitude, y to longitude and z
            // to accuracy. When crd is present, all three must be non-null.
            location.setLatitude(hLocation.getCrd().getX().intValue());
            location.setLongitude(hLocation.getCrd().getY().intValue());
            location.setAccuracy(hLocation.getCrd().getZ().intValue());
        }

        // A missing state counts as inactive, just like state M.
        location.setInactive(hLocation.getState() == null || hLocation.getState() == HCILocationState.M);

        // A pCls of 0 or a missing pCls leaves the distance at whatever Location2 already holds.
        if (hLocation.getPCls() != null && hLocation.getPCls().intValue() != 0) {
            location.setDistance(hLocation.getPCls().intValue());
        }

        location.setEnabled(hLocation.getMapSelectable().booleanValue());

        if (hLocation.getRRefL().size() != 0 && common != null) {
            for (int j = 0; j < hLocation.getRRefL().size(); j++) {
                HCIRemark remark = common.getRemL().get(hLocation.getRRefL().get(j));

                if (remark.getType() == HCIRemarkType.I) {
                    // information -> attachment
                    location.addAttachment(new KeyValue(remark.getCode(), remark.getTxtN()));
                }

                if (remark.getType() == HCIRemarkType.W && !TextUtils.isEmpty(remark.getUrl())) {
                    location.setTimetableId(remark.getUrl());
                }
                if (remark.getType() == HCIRemarkType.A) {
                    location.addLabel(new ProductDescriptor(remark.getCode(), remark.getTxtN(),
                            remark.getPrio() == null ? -1 : remark.getPrio().intValue()));
                }
            }

        }

        // Messages are converted into journeys first. Any W remark URL referenced by a message
        // then overrides a timetable id taken from the remark list above, because this step runs
        // later.
        List<HCIMessage> himmessages = hLocation.getMsgL();
        if (himmessages != null && common != null) {
            ArrayList<Journey> messages = new ArrayList<>(himmessages.size());
            HciMessageConverter.addMessages(messages, himmessages, common, false, location.getName());
            location.setJourneys(messages);
            for (HCIMessage himMessage : himmessages) {
                HCIRemark remark = HciMessageConverter.getOrNull(common.getRemL(), himMessage.getRemX());
                if (remark != null && remark.getType() == HCIRemarkType.W && !TextUtils.isEmpty(remark.getUrl())) {
                    location.setTimetableId(remark.getUrl());
                }
            }

        }

        // Product references replace the products already on the location. This matters when
        // fillLocationFromResult refills an existing object.
        if (hLocation.getPRefL().size() != 0 && common != null) {
            location.clearProducts();
            for (int j = 0; j < hLocation.getPRefL().size(); j++) {
                HCIProduct product = common.getProdL().get(hLocation.getPRefL().get(j).intValue());
                location.addProduct(convertProduct(product, common));
            }
        }

        // Extra products from pSERefL likewise replace the existing extra products, resolved
        // through the same product list.
        if (hLocation.getPSERefL().size() != 0 && common != null) {
            location.getExtraProducts().clear();
            for (int j = 0; j < hLocation.getPSERefL().size(); j++) {
                HCIProduct product = common.getProdL().get(hLocation.getPSERefL().get(j).intValue());
                location.addExtraProduct(convertProduct(product, common));
            }
        }

        // Entry locations are indexes into common's location list and are converted with a
        // separate converter instance. The existing children are cleared first.
        if (hLocation.getEntryLocL().size() != 0 && common != null) {
            location.getChildren().clear();
            HciLocationConverter converter = new HciLocationConverter();

            for (int j = 0; j < hLocation.getEntryLocL().size(); j++) {
                location.addChild(converter.convertLocation(common.getLocL().get(hLocation.getEntryLocL().get(j).intValue()), common));
            }
        }

        // build the external id from the PN and PU attachments
        if (location.getAttachments().size() == 2 && location.getAttachments().get(0).key.equals("PN") && location
                .getAttachments().get(1).key.equals("PU")) {
            // Example: attachments [PN=abc, PU=stops] give the external id "stops/abc.html". This
            // happens only when there are exactly these two attachments, in this order.
            location.setExternalId(
                    location.getAttachments().get(1).value + "/" + location.getAttachments().get(0).value + ".html");
        }

        // clickout becomes the district and details becomes the city, each only when present.
        if (hLocation.getMcpData() != null && hLocation.getMcpData().getClickout() != null) {
            location.setDistrict(hLocation.getMcpData().getClickout());
        }

        if (hLocation.getMcpData() != null && hLocation.getMcpData().getDetails() != null) {
            location.setCity(hLocation.getMcpData().getDetails());
        }

        // The icon is looked up by icoX through getOrNull; with no common, it stays null and both
        // icon steps below are skipped.
        HCIIcon hciIcon = null;
        if (common != null) {
            hciIcon = HciMessageConverter.getOrNull(common.getIcoL(), hLocation.getIcoX());
        }

        // The icon resource becomes the note in lower case, using Locale.ROOT so that the result
        // does not depend on the device language. This is skipped when
        // IGNORE_HCI_LOCATION_ICON_NAME is set and the location has type S.
        if (hciIcon != null && hciIcon.getRes() != null
                && !(AppConfig.getInstance().getBoolean("IGNORE_HCI_LOCATION_ICON_NAME", false)
                && hLocation.getType().equals(HCILocationType.S))) {
            location.setNote(hciIcon.getRes().toLowerCase(Locale.ROOT));
        }

        // Each grid becomes one message, but only when the location reports neither opening hours
        // nor special notes at this point.
        if (hLocation.getGridL().size() != 0 && !location.hasOpeningHours() && !location.hasSpecialNotes()) {
            for (int j = 0; j < hLocation.getGridL().size(); j++) {
                location.addMessage(convertGrid(hLocation.getGridL().get(j), common));
            }
        }

        // With NAME_PROVIDER set, a provider "Bus Co" and the name "Main St" give the name "Bus Co
        // (Main St)".
        if (AppConfig.getInstance().getBoolean("NAME_PROVIDER", false) && hLocation.getMcpData() != null
                && hLocation.getMcpData().getProvider() != null) {
            location.setName(hLocation.getMcpData().getProvider() + " (" + hLocation.getName() + ")");
        }

        if (hLocation.getMcpData() != null && hLocation.getMcpData().getClickout() != null) {
            location.setDistrict(hLocation.getMcpData().getClickout());
        }

        // The same icon condition as above applies. Here the resource is kept unchanged as the
        // address, and for type code 3 (HCI type P) it is also used as the alt name.
        if (hciIcon != null && hciIcon.getRes() != null
                && !(AppConfig.getInstance().getBoolean("IGNORE_HCI_LOCATION_ICON_NAME", false)
                && hLocation.getType().equals(HCILocationType.S))) {
            location.setAddress(hciIcon.getRes());
            if (location.getType() == 3) {
                location.setAltName(hciIcon.getRes());
            }

        }

        // childLocL entries are converted recursively with the same common and stored as
        // alternatives, separately from the entry-location children above.
        if (hLocation.getChildLocL() != null && !hLocation.getChildLocL().isEmpty()) {
            List<Location2> children = new ArrayList<>(hLocation.getChildLocL().size());
            for (HCILocation hciLocation : hLocation.getChildLocL()) {
                children.add(convertLocation(hciLocation, common));
            }

            location.setAlternatives(children);
        }

        // The view mode is set only when vm is present; otherwise Location2 keeps its own value.
        if (hLocation.getVm() != null) {
            location.setViewMode(convertViewMode(hLocation));
        }


        // The parent is set only when the location is explicitly marked as not the main mast and
        // mMastLocX is a valid index into common's location list. The bounds check keeps a bad
        // index from throwing.
        if (AppConfig.getInstance().getBoolean("MAIN_MAST_SUPPORT", false)) {
            // main mast support: if the location is not the main mast we set the parent as the main mast.
            if (hLocation.getIsMainMast() != null && !hLocation.getIsMainMast() && hLocation.getMMastLocX() != null && hLocation.getMMastLocX() >= 0 && common != null && common.getLocL() != null && hLocation.getMMastLocX() < common.getLocL().size()) {
                location.setParent(convertLocation(common.getLocL().get(hLocation.getMMastLocX()), common));

            }
        }

        if (hLocation.getTrfRes() != null) {
            // Wraps the tariff result with the overview tariff references; the third argument is
            // always null here.
            location.setTariffInfo(new TariffFareSource(hLocation.getTrfRes(), hLocation.getOvwTrfRefL(), null));
        }


        // The description becomes the track as the last step. It may be null.
        location.setTrack(hLocation.getDescr());
    }

    /**
     * Wraps the product and its common in a HimMessageCopy and attaches the product's HIM message
     * ids when present. A null product gives null.
     */
    public LocationInfo convertProduct(HCIProduct hciProduct, HCICommon common) {
        if (hciProduct == null) {
            return null;
        }

        HimMessageCopy messageWrapper = new HimMessageCopy(new HciProduct(hciProduct, common));
        if (hciProduct.getHimIdL() != null) {
            messageWrapper.setMessageIds(hciProduct.getHimIdL());
        }

        return messageWrapper;
    }

    /**
     * Refills an existing location from the first frame only, which must hold a LocDetails result,
     * otherwise the cast throws. The location is left untouched unless there is exactly one
     * location and the error is OK or null.
     */
    public void fillLocationFromResult(HCIResult res, Location2 location) {
        if (res == null || res.getSvcResL().size() == 0) {
            return;
        }

        HCIServiceResultFrame serviceResultFrame = res.getSvcResL().get(0);

        if (serviceResultFrame.getRes() == null) {
            return;
        }

        List<HCILocation> locations = ((HCIServiceResult_LocDetails) serviceResultFrame.getRes()).getLocL();
        HCICommon common = ((HCIServiceResult_LocDetails) serviceResultFrame.getRes()).getCommon();

        if (locations != null && locations.size() == 1 && (serviceResultFrame.getErr() == HCIServiceError.OK
                || serviceResultFrame.getErr() == null)) {
            HCILocation location2 = locations.get(0);
            fillLocation(location2, common, location);
        }

    }

    /**
     * Builds a LocGraph from the first frame when it holds a LocGraph result; otherwise returns
     * null.
     */
    public Marker convertLocGraph(HCIResult res) {
        if (res == null || res.getSvcResL().size() == 0) {
            return null;
        }

        HCIServiceResultFrame serviceResultFrame = res.getSvcResL().get(0);

        if (!(serviceResultFrame.getRes() instanceof HCIServiceResult_LocGraph)) {
            return null;
        }

        return new LocGraph((HCIServiceResult_LocGraph) serviceResultFrame.getRes());
    }

    /**
     * For each grid item, every remark index except -1 adds one entry. The entry uses the item's
     * column as start index, its row as end index, and the remark text as label. Example: an item
     * at column 2, row 0 with remL [5, -1] adds one entry labelled with the text of remark 5.
     */
    private CellGrid convertGrid(HCIGrid himGrid, HCICommon common) {
        if (himGrid == null) {
            return null;
        }

        CellGrid grid = new CellGrid(himGrid.getType().toString(), himGrid.getTitle(), himGrid.getNCols(), himGrid.getNRows());
        for (int i = 0; i < himGrid.getItemL().size(); i++) {
            HCIGridItem hciGridItem = himGrid.getItemL().get(i);
            for (int j = 0; j < hciGridItem.getRemL().size(); j++) {
                int remark = hciGridItem.getRemL().get(j);
                if (remark != -1) {
                    grid.addEntry(new LegBuilder().setStartIndex(hciGridItem.getCol()).setEndIndex(hciGridItem.getRow()).setLabel(common.getRemL().get(remark).getTxtN()));
                }
            }
        }

        return grid;
    }

    /**
     * Parses locations from a result to a vector. Can remove duplicates.
     *
     * @param res               the result
     * @param allowDuplications whether duplicates are kept
     * @return list of locations
     */
    public Vector<Location2> convertLocations(HCIResult res, boolean allowDuplications) {

        // Returns an empty vector, never null, when there is nothing to convert.
        Vector<Location2> locations = new Vector<>();

        if (res == null || res.getSvcResL().size() == 0) {
            return locations;
        }

        // Set as soon as any frame is a geo-position result. The whole combined vector is then
        // sorted, including locations from the other frames.
        boolean needsSorting = false;

        for (int serviceIdx = 0; serviceIdx < res.getSvcResL().size(); serviceIdx++) {
            HCIServiceResultFrame serviceResultFrame = res.getSvcResL().get(serviceIdx);
            List<HCILocation> hciLocations = null;
            HCICommon common = null;

            // LocMatch keeps its locations inside getMatch(); any result type not listed leaves
            // hciLocations null, so its frame is skipped.
            if (serviceResultFrame.getRes() instanceof HCIServiceResult_LocMatch) {
                hciLocations = ((HCIServiceResult_LocMatch) serviceResultFrame.getRes()).getMatch().getLocL();
                common = ((HCIServiceResult_LocMatch) serviceResultFrame.getRes()).getCommon();
            } else if (serviceResultFrame.getRes() instanceof HCIServiceResult_LocGeoPos) {
                hciLocations = ((HCIServiceResult_LocGeoPos) serviceResultFrame.getRes()).getLocL();
                common = ((HCIServiceResult_LocGeoPos) serviceResultFrame.getRes()).getCommon();
                needsSorting = true;
            } else if (serviceResultFrame.getRes() instanceof HCIServiceResult_LocSearch) {
                hciLocations = ((HCIServiceResult_LocSearch) serviceResultFrame.getRes()).getLocL();
                common = ((HCIServiceResult_LocSearch) serviceResultFrame.getRes()).getCommon();
            }

            if (hciLocations == null || !(serviceResultFrame.getErr() == HCIServiceError.OK
                    || serviceResultFrame.getErr() == null)) {
                continue;
            }
            for (HCILocation hciLocation : hciLocations) {
                Location2 keaLocation = convertLocation(hciLocation, common);
                // Duplicates are detected with Location2.equals through contains, checked against
                // locations from all frames so far. The check is a linear scan for each added
                // location.
                if (allowDuplications || !locations.contains(keaLocation)) {
                    locations.add(keaLocation);
                }
            }
        }
        if (needsSorting) {
            sortLocations(locations);
        }

        return locations;
    }

    /**
     * Reads revitalized history entries from the common of the first frame, which may be a
     * LocDetails, TripSearch or StationBoard result. Each entry becomes a HistoryUpdate with its
     * eteId, its mapped state and its converted location, or null when the entry has no location.
     */
    public Vector<HistoryUpdate> convertRevitalizedLocations(HCIResult res) {
        Vector<HistoryUpdate> updates = new Vector<>();

        if (res == null || res.getSvcResL().size() == 0) {
            return updates;
        }

        HCIServiceResultFrame serviceResultFrame = res.getSvcResL().get(0);
        HCICommon common = null;
        List<HCIRevitalizedLocation> revitalizedLocations = null;

        if (serviceResultFrame.getRes() instanceof HCIServiceResult_LocDetails) {
            common = ((HCIServiceResult_LocDetails) serviceResultFrame.getRes()).getCommon();
        } else if (serviceResultFrame.getRes() instanceof HCIServiceResult_TripSearch) {
            common = ((HCIServiceResult_TripSearch) serviceResultFrame.getRes()).getCommon();
        } else if (serviceResultFrame.getRes() instanceof HCIServiceResult_StationBoard) {
            common = ((HCIServiceResult_StationBoard) serviceResultFrame.getRes()).getCommon();
        }

        if (common != null) {
            revitalizedLocations = common.getRevLocL();
        }

        if (revitalizedLocations == null || !(serviceResultFrame.getErr() == HCIServiceError.OK
                || serviceResultFrame.getErr() == null)) {
            return updates;
        }

        for (HCIRevitalizedLocation revitalizedLocation : revitalizedLocations) {
            Location2 location = null;
            if (revitalizedLocation.getLoc() != null) {
                location = convertLocation(revitalizedLocation.getLoc(), common);
            }
            updates.add(new HistoryUpdate(revitalizedLocation.getEteId(), convertRevitalisationState(revitalizedLocation.getState()), location));
        }

        return updates;
    }

    public JourneyCollection2 convertLocGeoPos(HCIResult res) {
        if (res == null || res.getSvcResL().size() == 0) {
            return null;
        }
        // Returns a LocationList for the first geo-position frame, in response order, whose error
        // is OK or null; other frames are ignored.
        for (HCIServiceResultFrame frame : res.getSvcResL()) {
            if (frame.getRes() instanceof HCIServiceResult_LocGeoPos && (frame.getErr() == HCIServiceError.OK
                    || frame.getErr() == null)) {
                return new de.talnolor.data.hci.LocationList((HCIServiceResult_LocGeoPos) frame.getRes());
            }
        }
        return null;
    }

    /**
     * Accepts null. Collections.sort is stable, so locations with equal zone ids keep their
     * previous order.
     */
    public void sortLocations(Vector<Location2> locations) {
        if (locations != null) {
            Collections.sort(locations, comparator);
        }
    }

    /**
     * Create a list of locations from a serialized HCICommon
     *
     * @param reader      A reader where the parseable JsonString is delivered
     * @param gsonBuilder The already prepared gson instance
     */
    public List<Location2> parseLocations(Reader reader, Gson gsonBuilder) {
        // If parsing fails, the list stays empty, for example when Gson returns null for empty
        // input. If a conversion fails partway through the loop, the locations converted before
        // the failure are still returned.
        ArrayList<Location2> locations = new ArrayList<>();
        try {
            HCICommon hciCommon = gsonBuilder.fromJson(reader, HCICommon.class);
            for (HCILocation location : hciCommon.getLocL()) {
                locations.add(convertLocation(location, hciCommon));
            }

        } catch (Exception e) {
            // Ignore exceptions from parsing (will result in empty list)
        }

        return locations;
    }
}
