/*
 * Drives the app from a cold start into its map screens through AppDriver and checks what a user
 * would see and touch. Gestures are built here as MotionEvents and dispatched straight to the
 * MapView, so no real input pipeline is involved. Markers are read from the map's overlay manager
 * as InfoWindow overlays, and vehicles are told apart from stations by their text being in LINES.
 * Whether tiles are drawn is judged by sampling the rendered window frame at the map's centre.
 * Each test starts its own driver, and a MapView fetched from the window is reused only until the
 * screen is rebuilt.
 */
package de.talnolor.maps.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.main.AppDriver;
import de.talnolor.maps.overlays.InfoWindow;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.view.MapView;
import de.talnolor.ui.view.MultiStateToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The map screens from the start, as a user opens them from the drawer, against the stand-in
 * servers (tiles, network-map index, timetable).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class MapScreensTest {

    @Test
    public void mobilityMapShowsTilesPansZoomsAndAStationsDepartures() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Map");
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        assertTrue("no map on screen: " + driver.texts(), map != null && map.isShown());
        // Sampled before any gesture, so that the zoom check further down compares against the
        // tiles of the starting zoom level.
        int tilesAtStart = tileColour(driver, map);

        GeoPoint before = map.getCenter();
        // Dragging 300 px to the right pulls the content east, so the centre ends up further west,
        // at a lower longitude.
        drag(map, 300, 0);
        driver.idle(500);
        assertTrue("the map did not pan", map.getCenter().getLongitude() < before.getLongitude());

        int zoom = map.getZoomLevel();
        // The double tap lands on the view's centre, and the assertion below expects exactly one
        // level more.
        doubleTap(map);
        driver.idle(500);
        assertEquals(zoom + 1, map.getZoomLevel());
        assertNotEquals("the tiles of the next zoom level are not shown", tilesAtStart, tileColour(driver, map));

        // A tap on a station's marker opens its flyout.
        InfoWindow station = loneMarker(map);
        // The projection maps the marker's geo position to pixels within the map view, which are
        // the coordinates that the tap's MotionEvents need.
        Point at = map.getProjection().toPoint(station.getPosition(), null);
        tap(map, at.x, at.y);
        driver.idle(3_000);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList(station.getText(), "Departures")));
        // The flyout opens collapsed, so the empty-list message would only show if departures had
        // already been requested and had come back empty.
        assertFalse("no departures asked for yet: " + driver.texts(), driver.texts().contains("No departures found."));

        // Tapping the flyout's head slides it open; its departures load then.
        driver.tap(station.getText());
        // Each frame() renders the window, which lets the slide animation advance; 30 rounds of 50
        // ms give it about 1.5 s.
        for (int i = 0; i < 30; i++) {
            driver.frame();
            driver.idle(50);
        }
        driver.idle(2_000);
        RecyclerView departures = driver.activity().findViewById(R.id.list_station);
        assertTrue("no departures in the flyout: " + driver.texts(), departures.isShown() && departures.getAdapter().getItemCount() > 0);
        assertFalse(driver.texts().toString(), driver.texts().contains("No departures found."));
        driver.png("mobilitymap");

        // The map menu's location search moves the map to the place found.
        driver.tap("Search location");
        // The first EditText found in the decor view is taken to be the location search field.
        AppDriver.first(driver.activity().getWindow().getDecorView(), EditText.class).setText("Friedrich");
        driver.idle(2_000);
        driver.tap("S+U Friedrichstraße");
        GeoPoint centre = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class).getCenter();
        // A tolerance of 0.005 degrees is about 556 m of latitude (0.005 × 111,320 m).
        assertEquals(52.5203, centre.getLatitude(), 0.005);
        assertEquals(13.3872, centre.getLongitude(), 0.005);
    }

    @Test
    public void trafficNewsMapListsTheStationsAroundItsCentre() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Traffic news");
        assertTrue(driver.texts().toString(), driver.texts().contains("Traffic news"));
        // Switches the traffic news map to its list, whose rows are station names with their
        // distance from the map centre.
        driver.tap("List view");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S+U Alexanderplatz", "Distance from the map centre")));
    }

    @Test
    public void liveMapShowsVehiclesMovingBetweenTwoRequests() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Live map");
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        driver.idle(2_000);
        // Markers sharing a text are joined into one value, so the "S5" entry holds the positions
        // of every S5 train at once.
        Map<String, String> first = positions(map);
        assertTrue("no S5 train on the live map: " + first.keySet(), first.containsKey("S5"));

        // Each trip of a line under way has its own marker.
        Map<InfoWindow, GeoPoint> trips = vehicles(map, "U2");
        assertTrue("the U2's trips share markers: " + trips.values(), trips.size() > 2);

        driver.idle(6_000);
        Map<String, String> second = positions(map);
        // Both snapshots are strings of E6 coordinates, so a station's entry must match exactly
        // while the S5 entry must change.
        assertEquals("stations stay where they are", first.get("S+U Alexanderplatz"), second.get("S+U Alexanderplatz"));
        assertNotEquals("the S5 trains did not move", first.get("S5"), second.get("S5"));
        // Each keeps to its trip: a few seconds take it no more than a few hundred metres.
        for (Map.Entry<InfoWindow, GeoPoint> trip : trips.entrySet()) {
            // The map value is the position captured earlier, and getPosition() is the marker's
            // position now; the test relies on a marker that stays the same object as its trip
            // moves.
            double moved = metres(trip.getValue(), trip.getKey().getPosition());
            assertTrue("a U2 marker jumped " + moved + " m", moved < 500);
        }
        driver.png("livemap");

        // A product switched off in the live map's filter leaves its vehicles off the map.
        driver.tap("More options");
        driver.tap("Map settings");
        driver.tap("U-Bahn and tram");
        driver.tap("OK");
        MapView back = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        // Polls for up to 30 × 500 ms = 15 s and looks the MapView up again each round until both
        // filter conditions hold.
        for (int i = 0; i < 30 && !(positions(back).containsKey("S5") && vehicles(back, "U2").isEmpty() && vehicles(back, "U8").isEmpty()); i++) {
            driver.idle(500);
            back = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        }
        map = back;
        assertTrue("U-Bahn switched off, yet on the map: " + positions(map).keySet(), vehicles(map, "U2").isEmpty() && vehicles(map, "U8").isEmpty());
        assertTrue("the trains went too: " + positions(map).keySet(), positions(map).containsKey("S5"));
        driver.png("livemap_filtered");
    }

    @Test
    public void liveMapOpensTheJourneyOfATappedVehicle() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Live map");
        MapView map = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        driver.idle(2_000);
        // Zoomed in on the U2 train nearest the middle of Potsdamer Platz (13.376 E) to
        // Alexanderplatz (13.411 E), a stretch no other line runs, so that a finger's tap hits
        // its marker alone whatever the time (stubs/server/data/timetable.json).
        zoomIn(driver, map, 4);
        InfoWindow train = null;
        // 13.394 lies about midway between 13.376 and 13.411 ((13.376 + 13.411) / 2 ≈ 13.3935), so
        // the U2 marker with the nearest longitude is the one chosen.
        for (InfoWindow u2 : vehicles(map, "U2").keySet()) {
            if (train == null || Math.abs(u2.getPosition().getLongitude() - 13.394) < Math.abs(train.getPosition().getLongitude() - 13.394)) {
                train = u2;
            }
        }
        Point at = map.getProjection().toPoint(train.getPosition(), null);
        // The drag moves the map by the train's offset from the view's centre, which brings the
        // train to the middle before zooming in further.
        drag(map, map.getWidth() / 2f - at.x, map.getHeight() / 2f - at.y);
        zoomIn(driver, map, 2);
        // Screen positions change with the zoom, so the point is projected again before the tap.
        at = map.getProjection().toPoint(train.getPosition(), null);
        tap(map, at.x, at.y);
        driver.idle(2_000);

        // Its flyout: the line and its direction; its marker is drawn over the others.
        List<String> texts = driver.texts();
        // The direction text starts with an arrow and ends with one of the two U2 termini given
        // here.
        assertTrue(texts.toString(), texts.contains("U2") && texts.stream().anyMatch(text -> text.startsWith("→")
                && (text.endsWith("S+U Zoologischer Garten") || text.endsWith("S+U Schönhauser Allee"))));
        InfoWindow top = null;
        // Finds the vehicle with the highest z-index, with ties keeping the first one met; the
        // highlighted marker is expected to be that one.
        for (InfoWindow vehicle : vehicles(map, LINES::contains).keySet()) {
            top = top == null || vehicle.getZIndex() > top.getZIndex() ? vehicle : top;
        }
        assertEquals("U2", top.getText());
        // 300 m leaves room for the train to have moved on its trip since it was chosen.
        assertTrue("another vehicle is highlighted", metres(top.getPosition(), train.getPosition()) < 300);
        // "Show only this" leaves it alone on the map; the flyout slid open shows the stops it left and comes to.
        driver.activity().findViewById(R.id.image_map_flyout_train_filter).performClick();
        driver.idle(1_000);
        // After the filter only this one marker may stay visible among all vehicle markers.
        assertEquals(Arrays.asList(top), shown(map));
        driver.png("livemap_vehicle");
        driver.tap("U2");
        for (int i = 0; i < 30; i++) {
            driver.frame();
            driver.idle(50);
        }
        List<String> stops = Arrays.asList("S+U Zoologischer Garten", "S+U Potsdamer Platz", "S+U Alexanderplatz", "U Rosa-Luxemburg-Platz", "S+U Schönhauser Allee");
        // Of the five listed U2 stops, exactly two must show: the one the train left and the one
        // it comes to.
        assertEquals("not its last and next stop: " + driver.texts(), 2, driver.texts().stream().filter(stops::contains).count());
        assertFalse("a stop without its time: " + driver.texts(), driver.texts().contains("--:--"));
        driver.png("livemap_vehicle_stops");
        // Collapses the flyout and switches the filter off again, so that other lines' vehicles
        // are back on the map for the pinching below.
        driver.tap("U2");
        driver.activity().findViewById(R.id.image_map_flyout_train_filter).performClick();
        driver.idle(2_000);

        // A tap on another line's vehicle switches to it; one on the empty map closes it. Where the
        // vehicles are depends on the time: the map is pinched out until another line's shows, and
        // that one is brought to the middle and zoomed in on again.
        Predicate<String> otherLine = line -> LINES.contains(line) && !line.equals("U2");
        int pinched = 0;
        InfoWindow other;
        do {
            pinchOut(map);
            driver.idle(2_000);
            pinched++;
        } while ((other = loneMarker(map, otherLine)) == null && pinched < 6);
        at = map.getProjection().toPoint(other.getPosition(), null);
        drag(map, map.getWidth() / 2f - at.x, map.getHeight() / 2f - at.y);
        zoomIn(driver, map, pinched);
        // Searched again at the new zoom, since the on-screen spacing of markers, and so the
        // loneliest one, changes with the zoom level.
        other = loneMarker(map, otherLine);
        at = map.getProjection().toPoint(other.getPosition(), null);
        tap(map, at.x, at.y);
        driver.idle(2_000);
        assertTrue(driver.texts().toString(), driver.texts().contains(other.getText()) && !driver.texts().contains("U2"));
        // A tap at the right edge and middle height is meant to hit empty map, which closes the
        // flyout.
        tap(map, map.getWidth() - 1, map.getHeight() / 2f);
        driver.idle(2_000);
        assertFalse(driver.texts().toString(), driver.texts().contains(other.getText()));
    }

    /**
     * Texts that mark a vehicle marker; any InfoWindow with another text is treated as a station.
     */
    private static final List<String> LINES = Arrays.asList("RE1", "S5", "S41", "U8", "U2", "M10", "M29");

    /** The vehicle markers shown on the map. */
    private static List<InfoWindow> shown(MapView map) {
        List<InfoWindow> shown = new ArrayList<>();
        // Collects only the visible vehicle markers; markers hidden by the filter stay in the
        // overlay manager but report isVisible() as false.
        for (InfoWindow vehicle : vehicles(map, LINES::contains).keySet()) {
            if (vehicle.isVisible()) {
                shown.add(vehicle);
            }
        }
        return shown;
    }

    /**
     * One level per double tap, 500 ms after each, then 1.5 s more so that the tiles of the final
     * level can load.
     */
    private static void zoomIn(AppDriver driver, MapView map, int levels) throws Exception {
        for (int i = 0; i < levels; i++) {
            doubleTap(map);
            driver.idle(500);
        }
        driver.idle(1_500);
    }

    /** The markers of a line's vehicles with their positions now. */
    private static Map<InfoWindow, GeoPoint> vehicles(MapView map, String line) {
        return vehicles(map, line::equals);
    }

    /**
     * Picks InfoWindow overlays whose text passes the predicate, and stores each with the position
     * that getPosition() returns at the moment of the call.
     */
    private static Map<InfoWindow, GeoPoint> vehicles(MapView map, Predicate<String> lines) {
        Map<InfoWindow, GeoPoint> vehicles = new HashMap<>();
        for (Overlay overlay : map.getOverlayManager()) {
            if (overlay instanceof InfoWindow && lines.test(((InfoWindow) overlay).getText())) {
                vehicles.put((InfoWindow) overlay, ((InfoWindow) overlay).getPosition());
            }
        }
        return vehicles;
    }

    /**
     * Flat-earth approximation using 111,320 m per degree, with longitude shrunk by the cosine of
     * latitude; at 52.52° that is a factor of about 0.608, so 0.01° of longitude is about 677 m.
     */
    private static double metres(GeoPoint a, GeoPoint b) {
        double dy = (a.getLatitude() - b.getLatitude()) * 111_320;
        double dx = (a.getLongitude() - b.getLongitude()) * 111_320 * Math.cos(Math.toRadians(a.getLatitude()));
        return Math.hypot(dx, dy);
    }

    /** The positions of the markers on the map by their text. */
    private static Map<String, String> positions(MapView map) {
        Map<String, String> positions = new HashMap<>();
        for (Overlay overlay : map.getOverlayManager()) {
            if (overlay instanceof InfoWindow) {
                InfoWindow marker = (InfoWindow) overlay;
                // Positions are written as E6 integer degrees, and merge joins markers that share
                // a text with a space, in overlay order.
                positions.merge(marker.getText(), marker.getPosition().getLatitudeE6() + "," + marker.getPosition().getLongitudeE6(), (a, b) -> a + " " + b);
            }
        }
        return positions;
    }

    @Test
    public void networkAndFarePlansListTheirGroupAndOpenOnTiles() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Construction work");
        assertTrue(driver.texts().toString(), driver.texts().contains("Construction work plan"));
        // The construction work list must hold only its own group, without the plans from the
        // network and fare zone lists.
        assertTrue(driver.texts().toString(), !driver.texts().contains("Rail network") && !driver.texts().contains("Fare zones"));
        driver.png("constructionplans");
        driver.tap("Construction work plan");
        MapView works = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        // A frame taken at once is compared with one taken after 1.5 s; if they are equal, no
        // tiles arrived.
        assertNotEquals("the plan shows no tiles", tileColour(driver, works, false), tileColour(driver, works, true));

        driver.drawer("Fare zone maps");
        assertTrue(driver.texts().toString(), driver.texts().contains("Fare zones"));
        assertTrue(driver.texts().toString(), !driver.texts().contains("Rail network"));

        driver.drawer("Network maps");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("Rail network", "Regional network")));
        assertTrue(driver.texts().toString(), !driver.texts().contains("Fare zones"));
        driver.tap("Rail network");
        MapView plan = AppDriver.first(driver.activity().getWindow().getDecorView(), MapView.class);
        assertTrue("no plan on screen: " + driver.texts(), plan != null && plan.isShown());
        // Sampled before the tiles have had time to load, as the baseline for the loaded frame.
        int empty = tileColour(driver, plan, false);
        assertNotEquals("the plan shows no tiles", empty, tileColour(driver, plan, true));
        driver.png("networkplan");
    }

    /** A map-mode toggle given icons and no descriptions builds a button for each icon. */
    @Test
    public void modeToggleWithoutDescriptionsBuildsItsButtons() {
        MultiStateToggleButton toggle = new MultiStateToggleButton(RuntimeEnvironment.getApplication());
        toggle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Descriptions are passed as null, which is the case under test; only the tags of the
        // built buttons are checked.
        toggle.setIcons(Arrays.asList("MAP", "LIST"), Arrays.asList(R.drawable.haf_map_map, R.drawable.haf_map_list), null, 0);
        assertTrue(toggle.findViewWithTag("MAP") != null && toggle.findViewWithTag("LIST") != null);
    }

    /** The colour that most of a patch at the map's centre shows once its tiles have loaded. */
    private static int tileColour(AppDriver driver, MapView map) throws Exception {
        return tileColour(driver, map, true);
    }

    /** The same, before the tiles have loaded when not loaded. */
    private static int tileColour(AppDriver driver, MapView map, boolean loaded) throws Exception {
        // A frame is always captured at once; when loaded is true, a second one is captured after
        // 1.5 s and used instead.
        Bitmap frame = driver.frame();
        if (loaded) {
            driver.idle(1_500);
            frame = driver.frame();
        }
        int[] at = new int[2];
        // The map's offset in the window turns map-relative coordinates into pixel coordinates of
        // the window frame.
        map.getLocationInWindow(at);
        Map<Integer, Integer> counts = new HashMap<>();
        int best = 0;
        // Samples a 20 × 20 patch (400 pixels) down and right of the centre and keeps the colour
        // with the highest count so far; a colour replaces best only when its count strictly
        // exceeds best's.
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                int colour = frame.getPixel(at[0] + map.getWidth() / 2 + x, at[1] + map.getHeight() / 2 + y);
                counts.merge(colour, 1, Integer::sum);
                if (counts.get(colour) > counts.getOrDefault(best, 0)) {
                    best = colour;
                }
            }
        }
        return best;
    }

    /** A finger drags the map by the given pixels and holds still before it lifts, so that the map does not fling. */
    private static void drag(View view, float dx, float dy) {
        // With dx = 300, the five moves step by 60 px at 20 ms intervals; the finger then rests on
        // its end point until 300 ms and lifts at 320 ms, which leaves no velocity for a fling.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        touch(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            touch(view, down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f);
        }
        touch(view, down, down + 300, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, down, down + 320, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** The station marker on screen farthest from any other, so that a tap hits it alone. */
    private static InfoWindow loneMarker(MapView map) {
        // Accepts any text, although markers with a null text are still left out in the overload
        // below.
        return loneMarker(map, text -> true);
    }

    /** The same among the markers whose text is one of the given. */
    private static InfoWindow loneMarker(MapView map, Predicate<String> texts) {
        List<InfoWindow> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlayManager()) {
            if (overlay instanceof InfoWindow && ((InfoWindow) overlay).getText() != null) {
                markers.add((InfoWindow) overlay);
            }
        }
        // At least two markers are required, since a lone marker is defined by its distance to the
        // nearest other one.
        assertTrue("no station markers on the map", markers.size() > 1);
        InfoWindow lone = null;
        double loneDistance = -1;
        for (InfoWindow marker : markers) {
            // For each marker, computes the pixel distance to its nearest neighbour; this is
            // quadratic in the number of markers.
            Point at = map.getProjection().toPoint(marker.getPosition(), null);
            double nearest = Double.MAX_VALUE;
            for (InfoWindow other : markers) {
                Point to = map.getProjection().toPoint(other.getPosition(), null);
                if (other != marker) {
                    nearest = Math.min(nearest, Math.hypot(to.x - at.x, to.y - at.y));
                }
            }
            // Only markers that match the predicate and lie strictly inside the view can be
            // picked, but neighbour distances count every marker with a text, so a nearby station
            // still makes a vehicle less lone.
            if (texts.test(marker.getText()) && at.x > 0 && at.x < map.getWidth() && at.y > 0 && at.y < map.getHeight() && nearest > loneDistance) {
                lone = marker;
                loneDistance = nearest;
            }
        }
        // Null when no matching marker lies within the view.
        return lone;
    }

    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        // A down followed 50 ms later by an up at the same point is read as a single tap.
        touch(view, down, down + 50, MotionEvent.ACTION_UP, x, y);
    }

    private static void doubleTap(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        touch(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down, down + 50, MotionEvent.ACTION_UP, x, y);
        // The second tap starts 150 ms after the first down, inside the gap that counts as a
        // double tap.
        touch(view, down + 150, down + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down + 150, down + 200, MotionEvent.ACTION_UP, x, y);
    }

    /** Two fingers close in from the view's sides to half their distance: the map zooms out a level. */
    private static void pinchOut(View view) {
        long down = SystemClock.uptimeMillis();
        // The fingers start at the centre ± 0.45 of the width, 0.9 of the width apart, and end at
        // ± 0.225, half that distance.
        float half = view.getWidth() * 0.45f;
        // Puts pointer index 1 into the action's pointer-index bits, so the pointer down and up
        // apply to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(view, down, down, MotionEvent.ACTION_DOWN, 1, half);
        fingers(view, down, down + 20, MotionEvent.ACTION_POINTER_DOWN | second, 2, half);
        for (int i = 1; i <= 11; i++) {
            // Eleven moves bring the spread from half down to half / 2, which is reached at i =
            // 11.
            fingers(view, down, down + 20 + 20 * i, MotionEvent.ACTION_MOVE, 2, half - half / 2 * i / 11f);
        }
        fingers(view, down, down + 300, MotionEvent.ACTION_POINTER_UP | second, 2, half / 2);
        fingers(view, down, down + 320, MotionEvent.ACTION_UP, 1, half / 2);
    }

    /** Fingers on the view's middle row, the first the given spread left of its centre, the second as far right. */
    private static void fingers(View view, long downTime, long time, int action, int count, float spread) {
        // Pointer ids run from 0 to count - 1, matching the pointer index that the action bits
        // name.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = view.getWidth() / 2f + (i == 0 ? -spread : spread);
            coords[i].y = view.getHeight() / 2f;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointers come metaState, buttonState, x and y precision of 1, deviceId,
        // edgeFlags, source and flags, all other values being 0.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, after the view has handled it.
        event.recycle();
    }

    private static void touch(View view, long downTime, long time, int action, float x, float y) {
        // A single-pointer event with no meta keys; the coordinates are relative to the view that
        // receives it.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
