/*
 * Part of the stand-in HCI server (stubs/server/HciHandler.java): the location methods. LocMatch
 * matches names, LocGeoPos finds stops and points of interest near a point or in a rectangle and
 * the events at them in a period (each with the address of its page, EventPageHandler), LocSearch lists stops, LocDetails reads locations back by their id, LocGraph draws the lines
 * through a stop, OneFieldSearch reads a typed request ("from A to B at 8:15", "departures A").
 */
package server;

import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIEvent;
import de.talnolor.hci.model.HCIEventLocation;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationInput;
import de.talnolor.hci.model.HCILocationMatch;
import de.talnolor.hci.model.HCILocationType;
import de.talnolor.hci.model.HCIProductGraph;
import de.talnolor.hci.model.HCIRevitalizedLocation;
import de.talnolor.hci.model.HCIRevitalizedLocationState;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequest_LocDetails;
import de.talnolor.hci.model.HCIServiceRequest_LocGeoPos;
import de.talnolor.hci.model.HCIServiceRequest_LocGraph;
import de.talnolor.hci.model.HCIServiceRequest_LocMatch;
import de.talnolor.hci.model.HCIServiceRequest_LocSearch;
import de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResult_LocDetails;
import de.talnolor.hci.model.HCIServiceResult_LocGeoPos;
import de.talnolor.hci.model.HCIServiceResult_LocGraph;
import de.talnolor.hci.model.HCIServiceResult_LocMatch;
import de.talnolor.hci.model.HCIServiceResult_LocSearch;
import de.talnolor.hci.model.HCIServiceResult_OneFieldSearch;
import de.talnolor.hci.model.HCIOneFieldSearchRequest;
import de.talnolor.hci.model.HCIOneFieldSearchRequestType;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LocationAnswers {

    private final Timetable timetable;
    private final Common common;
    /** The server's address (URL_HCI_SERVER), in front of the events' pages. */
    private final String server;

    LocationAnswers(Timetable timetable, String server) {
        this.timetable = timetable;
        this.server = server;
        this.common = new Common(timetable);
    }

    HCIServiceResult answer(HCIServiceMethod method, HCIServiceRequest req) throws HciHandler.HciError {
        switch (method) {
            case LOC_MATCH:
                return match((HCIServiceRequest_LocMatch) req);
            case LOC_GEO_POS:
                return geoPos((HCIServiceRequest_LocGeoPos) req);
            case LOC_SEARCH:
                return search((HCIServiceRequest_LocSearch) req);
            case LOC_DETAILS:
                return details((HCIServiceRequest_LocDetails) req);
            case ONE_FIELD_SEARCH:
                return oneField((HCIServiceRequest_OneFieldSearch) req);
            default:
                return graph((HCIServiceRequest_LocGraph) req);
        }
    }

    /** The place that a request location names: by id, by its coordinate, or by the best name match. */
    static Timetable.Place resolve(Timetable timetable, HCILocation loc) {
        if (loc == null) {
            return null;
        }
        if (loc.getLid() != null) {
            String lid = "@" + loc.getLid();
            String l = field(lid, "L");
            if (l != null && timetable.byId.containsKey(Long.parseLong(l))) {
                return timetable.byId.get(Long.parseLong(l));
            }
            String x = field(lid, "X");
            String y = field(lid, "Y");
            if (x != null && y != null) {
                return place(timetable, field(lid, "O"), Integer.parseInt(x), Integer.parseInt(y));
            }
        }
        if (loc.getExtId() != null && loc.getExtId().matches("\\d+") && timetable.byId.containsKey(Long.parseLong(loc.getExtId()))) {
            return timetable.byId.get(Long.parseLong(loc.getExtId()));
        }
        if (loc.getCrd() != null && loc.getCrd().getX() != null && loc.getCrd().getY() != null) {
            return place(timetable, loc.getName(), loc.getCrd().getX(), loc.getCrd().getY());
        }
        if (loc.getName() != null) {
            List<Timetable.Place> found = timetable.match(loc.getName(), types(loc.getType()));
            return found.isEmpty() ? null : found.get(0);
        }
        return null;
    }

    /** A known place at the coordinate, or an address there under the given name. */
    private static Timetable.Place place(Timetable timetable, String name, int x, int y) {
        for (Timetable.Place p : timetable.places) {
            if (p.x == x && p.y == y) {
                return p;
            }
        }
        return new Timetable.Place(2, 0, name != null ? name : x + ", " + y, x, y);
    }

    private static String field(String lid, String key) {
        int i = lid.indexOf("@" + key + "=");
        if (i < 0) {
            return null;
        }
        int end = lid.indexOf('@', i + 1);
        return lid.substring(i + key.length() + 2, end < 0 ? lid.length() : end);
    }

    private static int types(HCILocationType type) {
        if (type == HCILocationType.S) {
            return 1;
        }
        if (type == HCILocationType.A) {
            return 2;
        }
        return type == HCILocationType.P ? 4 : 7;
    }

    private HCIServiceResult match(HCIServiceRequest_LocMatch req) throws HciHandler.HciError {
        HCILocationInput input = req.getInput();
        if (input == null || input.getLoc() == null || input.getLoc().getName() == null) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "no input");
        }
        List<Timetable.Place> found = timetable.match(input.getLoc().getName(), types(input.getLoc().getType()));
        if (found.isEmpty()) {
            throw new HciHandler.HciError(HCIServiceError.NO_MATCH, "no location matches \"" + input.getLoc().getName() + "\"");
        }
        HCIServiceResult_LocMatch res = new HCIServiceResult_LocMatch();
        HCILocationMatch match = new HCILocationMatch();
        match.setField(input.getField());
        for (Timetable.Place place : found.subList(0, Math.min(found.size(), input.getMaxLoc()))) {
            match.getLocL().add(common.location(place));
        }
        res.setMatch(match);
        res.setCommon(common.common);
        return res;
    }

    private HCIServiceResult geoPos(HCIServiceRequest_LocGeoPos req) {
        int types = (req.getGetStops() ? 1 : 0) | (req.getGetPOIs() ? 4 : 0);
        HCIServiceResult_LocGeoPos res = new HCIServiceResult_LocGeoPos();
        List<Timetable.Place> found = new ArrayList<>();
        HCICoord center;
        if (req.getRing() != null) {
            center = req.getRing().getCCrd();
            int max = req.getRing().getMaxDist() != null && req.getRing().getMaxDist() > 0 ? req.getRing().getMaxDist() : timetable.maxWalk;
            found = timetable.near(center.getX(), center.getY(), max, types);
        } else if (req.getRect() != null) {
            HCICoord ll = req.getRect().getLlCrd();
            HCICoord ur = req.getRect().getUrCrd();
            center = Common.coord((ll.getX() + ur.getX()) / 2, (ll.getY() + ur.getY()) / 2);
            for (Timetable.Place p : timetable.near(center.getX(), center.getY(), Integer.MAX_VALUE, types)) {
                if (p.x >= Math.min(ll.getX(), ur.getX()) && p.x <= Math.max(ll.getX(), ur.getX())
                        && p.y >= Math.min(ll.getY(), ur.getY()) && p.y <= Math.max(ll.getY(), ur.getY())) {
                    found.add(p);
                }
            }
        } else {
            return res;
        }
        for (Timetable.Place place : found.subList(0, Math.min(found.size(), req.getMaxLoc()))) {
            HCILocation l = common.location(place);
            if (req.getRing() != null) {
                l.setDist(Timetable.distance(center.getX(), center.getY(), place.x, place.y));
            }
            res.getLocL().add(l);
            common.loc(place);
        }
        if (req.getGetEvents()) {
            events(req, found, res);
        }
        res.setCommon(common.common);
        return res;
    }

    /** The events at the found places in the asked period (a day when none is given), by their time. */
    private void events(HCIServiceRequest_LocGeoPos req, List<Timetable.Place> found, HCIServiceResult_LocGeoPos res) {
        long start = Timetable.minute(req.getDate(), req.getTime());
        long end = start + (req.getPeriod() != null && req.getPeriod() > 0 ? req.getPeriod() : Timetable.DAY);
        for (Timetable.Event event : timetable.events) {
            for (long day = Math.floorDiv(start, Timetable.DAY); day * Timetable.DAY < end; day++) {
                long minute = day * Timetable.DAY + event.minute;
                if (minute >= start && minute < end && found.contains(event.place)) {
                    HCIEvent evt = new HCIEvent();
                    evt.setName(event.name);
                    evt.setCatOut(event.category);
                    evt.setExtEvtId(event.name + " " + day);
                    evt.setWebview(server + EventPageHandler.PATH + "?name=" + URLEncoder.encode(event.name, StandardCharsets.UTF_8)
                            + "&date=" + Timetable.date(Timetable.day(minute)));
                    HCIEventLocation at = new HCIEventLocation();
                    at.setEventX(common.common.getEvtL().size());
                    common.common.getEvtL().add(evt);
                    at.setLocX(common.loc(event.place));
                    at.setDate(Timetable.date(Timetable.day(minute)));
                    at.setTime(Timetable.time(minute, Timetable.day(minute)));
                    res.getEvtLocL().add(at);
                }
            }
        }
    }

    private HCIServiceResult search(HCIServiceRequest_LocSearch req) {
        HCIServiceResult_LocSearch res = new HCIServiceResult_LocSearch();
        int types = (req.getGetStops() ? 1 : 0) | (req.getGetPOIs() ? 4 : 0);
        for (Timetable.Place place : timetable.places) {
            if ((place.type & types) != 0 && (req.getMaxLoc() < 0 || res.getLocL().size() < req.getMaxLoc())) {
                res.getLocL().add(common.location(place));
            }
        }
        res.setCommon(common.common);
        return res;
    }

    /** Each asked location read back from its id; unknown ones come back as broken. */
    private HCIServiceResult details(HCIServiceRequest_LocDetails req) throws HciHandler.HciError {
        HCIServiceResult_LocDetails res = new HCIServiceResult_LocDetails();
        for (HCILocation loc : req.getLocL()) {
            Timetable.Place place = resolve(timetable, loc);
            HCIRevitalizedLocation rev = new HCIRevitalizedLocation();
            rev.setEteId(loc.getEteId());
            if (place != null) {
                res.getLocL().add(common.location(place));
                rev.setLoc(common.location(place));
                rev.setState(place.lid().equals(loc.getLid()) ? HCIRevitalizedLocationState.VA : HCIRevitalizedLocationState.UP);
            }
            common.common.getRevLocL().add(rev);
        }
        if (res.getLocL().isEmpty()) {
            throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown location");
        }
        res.setCommon(common.common);
        return res;
    }

    /** The lines through a stop: their routes, their stops and their terminals. */
    private HCIServiceResult graph(HCIServiceRequest_LocGraph req) throws HciHandler.HciError {
        Timetable.Place place = req.getLocL().isEmpty() ? null : resolve(timetable, req.getLocL().get(0));
        if (place == null) {
            throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown location");
        }
        HCIServiceResult_LocGraph res = new HCIServiceResult_LocGraph();
        Set<Integer> stops = new LinkedHashSet<>();
        Set<Integer> ends = new LinkedHashSet<>();
        for (Timetable.Line line : place.lines) {
            HCIProductGraph graph = new HCIProductGraph();
            graph.setProdX(common.product(line, null));
            List<int[]> points = new ArrayList<>();
            for (Timetable.Place stop : line.stops) {
                points.add(new int[]{stop.x, stop.y});
                stops.add(common.loc(stop));
            }
            graph.setPolyG(common.polyline(points));
            ends.add(common.loc(line.stops.get(0)));
            ends.add(common.loc(line.stops.get(line.stops.size() - 1)));
            res.getProdGraphL().add(graph);
        }
        res.getLocStopRefL().addAll(stops);
        res.getLocStartEndRefL().addAll(ends);
        res.setCommon(common.common);
        return res;
    }

    private static final Pattern TIME = Pattern.compile("\\s+at\\s+(\\d{1,2})[:.](\\d{2})$");
    private static final Pattern CONNECTION = Pattern.compile("^(?:from\\s+)?(.+?)\\s+to\\s+(.+)$");
    private static final Pattern BOARD = Pattern.compile("^(departures|arrivals)\\s+(?:from\\s+|at\\s+|in\\s+)?(.+)$");

    /** A typed request: "[from] A to B", "departures A" or "arrivals A", each with an optional "at HH:MM"; a bare name asks for departures. */
    private HCIServiceResult oneField(HCIServiceRequest_OneFieldSearch req) throws HciHandler.HciError {
        String input = req.getInput() == null ? "" : req.getInput().trim().toLowerCase(Locale.ROOT);
        HCIServiceResult_OneFieldSearch res = new HCIServiceResult_OneFieldSearch();
        Matcher time = TIME.matcher(input);
        if (time.find()) {
            long today = java.time.LocalDate.now().toEpochDay() * Timetable.DAY;
            long minute = today + Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2));
            res.setOutDate(Timetable.date(java.time.LocalDate.now()));
            res.setOutTime(Timetable.time(minute, java.time.LocalDate.now()));
            input = input.substring(0, time.start());
        }
        HCIOneFieldSearchRequest request = new HCIOneFieldSearchRequest();
        Matcher con = CONNECTION.matcher(input);
        Matcher board = BOARD.matcher(input);
        if (con.matches()) {
            request.setType(HCIOneFieldSearchRequestType.CON);
            request.getDepLocRefL().addAll(refs(con.group(1), req.getMaxLoc()));
            request.getArrLocRefL().addAll(refs(con.group(2), req.getMaxLoc()));
        } else {
            boolean arrivals = board.matches() && board.group(1).equals("arrivals");
            request.setType(arrivals ? HCIOneFieldSearchRequestType.STB_ARR : HCIOneFieldSearchRequestType.STB_DEP);
            (arrivals ? request.getArrLocRefL() : request.getDepLocRefL()).addAll(refs(board.matches() ? board.group(2) : input, req.getMaxLoc()));
        }
        if (request.getDepLocRefL().isEmpty() && request.getArrLocRefL().isEmpty()
                || request.getType() == HCIOneFieldSearchRequestType.CON && (request.getDepLocRefL().isEmpty() || request.getArrLocRefL().isEmpty())) {
            throw new HciHandler.HciError(HCIServiceError.NO_MATCH, "no location matches \"" + req.getInput() + "\"");
        }
        res.getReqL().add(request);
        res.setCommon(common.common);
        return res;
    }

    private List<Integer> refs(String name, int max) {
        List<Integer> refs = new ArrayList<>();
        for (Timetable.Place place : timetable.match(name, 7)) {
            if (refs.size() < Math.max(1, max)) {
                refs.add(common.loc(place));
            }
        }
        return refs;
    }
}
