/*
 * Wraps one section of an HCI connection, picked by its index in the connection's section list,
 * and presents it through the GisElement and SectionData interfaces. The constructor does most of
 * the work. It collects remarks from the section's messages and GIS messages. It builds an
 * attribute list from child-section icons, remark references and GIS route attributes. When GIS
 * data are present, it uses GisRouteParser to fill route segments, polylines and traffic data.
 * Most getters read straight from the HCI section and its GIS block, and return -1, 0 or null when
 * that block is missing. The route set can also be replaced later through setRouteSet, and
 * isLoaded reports whether one is set.
 */
package de.talnolor.data.hci;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Journey;
import de.talnolor.data.ProductGroup;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.RouteSet;
import de.talnolor.data.StopPoint;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConSectionType;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ConnectionSection implements GisElement, SectionData {

    private final HCIConnection connection;
    private final HCIConSection section;
    private final HCICommon common;
    private final int index;
    private final HCIIcon sectionIcon;

    private final TalnolorConnection context;
    /**
     * Fixed attributes come first, then the batch from the last setAttributes call; getStops hands
     * out this same list object.
     */
    private AnnotatedList<Labeled> attributes;
    /**
     * Size of the trailing batch added by the last setAttributes call, so the next call can remove
     * exactly those entries from the end.
     */
    private int addedAttributeCount;
    private List<Journey> remarks;
    /**
     * Route polylines; a non-null value is what makes isLoaded true.
     */
    private RouteSet linkedSection;
    /**
     * Route segments built from the GIS data; hasRoutes and getSections check for null.
     */
    private Vector<RouteInfo> intermediateStops;
    private ProductGroup trafficMessages;

    /**
     * sectionIndex must be a valid position in connection.getSecL(), because the section is
     * fetched from that list by index.
     */
    ConnectionSection(TalnolorConnection context, HCIConnection connection, HCICommon common,
                      int sectionIndex) {
        this.context = context;
        this.connection = connection;
        section = connection.getSecL().get(sectionIndex);
        this.common = common;
        index = sectionIndex;
        // Stays null when the section's icon index does not resolve; getTitle2 and getDescription
        // fall back in that case.
        sectionIcon = HciMessageConverter.getOrNull(common.getIcoL(), section.getIcoX());
        remarks = new ArrayList<>();
        // Section messages go in before GIS messages, and GIS traffic messages are appended after
        // both further down, so remark order follows this sequence.
        HciMessageConverter.addMessages(remarks, section.getMsgL(),
                common, false, null);
        if (section.getGis() != null) {
            HciMessageConverter
                    .addMessages(remarks, section.getGis().getMsgL(), common, false, null);
        }

        attributes = new AnnotatedList<>();

        // Only child sections whose icon resolves contribute an attribute; the others are skipped
        // silently.
        for (int i = 0; i < section.getChildSecL().size(); i++) {
            HCIConSection childSection = section.getChildSecL().get(i);
            HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), childSection.getIcoX());
            if (icon != null) {
                // With BAIM_ENABLED set, the attribute text is built from the child's remark
                // references instead of the icon text.
                if (AppConfig.getInstance().getBoolean("BAIM_ENABLED", false)) {
                    StringBuilder txt = new StringBuilder();

                    if (childSection.getGis() != null && childSection.getGis().getRRefL() != null) {
                        // Remark texts are joined with ", ", so two referenced remarks with texts
                        // A and B give "A, B".
                        for (int remIndex : childSection.getGis().getRRefL()) {
                            if (txt.length() > 0) {
                                txt.append(", ");
                            }
                            txt.append(common.getRemL().get(remIndex).getTxtN());
                        }
                    }

                    String dist = "";
                    // A distance of 0 leaves dist as the empty string.
                    if (childSection.getGis() != null && childSection.getGis().getDist() != 0) {
                        dist = childSection.getGis().getDist().toString();
                    }

                    // Priority -1 is passed, along with the placeholder pairs "$WALK_TEXT" and
                    // "$DIST" filled with the joined text and the distance.
                    attributes.addValue(new ProductDescriptor(icon.getRes(), txt.toString(), -1,
                            "$WALK_TEXT", txt.toString(),
                            "$DIST", dist)
                    );
                } else {
                    attributes.addValue(new ProductDescriptor(icon.getRes(), icon.getTxt(), -1));
                }
            }
        }

        // Each remark index points into common.getRemL(). Deviation sections, and remarks whose
        // icon does not resolve, get an empty icon resource instead of the remark's icon.
        if (section.getGis() != null && section.getGis().getRRefL() != null) {
            for (Integer remIndex : section.getGis().getRRefL()) {
                HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), common.getRemL().get(remIndex).getIcoX());
                attributes.addValue(new ProductDescriptor(
                        getGisType() == TalnolorDataTypes.IVGisType.DEVIATION || icon == null ? "" : icon.getRes(),
                        common.getRemL().get(remIndex).getTxtN(),
                        common.getRemL().get(remIndex).getPrio()));
            }
        }

        // The GIS data give the route segments, the route polylines and the route attributes.
        // setAttributes takes back the batch added by a previous call; the fixed attributes
        // added above are never removed.
        if (section.getGis() != null) {
            GisRouteParser gisRouteParser = new GisRouteParser();
            setRoutes(gisRouteParser.buildRouteSegments(section.getGis().getSegL(), common));
            setRouteSet(gisRouteParser.getRoutePolylinesFor(common, section.getGis()));
            // Traffic messages become extra remarks behind the section and GIS messages;
            // trafficMessages below keeps the separate event group and stays null without GIS
            // data.
            addRemarks(gisRouteParser.buildTrafficMessages(section.getGis().getTrffMsgL(), common));
            setAttributes(gisRouteParser.buildRouteAttributes(section.getGis()));
            trafficMessages = gisRouteParser.buildTrafficEvents(section.getGis().getTrffMsgL(), common);
        }

        // Without a route set from the GIS data, the polylines of the child sections are used.
        if (!isLoaded() && section.getChildSecL().size() > 0) {
            GisRouteParser gisRouteParser = new GisRouteParser();
            setRouteSet(gisRouteParser.getSectionPolylines(common, section.getChildSecL()));
        }

    }

    @Override
    @Nullable
    public String getTitle() {
        // Resolves the same icon as sectionIcon; the result is null when the icon index does not
        // resolve.
        HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), section.getIcoX());
        return icon != null ? icon.getTxt() : null;
    }

    @Override
    public Leg getDeparture() {
        // Builds a new Leg on each call from the connection and this section's index; nothing is
        // cached.
        return StopFactory.createDeparture(connection, common, index);
    }

    @Override
    public Leg getArrival() {
        return StopFactory.createArrival(connection, common, index);
    }

    @Override
    public int getDepartureDelay() {
        // Returns the GIS distance, or -1 when there is no GIS block or the distance is 0.
        if (section.getGis() != null && section.getGis().getDist() != 0) {
            return section.getGis().getDist();
        }
        return -1;
    }

    @Override
    public int getSectionDuration() {
        // The first available source wins: the GIS durR value, then durS, then the scheduled
        // arrival minus the scheduled departure.
        if (section.getGis() != null && section.getGis().getDurR() != null) {
            return HciMessageConverter.parseTime(section.getGis().getDurR());
        }
        if (section.getGis() != null && section.getGis().getDurS() != null) {
            return HciMessageConverter.parseTime(section.getGis().getDurS());
        }
        // Fall back to the difference between scheduled arrival and departure
        if (section.getArr() != null && section.getDep() != null &&
                section.getArr().getATimeS() != null && section.getDep().getDTimeS() != null) {
            // Both times are placed on the connection's date, so only their minute difference
            // matters. For example, 615 minus 570 gives 45, which is passed to minutesToHhmm.
            int date = HciMessageConverter.parseDate(connection.getDate()).getDaysSince1980();
            return ConnectionChecksums.minutesToHhmm(
                    new TalnolorDateTime(date, HciMessageConverter.parseTime(section.getArr().getATimeS())).getMinutes()
                            - new TalnolorDateTime(date, HciMessageConverter.parseTime(section.getDep().getDTimeS())).getMinutes()
            );
        }
        // Returns 0 when no GIS duration exists and either scheduled time is missing.
        return 0;
    }

    @Override
    public StopPoint getPlatform() {
        HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), section.getIcoX());
        // Wraps the section icon in an IconImage, or returns null when the icon does not resolve.
        return icon != null ? new IconImage(icon) : null;
    }

    @Override
    public TalnolorDataTypes.ChangeRating getChangeRating() {
        return TalnolorDataTypes.ChangeRating.NO_INFO;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return attributes;
    }

    @Override
    public int getChangeDuration() {
        // Returns the journey's chgDurR value, or 0 for sections without a journey.
        return section.getJny() != null ? section.getJny().getChgDurR() : 0;
    }

    /**
     * size2 and get2 give indexed access to the remarks list assembled in the constructor.
     */
    @Override
    public int size2() {
        return remarks.size();
    }

    @Override
    public Journey get2(int i) {
        return remarks.get(i);
    }

    @Override
    public boolean isLoaded() {
        return linkedSection != null;
    }

    @Override
    public RouteSet getRouteSet() {
        return linkedSection;
    }

    @Override
    public void setRouteSet(RouteSet set) {
        linkedSection = set;
    }

    @Override
    public void load(AsyncTaskFactory factory, ChangeCallback callback) {
        // Creates a journey task from the connection context, this section's index and this
        // object, and executes it at once.
        factory.createJourneyTask(null,
                context, index, this, callback).execute();
    }

    @Override
    public boolean hasRoutes() {
        return intermediateStops != null;
    }

    @Override
    public Vector<RouteInfo> getRoutes() {
        return intermediateStops;
    }

    @Override
    public void setRoutes(Vector<RouteInfo> routes) {
        intermediateStops = routes;
    }

    @Override
    public String getRequestData() {
        return section.getGis() != null ? section.getGis().getCtx() : null;
    }

    @Override
    public TalnolorDataTypes.IVGisType getGisType() {
        // Any section type not listed here maps to UNKNOWN.
        if (section.getType() == HCIConSectionType.TRSF) {
            return TalnolorDataTypes.IVGisType.TRANSFER;
        } else if (section.getType() == HCIConSectionType.WALK) {
            return TalnolorDataTypes.IVGisType.WALK;
        } else if (section.getType() == HCIConSectionType.BIKE) {
            return TalnolorDataTypes.IVGisType.BIKE;
        } else if (section.getType() == HCIConSectionType.KISS) {
            return TalnolorDataTypes.IVGisType.KISSRIDE;
        } else if (section.getType() == HCIConSectionType.PARK) {
            return TalnolorDataTypes.IVGisType.PARKRIDE;
        } else if (section.getType() == HCIConSectionType.TAXI) {
            return TalnolorDataTypes.IVGisType.TAXI;
        } else if (section.getType() == HCIConSectionType.TETA) {
            return TalnolorDataTypes.IVGisType.TETA;
        } else if (section.getType() == HCIConSectionType.DEVI) {
            return TalnolorDataTypes.IVGisType.DEVIATION;
        } else if (section.getType() == HCIConSectionType.CHKI) {
            return TalnolorDataTypes.IVGisType.CHECKIN;
        } else if (section.getType() == HCIConSectionType.CHKO) {
            return TalnolorDataTypes.IVGisType.CHECKOUT;
        } else {
            return TalnolorDataTypes.IVGisType.UNKNOWN;
        }
    }

    @Override
    public boolean isPartial() {
        return section.getHide();
    }

    @Override
    public boolean isSelected() {
        // TextUtils.isEmpty treats a null context the same as an empty one, so either gives false.
        return section.getGis() != null && !TextUtils.isEmpty(section.getGis().getCtx());
    }

    @Override
    public boolean isEditable() {
        // True as soon as any referenced remark has type A and the code "indoor", compared after
        // lower-casing.
        if (section.getGis() == null || section.getGis().getRRefL() == null) {
            return false;
        }
        List<Integer> mapList = section.getGis().getRRefL();
        for (int i = 0; i < mapList.size(); i++) {
            HCIRemark remark = common.getRemL().get(mapList.get(i));
            if (remark.getType() == HCIRemarkType.A
                    && remark.getCode() != null
                    && "indoor".equals(remark.getCode().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isReachable() {
        return section.getIsPref();
    }

    @Override
    public int getDuration2() {
        // Returns the positive altitude value written by setAltitudes, or -1 without GIS data;
        // getChangeTime reads the negative value the same way.
        return section.getGis() != null ? section.getGis().getPosAlt() : -1;
    }

    @Override
    public int getChangeTime() {
        return section.getGis() != null ? section.getGis().getNegAlt() : -1;
    }

    @Override
    public int getMinChangeTime() {
        // Returns -1 when there is no GIS block or the minimum altitude is unset; getWalkTime does
        // the same with the maximum.
        return section.getGis() != null && section.getGis().getMinAlt() != null ?
                section.getGis().getMinAlt() : -1;
    }

    @Override
    public int getWalkTime() {
        return section.getGis() != null && section.getGis().getMaxAlt() != null ?
                section.getGis().getMaxAlt() : -1;
    }

    /**
     * Writes into the underlying HCI GIS object, so the altitude getters above see the new values;
     * does nothing when the section has no GIS data.
     */
    public void setAltitudes(int min, int max, int pos, int neg) {
        if (section.getGis() == null) {
            return;
        }

        section.getGis().setMinAlt(min);
        section.getGis().setMaxAlt(max);
        section.getGis().setPosAlt(pos);
        section.getGis().setNegAlt(neg);
    }

    public void setAttributes(List<Labeled> attributes) {
        // A null list keeps the previous batch in place.
        if(attributes == null) { return; }
        // Remove the items added by the previous call to avoid duplicates
        for (int i = 0; i < addedAttributeCount; i++) {
            this.attributes
                    .removeAt(this.attributes.getCount()-1);
        }

        for (int i = 0; i < attributes.size(); i++) {
            this.attributes.addValue(attributes.get(i));
        }

        addedAttributeCount = attributes.size();
    }

    public void addRemarks(List<Journey> remarks) {
        // Appends after the existing remarks, which are never removed.
        this.remarks.addAll(remarks);
    }

    
    /**
     * Returns the departure leg, then the route segments when present, then the arrival leg; both
     * legs are rebuilt on each call.
     */
    public List<? extends JourneyCollection> getSections() {
        List<JourneyCollection> sections = new ArrayList<>();
        sections.add(getDeparture());
        if(intermediateStops!=null)
        sections.addAll(intermediateStops);
        sections.add(getArrival());
        return sections;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public ProductGroup getStatus() {
        // Null for sections built without GIS data.
        return trafficMessages;
    }

    @Override
    public String getTitle2() {
        if(sectionIcon!=null && sectionIcon.getTxt()!=null) {
            return sectionIcon.getTxt();
        }
        // Falls back to getTitle, which reads the same icon's text through a fresh lookup.
        return getTitle();
    }

    @Override
    public String getDescription() {
        if(sectionIcon!=null && sectionIcon.getTxtS()!=null) {
            return sectionIcon.getTxtS();
        }
        // Returns the icon's short text, or an empty string rather than null.
        return "";
    }

    @Nullable
    @Override
    public String getSubtitle() {
        // Uses the GIS context string as the subtitle, so the result is null when the section has
        // no GIS data.
        return getRequestData();
    }
}
