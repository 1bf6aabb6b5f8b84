/*
 * Part of the stand-in HCI server (stubs/server/HciHandler.java): the journey methods.
 * StationBoard lists departures or arrivals at a stop after a time, JourneyDetails gives a trip's
 * stops, JourneyMatch finds trips by line name or train number, JourneyGeoPos places the trips
 * under way at a time on the map, LineDetails describes a line. Also builds the journeys and
 * stops that the trip answers use.
 */
package server;

import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyFilter;
import de.talnolor.hci.model.HCIJourneyFilterMode;
import de.talnolor.hci.model.HCIJourneyFilterType;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCILine;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequest_JourneyDetails;
import de.talnolor.hci.model.HCIServiceRequest_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceRequest_JourneyMatch;
import de.talnolor.hci.model.HCIServiceRequest_LineDetails;
import de.talnolor.hci.model.HCIServiceRequest_StationBoard;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResult_JourneyDetails;
import de.talnolor.hci.model.HCIServiceResult_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceResult_JourneyMatch;
import de.talnolor.hci.model.HCIServiceResult_LineDetails;
import de.talnolor.hci.model.HCIServiceResult_StationBoard;
import de.talnolor.hci.model.HCIStationBoardType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class JourneyAnswers {

    private final Timetable timetable;
    final Common common;

    JourneyAnswers(Timetable timetable) {
        this.timetable = timetable;
        this.common = new Common(timetable);
    }

    HCIServiceResult answer(HCIServiceMethod method, HCIServiceRequest req) throws HciHandler.HciError {
        switch (method) {
            case STATION_BOARD:
                return board((HCIServiceRequest_StationBoard) req);
            case JOURNEY_DETAILS:
                return details((HCIServiceRequest_JourneyDetails) req);
            case JOURNEY_MATCH:
                return match((HCIServiceRequest_JourneyMatch) req);
            case JOURNEY_GEO_POS:
                return geoPos((HCIServiceRequest_JourneyGeoPos) req);
            default:
                return line((HCIServiceRequest_LineDetails) req);
        }
    }

    /** The product classes that the journey filters let through (PROD in BIT mode: character i is class 1 << i). */
    static int classes(List<HCIJourneyFilter> filters) {
        int classes = ~0;
        for (HCIJourneyFilter f : filters) {
            if (f.getType() == HCIJourneyFilterType.PROD && f.getValue() != null) {
                int bits = 0;
                if (f.getMode() == HCIJourneyFilterMode.BIT) {
                    for (int i = 0; i < f.getValue().length() && i < 31; i++) {
                        bits |= f.getValue().charAt(i) == '1' ? 1 << i : 0;
                    }
                } else {
                    bits = Integer.parseInt(f.getValue());
                }
                classes = f.getMode() == HCIJourneyFilterMode.EXC ? classes & ~bits : classes & bits;
            }
        }
        return classes;
    }

    /** A stop of a run, with its times counted from the day (planned, and expected when the run has realtime data). */
    HCIJourneyStop stop(Timetable.Run run, int i, LocalDate day, boolean arrival, boolean departure) {
        HCIJourneyStop stop = new HCIJourneyStop();
        stop.setLocX(common.loc(run.stop(i)));
        stop.setIdx(i);
        String planned = Timetable.time(run.planned(i), day);
        String expected = run.delay >= 0 ? Timetable.time(run.time(i), day) : null;
        if (arrival) {
            stop.setATimeS(planned);
            stop.setATimeR(expected);
            stop.setAPlatfS(run.track());
            stop.setAProdX(common.product(run.line, run));
        }
        if (departure) {
            stop.setDTimeS(planned);
            stop.setDTimeR(expected);
            stop.setDPlatfS(run.track());
            stop.setDProdX(common.product(run.line, run));
        }
        return stop;
    }

    /** A run as a journey: its product, direction, remarks and messages, and its stops from..to when asked. */
    HCIJourney journey(Timetable.Run run, int from, int to, LocalDate day, boolean stops, boolean polyline) {
        HCIJourney jny = new HCIJourney();
        jny.setJid(run.jid());
        jny.setDate(Timetable.date(run.date));
        jny.setProdX(common.product(run.line, run));
        jny.setDirTxt(run.stop(run.size() - 1).name);
        common.remarks(run.line, jny.getRemL());
        common.messages(run.line, jny.getHimL());
        if (stops) {
            for (int i = from; i <= to; i++) {
                jny.getStopL().add(stop(run, i, day, i > from, i < to));
            }
        }
        if (polyline) {
            List<int[]> points = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                points.add(new int[]{run.stop(i).x, run.stop(i).y});
            }
            jny.setPolyG(common.polyline(points));
        }
        long now = Timetable.now();
        int[] pos = run.delay >= 0 ? timetable.position(run, now) : null;
        if (pos != null) {
            jny.setPos(Common.coord(pos[0], pos[1]));
            HCIJourneyStop passed = new HCIJourneyStop();
            passed.setIdx(pos[2]);
            passed.setLocX(common.loc(run.stop(pos[2])));
            jny.setLPassSt(passed);
        }
        return jny;
    }

    private HCIServiceResult board(HCIServiceRequest_StationBoard req) throws HciHandler.HciError {
        Timetable.Place place = LocationAnswers.resolve(timetable, req.getStbLoc());
        if (place == null || place.type != 1) {
            throw new HciHandler.HciError(HCIServiceError.LOCATION, "unknown stop");
        }
        Timetable.Place direction = LocationAnswers.resolve(timetable, req.getDirLoc());
        boolean departures = req.getType() != HCIStationBoardType.ARR;
        long from = Timetable.minute(req.getDate(), req.getTime());
        long to = from + (req.getDur() > 0 ? req.getDur() : 120);
        LocalDate day = Timetable.day(from);
        HCIServiceResult_StationBoard res = new HCIServiceResult_StationBoard();
        res.setType(departures ? HCIStationBoardType.DEP : HCIStationBoardType.ARR);
        for (Timetable.Leg event : timetable.board(place, from, to, departures, classes(req.getJnyFltrL()))) {
            Timetable.Run run = event.run;
            int at = departures ? event.from : event.to;
            if (direction != null && (departures ? run.indexOf(direction) <= at : run.indexOf(direction) < 0 || run.indexOf(direction) >= at)) {
                continue;
            }
            if (res.getJnyL().size() >= req.getMaxJny()) {
                break;
            }
            HCIJourney jny = journey(run, 0, run.size() - 1, day, req.getGetPasslist(), false);
            jny.setDirTxt(departures ? run.stop(run.size() - 1).name : run.stop(0).name);
            jny.setStbStop(stop(run, at, day, !departures, departures));
            res.getJnyL().add(jny);
        }
        res.getLocRefL().add(common.loc(place));
        res.setSD(Timetable.date(day));
        res.setST(Timetable.time(from, day));
        period(res);
        res.setCommon(common.common);
        return res;
    }

    /** The timetable period: a month back and half a year ahead; every day runs the same timetable. */
    static void period(Object res) {
        String begin = Timetable.date(LocalDate.now().minusDays(30));
        String end = Timetable.date(LocalDate.now().plusDays(180));
        if (res instanceof HCIServiceResult_StationBoard) {
            ((HCIServiceResult_StationBoard) res).setFpB(begin);
            ((HCIServiceResult_StationBoard) res).setFpE(end);
        } else if (res instanceof HCIServiceResult_JourneyDetails) {
            ((HCIServiceResult_JourneyDetails) res).setFpB(begin);
            ((HCIServiceResult_JourneyDetails) res).setFpE(end);
        } else if (res instanceof HCIServiceResult_JourneyMatch) {
            ((HCIServiceResult_JourneyMatch) res).setFpB(begin);
            ((HCIServiceResult_JourneyMatch) res).setFpE(end);
        } else if (res instanceof HCIServiceResult_JourneyGeoPos) {
            ((HCIServiceResult_JourneyGeoPos) res).setFpB(begin);
            ((HCIServiceResult_JourneyGeoPos) res).setFpE(end);
        }
    }

    private HCIServiceResult details(HCIServiceRequest_JourneyDetails req) throws HciHandler.HciError {
        Timetable.Run run = req.getJid() != null ? timetable.run(req.getJid()) : null;
        if (run == null) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "unknown journey");
        }
        HCIServiceResult_JourneyDetails res = new HCIServiceResult_JourneyDetails();
        res.setJourney(journey(run, 0, run.size() - 1, run.date, req.getGetPasslist(), req.getGetPolyline()));
        period(res);
        res.setCommon(common.common);
        return res;
    }

    /**
     * Trips of the day whose line name or train number is in the input ("S5", "3905", "RE 3905"),
     * still to come or under way at the time; or the trip of a journey id.
     */
    private HCIServiceResult match(HCIServiceRequest_JourneyMatch req) throws HciHandler.HciError {
        long at = Timetable.minute(req.getDate(), req.getTime());
        List<Timetable.Run> found = new ArrayList<>();
        if (req.getTripId() != null) {
            Timetable.Run run = timetable.run(req.getTripId());
            if (run != null) {
                found.add(run);
            }
        } else if (req.getInput() != null) {
            List<String> words = new ArrayList<>(java.util.Arrays.asList(Timetable.fold(req.getInput()).split(" ")));
            int classes = classes(req.getJnyFltrL());
            for (Timetable.Run run : timetable.runs(at, at + Timetable.DAY)) {
                String line = Timetable.fold(run.line.name);
                String category = Timetable.fold(run.line.category);
                String number = String.valueOf(run.number());
                boolean all = !words.get(0).isEmpty() && (run.line.cls & classes) != 0 && run.time(run.size() - 1) >= at;
                for (String word : words) {
                    all &= word.equals(line) || word.equals(category) || word.equals(number) || word.equals(category + number);
                }
                if (all && words.stream().anyMatch(w -> w.equals(line) || w.endsWith(number))) {
                    found.add(run);
                }
            }
            found.sort(Comparator.comparingLong(r -> r.time(0)));
        }
        if (found.isEmpty()) {
            throw new HciHandler.HciError(HCIServiceError.NO_MATCH, "no trip matches");
        }
        HCIServiceResult_JourneyMatch res = new HCIServiceResult_JourneyMatch();
        for (Timetable.Run run : found.subList(0, Math.min(found.size(), 20))) {
            res.getJnyL().add(journey(run, 0, run.size() - 1, run.date, true, false));
        }
        period(res);
        res.setCommon(common.common);
        return res;
    }

    /** The trips under way at the time inside the rectangle or ring, each at its place between two stops. */
    private HCIServiceResult geoPos(HCIServiceRequest_JourneyGeoPos req) {
        long at = Timetable.minute(req.getDate(), req.getTime());
        double minute = req.getTime() == null ? nowExact() : at;
        int classes = classes(req.getJnyFltrL());
        HCIServiceResult_JourneyGeoPos res = new HCIServiceResult_JourneyGeoPos();
        for (Timetable.Run run : timetable.runs(at - 1, at + 1)) {
            int[] pos = timetable.position(run, minute);
            if (pos == null || (run.line.cls & classes) == 0 || !inside(req, pos[0], pos[1]) || res.getJnyL().size() >= req.getMaxJny()) {
                continue;
            }
            // A journey under way lists four stops, as the app reads them: its first, the last one
            // passed, the next one and its last; its distance is counted from the ring's centre.
            HCIJourney jny = journey(run, 0, run.size() - 1, run.date, false, false);
            for (int i : new int[]{0, pos[2], pos[2] + 1, run.size() - 1}) {
                jny.getStopL().add(stop(run, i, run.date, i > 0, i < run.size() - 1));
            }
            if (req.getRing() != null && req.getRing().getCCrd() != null) {
                jny.setDist(Timetable.distance(req.getRing().getCCrd().getX(), req.getRing().getCCrd().getY(), pos[0], pos[1]));
            }
            jny.setPos(Common.coord(pos[0], pos[1]));
            res.getJnyL().add(jny);
        }
        res.setDate(Timetable.date(Timetable.day(at)));
        res.setTime(Timetable.time(at, Timetable.day(at)));
        period(res);
        res.setCommon(common.common);
        return res;
    }

    private static double nowExact() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        return now.toLocalDate().toEpochDay() * (double) Timetable.DAY + now.getHour() * 60 + now.getMinute() + now.getSecond() / 60.0;
    }

    private static boolean inside(HCIServiceRequest_JourneyGeoPos req, int x, int y) {
        if (req.getRect() != null) {
            HCICoord ll = req.getRect().getLlCrd();
            HCICoord ur = req.getRect().getUrCrd();
            return x >= Math.min(ll.getX(), ur.getX()) && x <= Math.max(ll.getX(), ur.getX())
                    && y >= Math.min(ll.getY(), ur.getY()) && y <= Math.max(ll.getY(), ur.getY());
        }
        if (req.getRing() != null && req.getRing().getCCrd() != null) {
            int max = req.getRing().getMaxDist() != null && req.getRing().getMaxDist() > 0 ? req.getRing().getMaxDist() : 5000;
            return Timetable.distance(req.getRing().getCCrd().getX(), req.getRing().getCCrd().getY(), x, y) <= max;
        }
        return true;
    }

    private HCIServiceResult line(HCIServiceRequest_LineDetails req) throws HciHandler.HciError {
        Timetable.Line line = req.getLineId() != null ? timetable.lines.get(req.getLineId()) : null;
        if (line == null) {
            throw new HciHandler.HciError(HCIServiceError.PARAMETER, "unknown line");
        }
        HCIServiceResult_LineDetails res = new HCIServiceResult_LineDetails();
        HCILine l = new HCILine();
        l.setProdX(common.product(line, null));
        res.setLine(l);
        res.setCommon(common.common);
        return res;
    }
}
