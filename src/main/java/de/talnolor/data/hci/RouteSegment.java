/*
 * Adapts one GIS route segment into a RouteInfo. The constructor resolves each remark reference
 * into a descriptor and converts the segment's messages; the getters pass segment fields through.
 */
package de.talnolor.data.hci;

import de.talnolor.data.Labeled;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIGisRouteSegment;
import de.talnolor.hci.model.HCIRemark;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to provide a polyline segment description (a segment is a short connected
 * route part that belongs to an expressive entity like a street)
 */
public class RouteSegment implements RouteInfo {
    private HCIGisRouteSegment segment;
    private AnnotatedList<Labeled> remarks = new AnnotatedList<>();
    private List<de.talnolor.data.Journey> messages;

    public RouteSegment(HCIGisRouteSegment segment, HCICommon common) {
        this.segment = segment;

        // Each reference is a position in common.getRemL(). Only the code and priority are kept,
        // and the text is empty.
        for (int remX : segment.getRRefL()) {
            HCIRemark otherRemark = common.getRemL().get(remX);
            remarks.addValue(new ProductDescriptor(otherRemark.getCode(), "", otherRemark.getPrio()));
        }

        messages = new ArrayList<de.talnolor.data.Journey>();
        HciMessageConverter.addMessages(messages, segment.getMsgL(), common, false, null);
    }

    @Override
    public String getTitle() {
        // Builds a key from the maneuver's toString, or navigation_UNKNOWN when there is no
        // maneuver.
        return (segment.getMan() == null) ? "navigation_UNKNOWN" : "navigation_" + segment.getMan().toString();
    }

    @Override
    public String getSubtitle() {
        return segment.getName();
    }

    @Override
    public String getCode() {
        return segment.getManTx();
    }

    @Override
    public int getStartIndex() {
        // Start and end are positions in the polyline, as given by polyS and polyE.
        return segment.getPolyS();
    }

    @Override
    public int getEndIndex() {
        return segment.getPolyE();
    }

    @Override
    public int getLevel() {
        return segment.getDist();
    }

    @Override
    public ValueList<Labeled> getMessages() {
        // Returns the remark list; the converted messages are reached through size2 and get2.
        return remarks;
    }

    @Override
    public int size2() {
        return messages.size();
    }

    @Override
    public de.talnolor.data.Journey get2(int i) {
        return messages.get(i);
    }
}
