/*
 * Stand-in for the timetable behind the HCI server: reads stubs/server/data/timetable.json (stations,
 * addresses, points of interest, events, lines with their stops and headways, delays, remarks, messages) and
 * answers the questions the HCI methods ask: names that match, places near a point, the trips of a
 * day, departures after a time, the earliest arrival (with transfers and walks) and where a trip is
 * at a given time. Times are minutes since 1970-01-01 00:00 local time ("epoch minutes").
 */
package server;

import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Timetable {

    static final int DAY = 1440;

    /** A station (type 1), an address (2) or a point of interest (4). */
    static final class Place {
        final int type;
        final long id;
        final String name;
        final int x;
        final int y;
        final List<Line> lines = new ArrayList<>();

        Place(int type, long id, String name, int x, int y) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.x = x;
            this.y = y;
        }

        /** The HCI location id, e.g. "A=1@O=S Ostkreuz@X=13469376@Y=52503109@L=900120003@". */
        String lid() {
            return "A=" + type + "@O=" + name + "@X=" + x + "@Y=" + y + "@" + (id != 0 ? "L=" + id + "@" : "");
        }

        int classes() {
            int cls = 0;
            for (Line line : lines) {
                cls |= line.cls;
            }
            return cls;
        }
    }

    static final class Line {
        String id;
        String name;
        String category;
        String icon;
        String color;
        String operator;
        int cls;
        int firstNumber;
        int first;
        int last;
        int every;
        String[] tracks;
        int delayEvery;
        int delayMinutes;
        final List<Place> stops = new ArrayList<>();
        final List<Integer> minutes = new ArrayList<>();
        final List<String> remarks = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();

        int trips() {
            return (last - first) / every + 1;
        }
    }

    /** An event (HCI catOut category "concert", "sport", ...) at a place, every day at its minute of the day. */
    static final class Event {
        String name;
        String category;
        Place place;
        int minute;
        String description;
    }

    static final class Message {
        String id;
        String head;
        String lead;
        String text;
        Place from;
        Place to;
    }

    /** One trip of a line on one day in one direction. */
    static final class Run {
        final Line line;
        final int dir;
        final int index;
        final LocalDate date;
        /** Epoch minute of the first departure, as planned. */
        final long start;
        /** Minutes late; -1 when the run has no realtime data. */
        final int delay;

        Run(Line line, int dir, int index, LocalDate date, int delay) {
            this.line = line;
            this.dir = dir;
            this.index = index;
            this.date = date;
            this.start = date.toEpochDay() * DAY + line.first + (long) index * line.every;
            this.delay = delay;
        }

        int size() {
            return line.stops.size();
        }

        Place stop(int i) {
            return line.stops.get(dir == 0 ? i : size() - 1 - i);
        }

        /** Planned epoch minute at stop i (arrival and departure are the same minute). */
        long planned(int i) {
            int n = size() - 1;
            return start + (dir == 0 ? line.minutes.get(i) : line.minutes.get(n) - line.minutes.get(n - i));
        }

        /** Expected epoch minute at stop i: the planned one plus the delay. */
        long time(int i) {
            return planned(i) + Math.max(delay, 0);
        }

        String track() {
            return line.tracks[dir];
        }

        int number() {
            return line.firstNumber + 2 * index + dir;
        }

        String jid() {
            return "1|" + line.id + "|" + dir + "|" + index + "|" + date(date);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Run && ((Run) o).jid().equals(jid());
        }

        @Override
        public int hashCode() {
            return jid().hashCode();
        }

        int indexOf(Place place) {
            for (int i = 0; i < size(); i++) {
                if (stop(i) == place) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** A leg of a connection: a ride on a run from stop index to stop index, or a walk. */
    static final class Leg {
        final Run run;
        final int from;
        final int to;
        final Place walkFrom;
        final Place walkTo;
        final long dep;
        final long arr;

        Leg(Run run, int from, int to) {
            this.run = run;
            this.from = from;
            this.to = to;
            this.walkFrom = null;
            this.walkTo = null;
            this.dep = run.time(from);
            this.arr = run.time(to);
        }

        Leg(Place walkFrom, Place walkTo, long dep, long arr) {
            this.run = null;
            this.from = -1;
            this.to = -1;
            this.walkFrom = walkFrom;
            this.walkTo = walkTo;
            this.dep = dep;
            this.arr = arr;
        }

        Place start() {
            return run != null ? run.stop(from) : walkFrom;
        }

        Place end() {
            return run != null ? run.stop(to) : walkTo;
        }
    }

    final int walkSpeed;
    final int maxWalk;
    final int transferWalk;
    final int minTransfer;
    final List<Place> places = new ArrayList<>();
    final Map<Long, Place> byId = new HashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final Map<String, String> operators = new HashMap<>();
    final Map<String, String> remarks = new LinkedHashMap<>();
    final List<String[]> regions = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, String> properties = new LinkedHashMap<>();

    Timetable(File file) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        walkSpeed = data.get("walkMetersPerMinute").getAsInt();
        maxWalk = data.get("maxWalkMeters").getAsInt();
        transferWalk = data.get("transferWalkMeters").getAsInt();
        minTransfer = data.get("minTransferMinutes").getAsInt();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            add(1, e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("addresses")) {
            add(2, e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("pois")) {
            add(4, e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("events")) {
            Event event = new Event();
            event.name = string(e, "name");
            event.category = string(e, "category");
            event.place = byId.get(e.getAsJsonObject().get("place").getAsLong());
            event.minute = minuteOfDay(string(e, "time"));
            event.description = string(e, "description");
            events.add(event);
        }
        for (JsonElement e : data.getAsJsonArray("operators")) {
            operators.put(string(e, "id"), string(e, "name"));
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject o = e.getAsJsonObject();
            Line line = new Line();
            line.id = string(o, "id");
            line.name = string(o, "name");
            line.category = string(o, "category");
            line.icon = string(o, "icon");
            line.color = string(o, "color");
            line.operator = string(o, "operator");
            line.cls = o.get("cls").getAsInt();
            line.firstNumber = o.get("firstNumber").getAsInt();
            line.first = minuteOfDay(string(o, "first"));
            line.last = minuteOfDay(string(o, "last"));
            if (line.last < line.first) {
                line.last += DAY;
            }
            line.every = o.get("every").getAsInt();
            JsonArray tracks = o.getAsJsonArray("tracks");
            line.tracks = new String[]{tracks.get(0).getAsString(), tracks.get(1).getAsString()};
            if (o.has("delay")) {
                line.delayEvery = o.getAsJsonArray("delay").get(0).getAsInt();
                line.delayMinutes = o.getAsJsonArray("delay").get(1).getAsInt();
            }
            for (JsonElement stop : o.getAsJsonArray("stops")) {
                Place place = byId.get(stop.getAsJsonArray().get(0).getAsLong());
                line.stops.add(place);
                line.minutes.add(stop.getAsJsonArray().get(1).getAsInt());
                place.lines.add(line);
            }
            lines.put(line.id, line);
        }
        for (JsonElement e : data.getAsJsonArray("remarks")) {
            remarks.put(string(e, "code"), string(e, "text"));
            for (JsonElement line : e.getAsJsonObject().getAsJsonArray("lines")) {
                lines.get(line.getAsString()).remarks.add(string(e, "code"));
            }
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            Message message = new Message();
            message.id = string(e, "id");
            message.head = string(e, "head");
            message.lead = string(e, "lead");
            message.text = string(e, "text");
            message.from = byId.get(e.getAsJsonObject().get("from").getAsLong());
            message.to = byId.get(e.getAsJsonObject().get("to").getAsLong());
            for (JsonElement line : e.getAsJsonObject().getAsJsonArray("lines")) {
                lines.get(line.getAsString()).messages.add(message);
            }
        }
        for (JsonElement e : data.getAsJsonArray("regions")) {
            regions.add(new String[]{string(e, "id"), string(e, "name")});
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("properties").entrySet()) {
            properties.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private void add(int type, JsonObject o) {
        Place place = new Place(type, o.has("id") ? o.get("id").getAsLong() : 0, string(o, "name"), o.get("x").getAsInt(), o.get("y").getAsInt());
        places.add(place);
        if (place.id != 0) {
            byId.put(place.id, place);
        }
    }

    private static String string(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private static int minuteOfDay(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** An HCI date, "yyyyMMdd". */
    static String date(LocalDate date) {
        return String.format(Locale.ROOT, "%04d%02d%02d", date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    static LocalDate parseDate(String yyyyMMdd) {
        return LocalDate.of(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)), Integer.parseInt(yyyyMMdd.substring(6, 8)));
    }

    /** An HCI time of the epoch minute counted from the day: "HHmm00", with the days past it in front ("01HHmm00"). */
    static String time(long minute, LocalDate day) {
        long m = minute - day.toEpochDay() * DAY;
        String hhmm = String.format(Locale.ROOT, "%02d%02d00", (m % DAY) / 60, m % 60);
        return m >= DAY ? String.format(Locale.ROOT, "%02d", m / DAY) + hhmm : hhmm;
    }

    /** The epoch minute of an HCI date and time ("[dd]HHmmss"); now when either is missing. */
    static long minute(String date, String time) {
        if (date == null || time == null) {
            return now();
        }
        int t = Integer.parseInt(time);
        return parseDate(date).toEpochDay() * DAY + (t / 1000000) * DAY + (t / 10000 % 100) * 60 + t / 100 % 100;
    }

    static LocalDate day(long minute) {
        return LocalDate.ofEpochDay(Math.floorDiv(minute, DAY));
    }

    static long now() {
        LocalDateTime now = LocalDateTime.now();
        return now.toLocalDate().toEpochDay() * DAY + now.getHour() * 60 + now.getMinute();
    }

    // ---- places

    /** Folds case, accents and punctuation, so that "Schonhauser" finds "Schönhauser". */
    static String fold(String s) {
        String n = Normalizer.normalize(s.toLowerCase(Locale.ROOT).replace("ß", "ss"), Normalizer.Form.NFD);
        return n.replaceAll("\\p{M}", "").replaceAll("[^a-z0-9]+", " ").trim();
    }

    /**
     * The places whose name holds every word of the query as the start of one of its words, best
     * first: the whole name, then names that start with the query, then stations before others.
     */
    List<Place> match(String query, int types) {
        String q = fold(query);
        List<Place> found = new ArrayList<>();
        if (q.isEmpty()) {
            return found;
        }
        for (Place place : places) {
            if ((types & place.type) == 0) {
                continue;
            }
            String name = " " + fold(place.name);
            boolean all = true;
            for (String word : q.split(" ")) {
                all &= name.contains(" " + word);
            }
            if (all) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt((Place p) -> rank(fold(p.name), q)).thenComparingInt(p -> p.type).thenComparing(p -> p.name));
        return found;
    }

    private static int rank(String name, String q) {
        if (name.equals(q)) {
            return 0;
        }
        return name.startsWith(q) || name.replaceFirst("^(s u|s|u) ", "").startsWith(q) ? 1 : 2;
    }

    static int distance(int x1, int y1, int x2, int y2) {
        double dx = (x1 - x2) / 1e6 * 111320 * Math.cos(Math.toRadians((y1 + y2) / 2e6));
        double dy = (y1 - y2) / 1e6 * 111320;
        return (int) Math.round(Math.hypot(dx, dy));
    }

    static int distance(Place a, Place b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    /** Minutes on foot between two places, on a path a quarter longer than the beeline. */
    int walk(Place a, Place b) {
        return Math.max(1, (int) Math.ceil(distance(a, b) * 1.25 / walkSpeed));
    }

    /** Places of the given types within the distance of a point, nearest first. */
    List<Place> near(int x, int y, int meters, int types) {
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if ((types & place.type) != 0 && distance(x, y, place.x, place.y) <= meters) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt(p -> distance(x, y, p.x, p.y)));
        return found;
    }

    // ---- trips

    /** The runs of a day; today's carry realtime data (a delay, or 0). */
    List<Run> runs(LocalDate date) {
        boolean today = date.equals(LocalDate.now());
        List<Run> runs = new ArrayList<>();
        for (Line line : lines.values()) {
            for (int dir = 0; dir < 2; dir++) {
                for (int i = 0; i < line.trips(); i++) {
                    int delay = !today ? -1 : line.delayEvery > 0 && i % line.delayEvery == 0 ? line.delayMinutes : 0;
                    runs.add(new Run(line, dir, i, date, delay));
                }
            }
        }
        return runs;
    }

    /** Runs that may be under way between the two epoch minutes (days before and after included). */
    List<Run> runs(long from, long to) {
        List<Run> runs = new ArrayList<>();
        for (long day = Math.floorDiv(from, DAY) - 1; day <= Math.floorDiv(to, DAY); day++) {
            for (Run run : runs(LocalDate.ofEpochDay(day))) {
                if (run.time(run.size() - 1) >= from && run.time(0) <= to) {
                    runs.add(run);
                }
            }
        }
        return runs;
    }

    /** The run that a journey id names, or null. */
    Run run(String jid) {
        try {
            String[] p = jid.split("\\|");
            Line line = lines.get(p[1]);
            int index = Integer.parseInt(p[3]);
            if (line == null || index < 0 || index >= line.trips()) {
                return null;
            }
            LocalDate date = parseDate(p[4]);
            for (Run run : runs(date)) {
                if (run.line == line && run.dir == Integer.parseInt(p[2]) && run.index == index) {
                    return run;
                }
            }
        } catch (RuntimeException e) {
            // not a journey id of this timetable
        }
        return null;
    }

    /** Stop events at a place in [from, to): departures, or arrivals; runs that end (or start) there are left out. */
    List<Leg> board(Place place, long from, long to, boolean departures, int classes) {
        List<Leg> events = new ArrayList<>();
        for (Run run : runs(from, to)) {
            int i = run.indexOf(place);
            if (i < 0 || (run.line.cls & classes) == 0 || (departures ? i == run.size() - 1 : i == 0)) {
                continue;
            }
            long t = run.time(i);
            if (t >= from && t < to) {
                events.add(departures ? new Leg(run, i, run.size() - 1) : new Leg(run, 0, i));
            }
        }
        events.sort(Comparator.comparingLong(l -> departures ? l.dep : l.arr));
        return events;
    }

    /** Where a run is at the epoch minute: {x, y, index of the last stop passed}, or null when it does not run then. */
    int[] position(Run run, double minute) {
        if (minute < run.time(0) || minute > run.time(run.size() - 1)) {
            return null;
        }
        for (int i = 0; i < run.size() - 1; i++) {
            long a = run.time(i);
            long b = run.time(i + 1);
            if (minute <= b) {
                double f = b == a ? 0 : (minute - a) / (b - a);
                Place p = run.stop(i);
                Place q = run.stop(i + 1);
                return new int[]{(int) Math.round(p.x + f * (q.x - p.x)), (int) Math.round(p.y + f * (q.y - p.y)), i};
            }
        }
        return null;
    }

    // ---- connections

    /**
     * The connection that arrives first at the target when leaving the origin at the epoch minute
     * or later (connection scan): walks from the origin to stations in reach, rides on the runs of
     * the allowed product classes with a transfer time between them, walks between near stations
     * and from the last station to the target. Null when the target can't be reached within a day.
     * With a run instead of an origin, the search starts on board that run at its stop index.
     */
    List<Leg> earliest(Place origin, Run onRun, int onIndex, Place target, long t0, int classes, int maxChanges) {
        Map<Place, Long> arrival = new HashMap<>();
        Map<Place, Long> ready = new HashMap<>();
        Map<Place, Leg> reachedBy = new HashMap<>();
        Map<Place, Integer> rides = new HashMap<>();
        long best = Long.MAX_VALUE;
        List<Leg> bestWalk = null;
        Map<Run, Integer> boarded = new HashMap<>();
        if (onRun != null) {
            boarded.put(onRun, onIndex);
            arrival.put(onRun.stop(onIndex), t0);
            ready.put(onRun.stop(onIndex), t0 + minTransfer);
            rides.put(onRun.stop(onIndex), 0);
        } else if (origin != target && distance(origin, target) <= maxWalk) {
            best = t0 + walk(origin, target);
            bestWalk = new ArrayList<>(Arrays.asList(new Leg(origin, target, t0, best)));
        }
        for (Place s : onRun != null ? new ArrayList<Place>() : stations(origin, maxWalk)) {
            long t = s == origin ? t0 : t0 + walk(origin, s);
            arrival.put(s, t);
            ready.put(s, t);
            rides.put(s, 0);
            reachedBy.put(s, s == origin ? null : new Leg(origin, s, t0, t));
        }
        List<long[]> hops = new ArrayList<>();
        List<Run> runs = runs(t0, t0 + DAY);
        for (int r = 0; r < runs.size(); r++) {
            Run run = runs.get(r);
            for (int i = 0; i < run.size() - 1 && (run.line.cls & classes) != 0; i++) {
                if (run.time(i) >= t0) {
                    hops.add(new long[]{run.time(i), r, i});
                }
            }
        }
        hops.sort(Comparator.comparingLong((long[] h) -> h[0]).thenComparingLong(h -> h[2]));
        Map<Place, Integer> toTarget = new HashMap<>();
        for (Place s : stations(target, maxWalk)) {
            toTarget.put(s, s == target ? 0 : walk(s, target));
        }
        for (long[] hop : hops) {
            if (hop[0] >= best) {
                break;
            }
            Run run = runs.get((int) hop[1]);
            int i = (int) hop[2];
            Place from = run.stop(i);
            if (!boarded.containsKey(run)) {
                Long r = ready.get(from);
                if (r == null || r > hop[0] || rides.get(from) > maxChanges) {
                    continue;
                }
                boarded.put(run, i);
            }
            Place to = run.stop(i + 1);
            long t = run.time(i + 1);
            int count = rides.get(run.stop(boarded.get(run))) + 1;
            if (t < arrival.getOrDefault(to, Long.MAX_VALUE)) {
                arrival.put(to, t);
                ready.put(to, t + minTransfer);
                rides.put(to, count);
                reachedBy.put(to, new Leg(run, boarded.get(run), i + 1));
                if (toTarget.containsKey(to) && t + toTarget.get(to) < best) {
                    best = t + toTarget.get(to);
                    bestWalk = null;
                }
                for (Place near : stations(to, transferWalk)) {
                    long w = t + walk(to, near);
                    if (near != to && w < arrival.getOrDefault(near, Long.MAX_VALUE)) {
                        arrival.put(near, w);
                        ready.put(near, w);
                        rides.put(near, count);
                        reachedBy.put(near, new Leg(to, near, t, w));
                        if (toTarget.containsKey(near) && w + toTarget.get(near) < best) {
                            best = w + toTarget.get(near);
                            bestWalk = null;
                        }
                    }
                }
            }
        }
        if (bestWalk != null) {
            return bestWalk;
        }
        Place last = null;
        for (Map.Entry<Place, Integer> e : toTarget.entrySet()) {
            Long t = arrival.get(e.getKey());
            if (t != null && reachedBy.get(e.getKey()) != null && t + e.getValue() == best) {
                last = e.getKey();
            }
        }
        if (last == null) {
            return null;
        }
        List<Leg> legs = new ArrayList<>();
        if (last != target) {
            legs.add(new Leg(last, target, arrival.get(last), best));
        }
        for (Place p = last; reachedBy.get(p) != null && legs.size() <= places.size(); p = reachedBy.get(p).start()) {
            legs.add(0, reachedBy.get(p));
        }
        // leave as late as the first ride allows
        Leg first = legs.get(0);
        if (first.run == null && legs.size() > 1) {
            long dep = legs.get(1).dep - (first.arr - first.dep);
            legs.set(0, new Leg(first.walkFrom, first.walkTo, dep, legs.get(1).dep));
        }
        return legs;
    }

    private List<Place> stations(Place around, int meters) {
        return near(around.x, around.y, meters, 1);
    }
}
