/*
 * Extracts map geometry and route metadata from a GIS route service result. The public methods
 * that take an HCIResult walk the first frame, first connection and first section to reach the GIS
 * route, then hand its parts to the build methods, which also accept model objects directly.
 * Polyline, coordinate-system and layer indices are resolved against the lists in the shared
 * HCICommon block, and encoded coordinates are decoded into GeoPoint lists. Most lookups catch
 * failures and report them as null or empty results.
 */
package de.talnolor.hci.converter;

import android.text.TextUtils;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Location2;
import de.talnolor.data.ProductGroup;
import de.talnolor.data.ProductGroupBuilder;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.RouteSet;
import de.talnolor.data.RouteSetBuilder;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.RouteSegment;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIGisRoute;
import de.talnolor.hci.model.HCIGisRouteSegment;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyPath;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIPolyline;
import de.talnolor.hci.model.HCIPolylineGroup;
import de.talnolor.hci.model.HCIProductGraph;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_GisRoute;
import de.talnolor.hci.model.HCITrafficMessage;
import de.talnolor.utils.PolylineDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GisRouteParser {

    /**
     * Prefers the GIS route's own polyline group. When the route or its group is missing, it falls
     * back to the polylines of the first section's child sections. Any failure on either path,
     * such as a frame whose result is not a GIS route, yields null.
     */
    public RouteSet getRoutePolylines(HCIResult res) {
        try {
            HCIServiceResultFrame frm = res.getSvcResL().get(0);
            HCIServiceResult_GisRoute sres = (HCIServiceResult_GisRoute) frm.getRes();
            // getGisRoute walks the same frame again from res. A null route, or an exception
            // inside buildPolylines, leaves set null and triggers the fallback below.
            RouteSet set = getRoutePolylinesFor(sres.getCommon(), getGisRoute(res));

            if (set != null) {
                return set;
            }

            // Reached only when set is null. The fallback reuses the same connection and section
            // that getGisRoute walked.
            HCIConnection con = sres.getConL().get(0);
            HCIConSection sec = con.getSecL().get(0);
            return getSectionPolylines(sres.getCommon(), sec.getChildSecL());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Walks frame 0, connection 0 and section 0 down to the GIS route. A missing element, an empty
     * list or a wrong result type is caught and turned into null, so callers need only a null
     * check.
     */
    private HCIGisRoute getGisRoute(HCIResult res) {
        try {
            HCIServiceResultFrame frm = res.getSvcResL().get(0);
            HCIServiceResult_GisRoute sres = (HCIServiceResult_GisRoute) frm.getRes();
            HCIConnection con = sres.getConL().get(0);
            HCIConSection sec = con.getSecL().get(0);
            return sec.getGis();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Does the same walk but stops at the common block, which the traffic messages need to resolve
     * their indices.
     */
    private HCICommon getCommon2(HCIResult res) {
        try {
            HCIServiceResultFrame frm = res.getSvcResL().get(0);
            HCIServiceResult_GisRoute sres = (HCIServiceResult_GisRoute) frm.getRes();
            return sres.getCommon();
        } catch (Throwable e) {
            return null;
        }
    }

    public List<Labeled> getRouteAttributes(HCIResult res) {
        HCIGisRoute route = getGisRoute(res);
        return buildRouteAttributes(route);
    }

    /**
     * Never returns null. It adds up to four descriptors in a fixed order: the W2C, ST and W2D
     * durations, then the arrival zone. Each descriptor uses the same key as its first and fourth
     * argument.
     */
    public List<Labeled> buildRouteAttributes(HCIGisRoute route) {
        List<Labeled> attrs = new ArrayList<Labeled>();

        if (route == null) {
            return attrs;
        }

        if (route.getDurW2C() != null) {
            attrs.add(new ProductDescriptor("$DUR_W2C", "", 0, "$DUR_W2C", route.getDurW2C()));
        }

        if (route.getDurST() != null) {
            attrs.add(new ProductDescriptor("$DUR_ST", "", 0, "$DUR_ST", route.getDurST()));
        }

        if (route.getDurW2D() != null) {
            attrs.add(new ProductDescriptor("$DUR_W2D", "", 0, "$DUR_W2D", route.getDurW2D()));
        }

        // The zone entry needs a non-empty id, but it carries the zone URL and name rather than
        // the id.
        if (route.getAZId() != null && route.getAZId().length() > 0) {
            attrs.add(new ProductDescriptor("$ZONE_ARR", "", 0, "$ZONE_ARR", route.getAZUrl(), route.getAZName()));
        }

        return attrs;
    }

    /**
     * Returns null when no GIS route can be reached. It returns an empty list when the route has
     * no messages or the common block is missing, so callers can see two kinds of "nothing".
     */
    public List<Journey> getTrafficMessages(HCIResult res) {
        HCIGisRoute route = getGisRoute(res);
        return route != null
                ? buildTrafficMessages(route.getTrffMsgL(), getCommon2(res))
                : null;
    }

    public List<Journey> buildTrafficMessages(List<HCITrafficMessage> trafficMessages,
                                              HCICommon common) {
        List<Journey> messages = new ArrayList<Journey>();

        if (trafficMessages == null || common == null) {
            return messages;
        }

        // Output keeps the input order, with one converted message per entry.
        for (int i = 0; i < trafficMessages.size(); i++) {
            HCITrafficMessage hciTrafficMessage = trafficMessages.get(i);
            messages.add(HciMessageConverter.convertTrafficMessage(hciTrafficMessage, common));
        }

        return messages;
    }

    /**
     * Creates a ProductGroup containing the locations of all traffic messages as products. The
     * ProductGroup's header is a RouteSet.
     *
     * @param trafficMessages the list of traffic messages
     * @param common          the common model object, needed for decoding
     */
    public ProductGroup buildTrafficEvents(List<HCITrafficMessage> trafficMessages,
                                           HCICommon common) {

        // Empty input gives null rather than an empty group. A list whose messages are all avoided
        // still yields a group, with an empty route-set header.
        if (trafficMessages == null || trafficMessages.isEmpty() || common == null) {
            return null;
        }

        HciLocationConverter locationConverter = new HciLocationConverter();
        ProductGroupBuilder groupBuilder = new ProductGroupBuilder();
        RouteSetBuilder routeSetBuilder = new RouteSetBuilder();

        for (HCITrafficMessage trafficMessage : trafficMessages) {

            // skip avoided messages
            if (trafficMessage.getAvoided() != null && trafficMessage.getAvoided()) {
                continue;
            }

            // The message's location index is resolved against the common location list before
            // conversion.
            HCILocation hciLoc = HciMessageConverter.getNonNull(common.getLocL(), trafficMessage.getLocX());
            Location2 loc = locationConverter.convertLocation(hciLoc, common);

            // A message name replaces the converted location's own name.
            if (trafficMessage.getName() != null) {
                loc.setName(trafficMessage.getName());
            }

            groupBuilder.addProduct(loc);

            // colorIndex stays null when no icon is found. Otherwise it is parsed from the icon
            // background and applied to every polyline of this message.
            HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), trafficMessage.getIcoX());
            Integer colorIndex = icon != null ? HciMessageConverter.parseColor(icon.getBg()) : null;

            // No alternative groups are passed, so only the message's primary polyline group is
            // drawn. A message without drawable geometry still keeps its location product added
            // above.
            RouteSet polylines = buildPolylines(common, trafficMessage.getPolyG(), null);
            if (polylines == null || polylines.getRoutes().isEmpty()) {
                continue;
            }

            for (Vector<GeoPoint> polyline : polylines.getRoutes()) {
                routeSetBuilder.addRouteWithIndex(polyline, colorIndex);
            }

        }

        // The header collects the polylines of all non-avoided messages, in message order.
        groupBuilder.setHeader(routeSetBuilder.build());
        return groupBuilder.build();
    }

    /**
     * Returns null when the path or its polyline group is missing; otherwise it uses the shared
     * builder without alternatives.
     */
    public RouteSet getPathPolylines(HCICommon common, HCIJourneyPath path) {
        if (path == null || path.getPolyG() == null) {
            return null;
        }
        return buildPolylines(common, path.getPolyG(), null);
    }

    /**
     * Returns null when the graph or its polyline group is missing; otherwise it uses the shared
     * builder without alternatives.
     */
    public RouteSet getGraphPolylines(HCICommon common, HCIProductGraph graph) {
        if (graph == null || graph.getPolyG() == null) {
            return null;
        }
        return buildPolylines(common, graph.getPolyG(), null);
    }

    /**
     * Unlike paths and graphs, routes pass their alternative groups, which add coordinate-system
     * and layer labels to the set.
     */
    public RouteSet getRoutePolylinesFor(HCICommon common, HCIGisRoute route) {
        if (route == null || route.getPolyG() == null) {
            return null;
        } else {
            return buildPolylines(common, route.getPolyG(), route.getPolyGAltL());
        }
    }

    /**
     * Journeys also pass their alternative groups, for the same labels as routes.
     */
    public RouteSet getJourneyPolylines(HCICommon common, HCIJourney jny) {
        if (jny == null || jny.getPolyG() == null) {
            return null;
        } else {
            return buildPolylines(common, jny.getPolyG(), jny.getPolyGAltL());
        }
    }

    /**
     * This is all or nothing. Every section must have a non-empty GIS polyline group, otherwise
     * the whole result is null, even if earlier sections were already added. Routes are appended
     * in section order, then index order. For example, sections with polyXL [0] and [3,4] give
     * routes from polyL entries 0, 3 and 4. This method catches no exceptions itself;
     * getRoutePolylines catches them.
     */
    public RouteSet getSectionPolylines(HCICommon common, List<HCIConSection> secL) {
        if (secL == null || secL.size() == 0) {
            return null;
        }

        RouteSetBuilder builder = new RouteSetBuilder();

        for (HCIConSection sec : secL) {
            if (sec.getGis() == null || sec.getGis().getPolyG() == null
                    || sec.getGis().getPolyG().getPolyXL().isEmpty()) {
                return null;
            }

            for (int polyX : sec.getGis().getPolyG().getPolyXL()) {
                HCIPolyline poly = common.getPolyL().get(polyX);
                builder.addRoute(decodePolyline(poly));
            }
        }

        return builder.build();
    }

    /**
     * Each index in polyXL picks an entry of the common polyline list, and entries that fail to
     * decode are skipped. The coordinate-system id becomes the title and the layer id the
     * subtitle. Any exception, including a null group or an out-of-range index, discards the whole
     * set and returns null.
     */
    private RouteSet buildPolylines(HCICommon common, HCIPolylineGroup polyGroup,
                                    List<HCIPolylineGroup> altPolyGroup) {
        try {
            RouteSetBuilder builder = new RouteSetBuilder();

            for (int polyXId : polyGroup.getPolyXL()) {
                HCIPolyline poly = common.getPolyL().get(polyXId);
                List<GeoPoint> gp = decodePolyline(poly);
                if (gp != null) {
                    builder.addRoute(gp);
                }
            }

            if (polyGroup.getCrdSysX() != null) {
                builder.setTitle(common.getCrdSysL().get(polyGroup.getCrdSysX()).getId());
            }

            if (polyGroup.getLayerX() != null) {
                builder.setSubtitle(common.getLayerL().get(polyGroup.getLayerX()).getId());
            }

            // Alternative groups contribute only labels, not geometry. A pair is added only when
            // both the coordinate-system id and the layer id are non-empty, so an alternative with
            // just one of them is dropped.
            if (altPolyGroup != null) {
                for (HCIPolylineGroup alt : altPolyGroup) {
                    String crdSysId = null;
                    if (alt.getCrdSysX() != null) {
                        crdSysId = common.getCrdSysL().get(alt.getCrdSysX()).getId();
                    }
                    String layerId = null;
                    if (alt.getLayerX() != null) {
                        layerId = common.getLayerL().get(alt.getLayerX()).getId();
                    }
                    if (!TextUtils.isEmpty(crdSysId) && !TextUtils.isEmpty(layerId)) {
                        builder.addLabel(crdSysId, layerId);
                    }
                }
            }

            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null polyline, for missing encoded coordinates or for any decoding error,
     * which lets buildPolylines skip that entry.
     */
    private List<GeoPoint> decodePolyline(HCIPolyline polyline) {
        try {
            if (polyline != null && polyline.getCrdEncYX() != null) {
                return PolylineDecoder.decode(polyline.getCrdEncYX());
            }
        } catch (Throwable e) {
            //ignore
        }
        return null;
    }

    /**
     * Uses the same walk as getGisRoute. It returns null when the route has no segment list; a
     * missing GIS route throws inside the try and also yields null.
     */
    public Vector<RouteInfo> getRouteSegments(HCIResult res) {
        try {
            HCIServiceResultFrame srf = res.getSvcResL().get(0);
            HCIServiceResult_GisRoute cres = (HCIServiceResult_GisRoute) srf.getRes();
            HCIConnection con = cres.getConL().get(0);
            HCIConSection sec = con.getSecL().get(0);
            if (sec.getGis().getSegL() != null) {
                return buildRouteSegments(sec.getGis().getSegL(), cres.getCommon());
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Null or empty input gives null rather than an empty vector. If building any segment throws,
     * the whole vector is discarded and null is returned.
     */
    public Vector<RouteInfo> buildRouteSegments(List<HCIGisRouteSegment> gisRouteSegments,
                                                HCICommon common) {
        try {
            if (gisRouteSegments == null || gisRouteSegments.size() <= 0) {
                return null;
            }
            Vector<RouteInfo> r = new Vector<RouteInfo>();
            for (HCIGisRouteSegment gisRouteSegment : gisRouteSegments) {
                r.addElement(new RouteSegment(gisRouteSegment, common));
            }
            return r;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * -1 means no GIS route could be reached.
     */
    public int getPosAlt(HCIResult res) {
        HCIGisRoute gisRoute = getGisRoute(res);
        if (gisRoute != null) {
            return gisRoute.getPosAlt();
        }

        return -1;
    }

    public int getNegAlt(HCIResult res) {
        HCIGisRoute gisRoute = getGisRoute(res);
        if (gisRoute != null) {
            return gisRoute.getNegAlt();
        }

        return -1;
    }

    /**
     * Minimum and maximum altitude are nullable on the route, so they are checked before unboxing.
     * A missing value also maps to -1.
     */
    public int getMinAlt(HCIResult res) {
        HCIGisRoute gisRoute = getGisRoute(res);
        if (gisRoute != null && gisRoute.getMinAlt() != null) {
            return gisRoute.getMinAlt();
        }

        return -1;
    }

    public int getMaxAlt(HCIResult res) {
        HCIGisRoute gisRoute = getGisRoute(res);
        if (gisRoute != null && gisRoute.getMaxAlt() != null) {
            return gisRoute.getMaxAlt();
        }

        return -1;
    }

}
