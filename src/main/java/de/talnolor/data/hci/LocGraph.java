/*
 * Collects a location graph from a service result. Each product graph becomes a map entry from the
 * converted product to its list of polyline paths. Start/end and stop location references become
 * converted locations. Every product, location and polyline is resolved by index through the
 * result's common tables, so the constructor fails without them.
 */
package de.talnolor.data.hci;

import de.talnolor.data.LocationInfo;
import de.talnolor.data.Location2;
import de.talnolor.data.Marker;
import de.talnolor.data.PointList;
import de.talnolor.data.RouteSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIProduct;
import de.talnolor.hci.model.HCIProductGraph;
import de.talnolor.hci.model.HCIServiceResult_LocGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Location graph: polyline paths per product plus start/end and stop locations.
 */
public class LocGraph implements Marker {
    private Map<LocationInfo,List<PointList>> productPaths = new HashMap<LocationInfo, List<PointList>>();
    private List<Location2> stopLocs = new ArrayList<Location2>();
    private List<Location2> startEndLocs = new ArrayList<Location2>();

    public LocGraph(HCIServiceResult_LocGraph locGraphServiceResult) {
        HCICommon common = locGraphServiceResult.getCommon();
        // Every lookup below goes through common, so a missing one stops construction at once.
        if (common == null) {
            throw new AssertionError("common == null");
        }

        List<HCIProductGraph> prodGraphL = locGraphServiceResult.getProdGraphL();
        List<Integer> locStopRefL = locGraphServiceResult.getLocStopRefL();
        List<Integer> locStartEndRefL = locGraphServiceResult.getLocStartEndRefL();

        GisRouteParser parser = new GisRouteParser();

        // Create for every HCIProductGraph an entry in productPaths.
        for ( HCIProductGraph prodGraph : prodGraphL ) {
            // prodX is a position in the common product list; an out-of-range value throws
            // IndexOutOfBoundsException.
            HCIProduct otherProduct = common.getProdL().get(prodGraph.getProdX());

            // Create key for map.
            LocationInfo key = new HciLocationConverter().convertProduct(otherProduct, common);
            // Create value for map - a list of polyline paths.
            List<PointList> paths = new ArrayList<PointList>();
            // A null route set still leaves an entry, mapped to an empty path list. If two product
            // graphs give equal keys, the later put replaces the earlier list.
            RouteSet routeSet = parser.getGraphPolylines(common, prodGraph);
            if ( routeSet != null ) {
                for ( Vector<GeoPoint> route : routeSet.getRoutes() ) {
                    paths.add( new PointList( route ) );
                }
            }
            // Add map entry.
            productPaths.put(key, paths);
        }

        HciLocationConverter converter = new HciLocationConverter();

        // Add start and end locations.
        for ( int locRef : locStartEndRefL ) {
            // Each reference is a position in common.getLocL(). List order follows the reference
            // list.
            HCILocation loc = common.getLocL().get(locRef);
            startEndLocs.add(converter.convertLocation(loc, common));
        }

        // Add stop locations.
        for ( int locRef : locStopRefL ) {
            HCILocation loc = common.getLocL().get(locRef);
            stopLocs.add(converter.convertLocation(loc, common));
        }
    }
}
