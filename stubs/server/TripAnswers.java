/*
 * Part of the stand-in HCI server (stubs/server/HciHandler.java): the connection methods.
 * TripSearch finds connections (earliest arrival, one after the other; earlier and later through
 * the scroll contexts; arrive-by), Reconstruction rebuilds a connection from its ctxRecon,
 * SearchOnTrip searches on from a trip one is on, GisRoute describes a walk. A connection that
 * asks for tariffs gets the fares of the ticket shop's data that fit it. A grouped search names its
 * request variant in a GROUP filter: "direct" finds connections without changes.
 */
package server;

import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConSectionType;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIGisRoute;
import de.talnolor.hci.model.HCIGisRouteSegment;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCISOTContext;
import de.talnolor.hci.model.HCISOTMode;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequest_GisRoute;
import de.talnolor.hci.model.HCIServiceRequest_Reconstruction;
import de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip;
import de.talnolor.hci.model.HCIServiceRequest_TripSearch;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResult_GisRoute;
import de.talnolor.hci.model.HCIServiceResult_Reconstruction;
import de.talnolor.hci.model.HCIServiceResult_SearchOnTrip;
import de.talnolor.hci.model.HCIServiceResult_TripSearch;
import de.talnolor.hci.model.HCITariffFare;
import de.talnolor.hci.model.HCITariffFareSet;
import de.talnolor.hci.model.HCITariffRef;
import de.talnolor.hci.model.HCITariffRefType;
import de.talnolor.hci.model.HCITariffResult;
import de.talnolor.hci.model.HCIViaLocation;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class TripAnswers {

    private final Timetable timetable;
    private final JourneyAnswers journeys;
    private final Common common;

    TripAnswers(Timetable timetable) {
        this.timetable = timetable;
        this.journeys = new JourneyAnswers(timetable);
        this.common = journeys.common;
    }

    HCIServiceResult answer(HCIServiceMethod method, HCIServiceRequest req) throws HciHandler.HciError {
        switch (method) {
            case TRIP_SEARCH:
                return search((HCIServiceRequest_TripSearch) req);
            case RECONSTRUCTION:
                return reconstruction((HCIServiceRequest_Reconstruction) req);
            case SEARCH_ON_TRIP:
                return searchOnTrip((HCIServiceRequest_SearchOnTrip) req);
            default:
                return gisRoute((HCIServiceRequest_GisRoute) req);
        }
    }

    /** What a connection search asks: from, via (with a stay), to, the product classes and the change limit. */
    private final class Search {
        Timetable.Place origin;
        Timetable.Run onRun;
        int onIndex;
        Timetable.Place via;
        int stay;
        Timetable.Place target;
        int classes;
        int maxChanges;

        /** The earliest connection leaving at the minute or later, through the via if one is given. */
        List<Timetable.Leg> next(long minute) {
            if (via == null) {
                return timetable.earliest(origin, onRun, onIndex, target, minute, classes, maxChanges);
            }
            List<Timetable.Leg> first = timetable.earliest(origin, onRun, onIndex, via, minute, classes, maxChanges);
            if (first == null) {
                return null;
            }
            List<Timetable.Leg> second = timetable.earliest(via, null, 0, target, first.get(first.size() - 1).arr + stay, classes, maxChanges);
            if (second == null) {
                return null;
            }
            first.addAll(second);
            return first;
        }

        /** Up to n connections one after the other, the first leaving at the minute or later, all leaving before the limit. */
        List<List<Timetable.Leg>> after(long minute, int n, long before) {
            List<List<Timetable.Leg>> found = new ArrayList<>();
            for (long t = minute; found.size() < n; ) {
                List<Timetable.Leg> legs = next(t);
                if (legs == null || legs.get(0).dep >= before) {
                    break;
                }
                // of the connections that arrive as early, the one that leaves last
                for (List<Timetable.Leg> later = legs; later != null && later.get(later.size() - 1).arr == legs.get(legs.size() - 1).arr
                        && later.get(0).dep < before; later = next(later.get(0).dep + 1)) {
                    legs = later;
                }
                found.add(legs);
                if (legs.size() == 1 && legs.get(0).run == null) {
                    break; // on foot: leaving later gives the same walk
                }
                t = legs.get(0).dep + 1;
            }
            return found;
        }

        /** The last n connections that leave before the minute. */
        List<List<Timetable.Leg>> before(long minute, int n) {
            List<List<Timetable.Leg>> found = after(minute - 180, 100, minute);
            return found.subList(Math.max(0, found.size() - n), found.size());
        }

        /** The last n connections that arrive by the minute. */
        List<List<Timetable.Leg>> arriving(long minute, int n) {
            List<List<Timetable.Leg>> found = after(minute - 240, 100, minute);
            found.removeIf(legs -> legs.get(legs.size() - 1).arr > minute);
            return found.subList(Math.max(0, found.size() - n), found.size());
        }
    }

    private Search search(HCILocation from, HCILocation to, List<HCIViaLocation> vias) throws HciHandler.HciError {
        Search s = new Search();
        s.origin = LocationAnswers.resolve(timetable, from);
        s.target = LocationAnswers.resolve(timetable, to);
        if (s.target == null || (s.origin == null && from != null)) {
            throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown location");
        }
        if (s.origin != null && s.origin.lid().equals(s.target.lid())) {
            throw new HciHandler.HciError(HCIServiceError.H_895, "departure and arrival are the same");
        }
        if (vias != null && !vias.isEmpty()) {
            s.via = LocationAnswers.resolve(timetable, vias.get(0).getLoc());
            s.stay = vias.get(0).getMin();
            if (s.via == null) {
                throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown via");
            }
        }
        return s;
    }

    private HCIServiceResult search(HCIServiceRequest_TripSearch req) throws HciHandler.HciError {
        Search s = search(req.getDepLocL().isEmpty() ? null : req.getDepLocL().get(0), req.getArrLocL().isEmpty() ? null : req.getArrLocL().get(0), req.getViaLocL());
        if (s.origin == null) {
            throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown location");
        }
        s.classes = JourneyAnswers.classes(req.getJnyFltrL());
        s.maxChanges = req.getMaxChg();
        if (DIRECT.equals(group(req.getJnyFltrL()))) {
            s.maxChanges = 0;
        }
        long minute = Timetable.minute(req.getOutDate(), req.getOutTime());
        List<List<Timetable.Leg>> found;
        if (req.getCtxScr() != null) {
            String[] ctx = req.getCtxScr().split("\\|");
            long at = Long.parseLong(ctx[1]);
            int n = Math.max(3, Math.max(req.getNumF(), req.getNumB()));
            found = ctx[0].equals("F") ? s.after(at, n, Long.MAX_VALUE) : s.before(at, n);
        } else if (!req.getOutFrwd()) {
            found = s.arriving(minute, Math.max(1, req.getNumF()));
        } else {
            found = s.before(minute, req.getNumB());
            found.addAll(s.after(minute, Math.max(1, req.getNumF()), Long.MAX_VALUE));
        }
        if (found.isEmpty()) {
            boolean near = !timetable.near(s.origin.x, s.origin.y, timetable.maxWalk, 1).isEmpty();
            throw new HciHandler.HciError(near ? HCIServiceError.H_890 : HCIServiceError.H_9220, "no connection found");
        }
        HCIServiceResult_TripSearch res = new HCIServiceResult_TripSearch();
        for (List<Timetable.Leg> legs : found) {
            HCIConnection con = connection(legs, req.getGetPasslist(), req.getGetPolyline());
            if (Boolean.TRUE.equals(req.getGetTariff())) {
                fares(con, legs);
            }
            res.getOutConL().add(con);
        }
        res.setOutCtxScrB("B|" + found.get(0).get(0).dep);
        res.setOutCtxScrF("F|" + (found.get(found.size() - 1).get(0).dep + 1));
        res.setFpB(Timetable.date(LocalDate.now().minusDays(30)));
        res.setFpE(Timetable.date(LocalDate.now().plusDays(180)));
        res.setCommon(common.common);
        return res;
    }

    /** The request variant that the connection groups of the app's haf_connection_group_config.json ask for without changes. */
    private static final String DIRECT = "direct";

    /** The request variant of a grouped search (its GROUP filter), null for an ungrouped one; any other variant searches as an ungrouped one. */
    private static String group(List<HCIJourneyFilter> filters) {
        for (HCIJourneyFilter f : filters) {
            if (f.getType() == HCIJourneyFilterType.GROUP) {
                return f.getValue();
            }
        }
        return null;
    }

    /** A connection as the app reads it: sections with their stops and times counted from its day, and how to rebuild it. */
    HCIConnection connection(List<Timetable.Leg> legs, boolean passlist, boolean polyline) {
        LocalDate day = Timetable.day(legs.get(0).dep);
        HCIConnection con = new HCIConnection();
        con.setDate(Timetable.date(day));
        int rides = 0;
        StringBuilder recon = new StringBuilder();
        for (Timetable.Leg leg : legs) {
            HCIConSection sec = new HCIConSection();
            if (leg.run != null) {
                rides++;
                sec.setType(HCIConSectionType.JNY);
                sec.setDep(journeys.stop(leg.run, leg.from, day, false, true));
                sec.setArr(journeys.stop(leg.run, leg.to, day, true, false));
                sec.setJny(journeys.journey(leg.run, leg.from, leg.to, day, passlist, polyline));
                recon.append(recon.length() > 0 ? "§" : "").append("T$").append(leg.run.jid()).append('$').append(leg.from).append('$').append(leg.to);
            } else {
                sec.setType(leg.walkFrom.type == 1 && leg.walkTo.type == 1 ? HCIConSectionType.TRSF : HCIConSectionType.WALK);
                sec.setDep(walkStop(leg.walkFrom, leg.dep, day, false));
                sec.setArr(walkStop(leg.walkTo, leg.arr, day, true));
                sec.setGis(walk(leg, polyline));
                recon.append(recon.length() > 0 ? "§" : "").append(walkContext(leg));
            }
            con.getSecL().add(sec);
        }
        con.setDep(con.getSecL().get(0).getDep());
        con.setArr(con.getSecL().get(legs.size() - 1).getArr());
        long minutes = legs.get(legs.size() - 1).arr - legs.get(0).dep;
        con.setDur(String.format(Locale.ROOT, "%02d%02d00", minutes / 60, minutes % 60));
        con.setChg(Math.max(0, rides - 1));
        con.setCtxRecon(recon.toString());
        return con;
    }

    /**
     * The fares of a connection, from the tickets of stubs/server/data/shop/fares.tsv: a short trip
     * for one ride of up to 3 stops, the single ticket and the day ticket for any ride; all shown in
     * the overview (one fare set referenced as a whole), each with its shop context (fares.tsv's id).
     */
    private static void fares(HCIConnection con, List<Timetable.Leg> legs) {
        int rides = 0;
        int stops = 0;
        for (Timetable.Leg leg : legs) {
            if (leg.run != null) {
                rides++;
                stops += Math.abs(leg.to - leg.from);
            }
        }
        if (rides == 0) {
            return; // on foot: no ticket needed
        }
        HCITariffFareSet set = new HCITariffFareSet();
        set.setName("Tickets");
        try {
            for (String line : Files.readAllLines(new File(StandInServer.DATA, "shop/fares.tsv").toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 4 || (f[0].equals("short") && (rides > 1 || stops > 3))) {
                    continue;
                }
                HCITariffFare fare = new HCITariffFare();
                fare.setName(f[1]);
                fare.setDesc(f[2]);
                fare.setPrc(Integer.parseInt(f[3]));
                fare.setCur("EUR");
                fare.setShpCtx(f[0]); // the shop's own name of the fare, which the shop's page is opened with
                set.getFareL().add(fare);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HCITariffResult result = new HCITariffResult();
        result.getFareSetL().add(set);
        con.setTrfRes(result);
        HCITariffRef ref = new HCITariffRef();
        ref.setType(HCITariffRefType.FS);
        ref.setFareSetX(0);
        con.getOvwTrfRefL().add(ref);
    }

    private HCIJourneyStop walkStop(Timetable.Place place, long minute, LocalDate day, boolean arrival) {
        HCIJourneyStop stop = new HCIJourneyStop();
        stop.setLocX(common.loc(place));
        if (arrival) {
            stop.setATimeS(Timetable.time(minute, day));
        } else {
            stop.setDTimeS(Timetable.time(minute, day));
        }
        return stop;
    }

    private static String walkContext(Timetable.Leg leg) {
        return "W$" + leg.walkFrom.lid() + "$" + leg.walkTo.lid() + "$" + leg.dep;
    }

    /** A walk: its length, duration, the way there and the context that GisRoute describes it from. */
    private HCIGisRoute walk(Timetable.Leg leg, boolean polyline) {
        HCIGisRoute gis = new HCIGisRoute();
        int meters = Timetable.distance(leg.walkFrom, leg.walkTo);
        gis.setDist(meters);
        gis.setDurS(String.format(Locale.ROOT, "00%02d00", leg.arr - leg.dep));
        gis.setCtx(walkContext(leg));
        if (polyline) {
            List<int[]> points = new ArrayList<>();
            points.add(new int[]{leg.walkFrom.x, leg.walkFrom.y});
            points.add(new int[]{leg.walkTo.x, leg.walkTo.y});
            gis.setPolyG(common.polyline(points));
        }
        HCIGisRouteSegment segment = new HCIGisRouteSegment();
        segment.setName(leg.walkTo.name);
        segment.setDist(meters);
        segment.setManTx("Walk to " + leg.walkTo.name);
        segment.setPolyS(0);
        segment.setPolyE(1);
        gis.getSegL().add(segment);
        return gis;
    }

    /** The legs that a ctxRecon names, moved to another day when one is given. */
    private List<Timetable.Leg> legs(String ctxRecon, String date) throws HciHandler.HciError {
        List<Timetable.Leg> legs = new ArrayList<>();
        long shift = 0;
        for (String part : ctxRecon.split("§")) {
            String[] f = part.split("\\$");
            if (f[0].equals("T") && f.length == 4) {
                String jid = f[1];
                if (date != null && legs.isEmpty()) {
                    String[] j = jid.split("\\|");
                    shift = Timetable.parseDate(date).toEpochDay() - Timetable.parseDate(j[4]).toEpochDay();
                }
                if (shift != 0) {
                    String[] j = jid.split("\\|");
                    jid = String.join("|", j[0], j[1], j[2], j[3], Timetable.date(Timetable.parseDate(j[4]).plusDays(shift)));
                }
                Timetable.Run run = timetable.run(jid);
                if (run == null) {
                    throw new HciHandler.HciError(HCIServiceError.PARAMETER, "unknown journey in ctxRecon");
                }
                legs.add(new Timetable.Leg(run, Integer.parseInt(f[2]), Integer.parseInt(f[3])));
            } else if (f[0].equals("W") && f.length == 4) {
                Timetable.Place a = LocationAnswers.resolve(timetable, lid(f[1]));
                Timetable.Place b = LocationAnswers.resolve(timetable, lid(f[2]));
                if (a == null || b == null) {
                    throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown location in ctxRecon");
                }
                long dep = Long.parseLong(f[3]);
                if (date != null && legs.isEmpty()) {
                    shift = Timetable.parseDate(date).toEpochDay() - Timetable.day(dep).toEpochDay();
                }
                dep += shift * Timetable.DAY;
                legs.add(new Timetable.Leg(a, b, dep, dep + timetable.walk(a, b)));
            } else {
                throw new HciHandler.HciError(HCIServiceError.PARAMETER, "no ctxRecon of this server");
            }
        }
        return legs;
    }

    private static HCILocation lid(String lid) {
        HCILocation loc = new HCILocation();
        loc.setLid(lid);
        return loc;
    }

    private HCIServiceResult reconstruction(HCIServiceRequest_Reconstruction req) throws HciHandler.HciError {
        if (req.getCtxRecon() == null) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "no ctxRecon");
        }
        HCIServiceResult_Reconstruction res = new HCIServiceResult_Reconstruction();
        res.getOutConL().add(connection(legs(req.getCtxRecon(), req.getDate()), req.getGetPasslist(), req.getGetPolyline()));
        res.setFpB(Timetable.date(LocalDate.now().minusDays(30)));
        res.setFpE(Timetable.date(LocalDate.now().plusDays(180)));
        res.setCommon(common.common);
        return res;
    }

    /**
     * Connections from on board a trip (its journey id and the stop one boarded at, or the trip
     * of a connection's ctxRecon that is under way) to the target, from where the trip is now on.
     */
    private HCIServiceResult searchOnTrip(HCIServiceRequest_SearchOnTrip req) throws HciHandler.HciError {
        Search s = search(null, req.getArrLocL().isEmpty() ? null : req.getArrLocL().get(0), req.getViaLocL());
        s.classes = JourneyAnswers.classes(req.getJnyFltrL());
        s.maxChanges = req.getMaxChg();
        long now = Timetable.now();
        Timetable.Run run = null;
        int boarded = 0;
        if (req.getJid() != null) {
            run = timetable.run(req.getJid());
            Timetable.Place at = req.getLocData() != null ? LocationAnswers.resolve(timetable, req.getLocData().getLoc()) : null;
            boarded = run != null && at != null && run.indexOf(at) >= 0 ? run.indexOf(at) : 0;
        } else if (req.getCtxRecon() != null) {
            for (Timetable.Leg leg : legs(req.getCtxRecon(), null)) {
                if (leg.run != null && leg.arr >= now && run == null) {
                    run = leg.run;
                    boarded = leg.from;
                }
            }
        }
        if (run == null) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "no trip to search on");
        }
        int[] pos = timetable.position(run, now);
        if (pos == null && now > run.time(run.size() - 1)) {
            throw new HciHandler.HciError(HCIServiceError.SOT_AT_DEST, "the trip has arrived");
        }
        int from = Math.max(boarded, pos != null ? pos[2] : boarded);
        if (run.indexOf(s.target) >= 0 && run.indexOf(s.target) <= from) {
            throw new HciHandler.HciError(HCIServiceError.SOT_AT_DEST, "the trip has passed the target");
        }
        s.onRun = run;
        s.onIndex = from;
        List<Timetable.Leg> legs = s.next(run.time(from));
        if (legs == null) {
            throw new HciHandler.HciError(HCIServiceError.H_890, "no connection found");
        }
        HCIServiceResult_SearchOnTrip res = new HCIServiceResult_SearchOnTrip();
        res.getOutConL().add(connection(legs, req.getGetPasslist(), req.getGetPolyline()));
        HCISOTContext sot = new HCISOTContext();
        sot.setLocMode(HCISOTMode.IN_TRAIN);
        sot.setJid(run.jid());
        sot.setTName(run.line.name);
        sot.setPLocX(common.loc(run.stop(from)));
        sot.setCalcDate(Timetable.date(Timetable.day(now)));
        sot.setCalcTime(Timetable.time(now, Timetable.day(now)));
        res.setSotCtxt(sot);
        res.setFpB(Timetable.date(LocalDate.now().minusDays(30)));
        res.setFpE(Timetable.date(LocalDate.now().plusDays(180)));
        res.setCommon(common.common);
        return res;
    }

    /** A walk described from its context, as one walking section. */
    private HCIServiceResult gisRoute(HCIServiceRequest_GisRoute req) throws HciHandler.HciError {
        if (req.getGisCtx() == null || !req.getGisCtx().startsWith("W$")) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "no walk context of this server");
        }
        HCIServiceResult_GisRoute res = new HCIServiceResult_GisRoute();
        res.getConL().add(connection(legs(req.getGisCtx(), null), false, true));
        res.setCommon(common.common);
        return res;
    }
}
