package de.talnolor.ui.planner.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.main.AppDriver;
import de.talnolor.tariff.TariffFragment;
import de.talnolor.ui.screens.JourneyDetailsFragment;
import de.talnolor.ui.view.OverviewRealtimeView;
import de.talnolor.ui.view.ViaInputView;
import de.talnolor.utils.BarGraphCalculator;
import de.talnolor.utils.BarGraphInput;
import de.talnolor.utils.RouteDiagramSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Trip planning from the drawer's trip planner against the stand-in timetable server: the
 * connections it computes, earlier and later ones, a connection's details, its train's journey
 * with the stops, the fares, connections that arrive by a time picked in the date dialog and those
 * that leave after it, and a via set in the options that changes the connections.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlanningTest {

    @Test
    public void plansPagesOpensDetailsJourneyAndFaresAndSearchesVia() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "alexander", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "alexander", "S+U Alexanderplatz");
        driver.tap("Search");
        driver.idle(1_000);
        assertEquals("Start and destination are the same.", ShadowToast.getTextOfLatestToast());

        driver.pick(R.id.input_target, "zoolog", "S+U Zoologischer Garten");
        search(driver);
        int found = rows(driver);
        assertTrue(driver.texts().toString(), found > 0 && driver.texts().contains("Changes: 0"));
        driver.tap("Later");
        int withLater = rows(driver);
        assertTrue(withLater > found);
        driver.tap("Earlier");
        assertTrue(rows(driver) > withLater);

        driver.tap("S-Bahn Berlin");
        assertTrue(driver.app().getCurrentFragment() instanceof LifecycleHelper);
        driver.tap("11 min, 3 stops");
        assertTrue(driver.app().getCurrentFragment() instanceof JourneyDetailsFragment);
        // The whole run of the S5, from before the trip's start on.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("S Ostkreuz", "S+U Friedrichstraße")));
        back(driver);
        back(driver);
        assertTrue(driver.app().getCurrentFragment() instanceof ConnectionOverviewScreen);
        driver.tap("3.20 EUR");
        assertTrue(driver.app().getCurrentFragment() instanceof TariffFragment);
        assertTrue(driver.texts().containsAll(Arrays.asList("Single ticket", "3.20 EUR", "Day ticket", "8.80 EUR")));

        back(driver);
        back(driver);
        // Tomorrow 09:00 as the arrival time, picked in the date dialog: none arrives later; as the
        // departure time: none leaves earlier.
        driver.activity().findViewById(R.id.button_datetime).performClick();
        driver.idle(500);
        driver.tap("Next day");
        TimePicker time = driver.window().findViewById(R.id.picker_time);
        time.setHour(9);
        time.setMinute(0);
        driver.tap("Arrival");
        driver.tap("OK");
        search(driver);
        List<String> arrivals = times(driver, 2);
        assertTrue(arrivals.toString(), !arrivals.isEmpty() && arrivals.stream().allMatch(t -> t.compareTo("09:00") <= 0));
        back(driver);
        driver.activity().findViewById(R.id.button_datetime).performClick();
        driver.idle(500);
        driver.tap("Departure");
        driver.tap("OK");
        search(driver);
        List<String> departures = times(driver, 3);
        assertTrue(departures.toString(), !departures.isEmpty() && departures.stream().allMatch(t -> t.compareTo("09:00") >= 0));

        back(driver);
        driver.tap("Options");
        driver.tap("Via");
        driver.type("ostkreuz");
        driver.tap("S Ostkreuz");
        back(driver);
        assertTrue(driver.texts().contains("Options: Via S Ostkreuz"));
        search(driver);
        assertTrue(driver.texts().toString(), rows(driver) > 0 && !driver.texts().contains("Changes: 0"));
    }

    /** Current position as the start, chosen before the device has a fix, is filled in when the fix comes. */
    @Test
    public void startAtAPositionThatComesLater() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.activity().findViewById(R.id.input_start).performClick();
        driver.idle(1_000);
        driver.tap("Current position");
        driver.idle(1_000);
        AppDriver.position(52.5219, 13.4132);
        driver.idle(3_000);
        assertTrue(driver.texts().toString(), driver.texts().contains("Position 52.5219, 13.4132"));
    }

    /** A direct connection's bar graph, narrower than the shared minimum section width, still gets its one width. */
    @Test
    public void barGraphOfOneSectionNarrowerThanTheMinimumWidth() {
        BarGraphInput oneSection = new BarGraphInput() {
            public int getSectionCount() { return 1; }
            public int getDuration(int index) { return 11; }
            public int getMinSectionWidth() { return 150; }
            public int getInnerWidth(int index) { return 0; }
            public int getLineWidth(int index) { return 0; }
            public int getTotalWidth() { return 100; }
            public int getMinTotalDuration() { return 11; }
        };
        int[] widths = new BarGraphCalculator(oneSection, RouteDiagramSettings.getInstance()).calculate();
        assertEquals(1, widths.length);
    }

    /** A via row whose layout sets its title and hint shows them. */
    @Test
    public void viaRowShowsTheTitleAndHintItsLayoutSets() {
        ViaInputView via = new ViaInputView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.viaTitle, "Stop over").addAttribute(R.attr.viaHint, "Stop over at").build());
        assertEquals("Stop over", via.getTitle());
        assertEquals("Stop over at", ((TextView) via.findViewById(R.id.input_via)).getHint().toString());
    }

    /** A connection whose one train does not leave (its departure is cancelled) is marked cancelled in the overview. */
    @Test
    public void overviewMarksAConnectionWithACancelledDepartureCancelled() {
        Leg cancelledDeparture = proxy(Leg.class, "isRealtime", true);
        Leg arrival = proxy(Leg.class);
        JourneySection section = proxy(JourneySection.class, "getDeparture", cancelledDeparture, "getArrival", arrival);
        Connection2 connection = proxy(Connection2.class, "getLegCount", 1, "getSection", section,
                "getProblemState", TalnolorDataTypes.ProblemState.NOINFO, "getAlternatives", TalnolorDataTypes.Alternatives.NO_ALTERNATIVE,
                "getChangeRating", TalnolorDataTypes.ChangeRating.NO_INFO);
        OverviewRealtimeView view = new OverviewRealtimeView(RuntimeEnvironment.getApplication());
        view.setConnection(connection);
        TextView cancelled = view.findViewById(R.id.text_canceled);
        assertEquals(View.VISIBLE, cancelled.getVisibility());
        assertEquals("Cancelled", cancelled.getText().toString());
    }

    /** An object of the type that answers the named methods with the values after them, and others with 0, false or null. */
    private static <T> T proxy(Class<T> type, Object... answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }

    /**
     * A combined planner, searched twice from its request on top: the result screen of the first
     * search, replaced by that of the second, no longer drives the combined screen's interval button.
     */
    @Test
    public void combinedPlannerLetsGoOfTheResultScreenItReplaces() throws Exception {
        AppDriver driver = AppDriver.start();
        CombinedResultFragment combined = new CombinedResultFragment(driver.app(), null, PlannerFactory.createScreen(driver.app(), null, null));
        ConnectionOverviewScreen first = PlannerFactory.createScreen(driver.app(), null, null);
        combined.setHost(first);
        ConnectionOverviewScreen second = PlannerFactory.createScreen(driver.app(), null, null);
        combined.setHost(second);
        assertFalse(first.getFooterLoading().hasObservers() || first.getHeaderLoading().hasObservers());
        assertTrue(second.getFooterLoading().hasObservers() && second.getHeaderLoading().hasObservers());
    }

    /** A kids' trip's details, opened, left and opened again, then refreshed offline: one toast tells of it. */
    @Test
    public void kidsTripDetailsOpenedTwiceToastAFailedRefreshOnce() throws Exception {
        AppDriver.position(52.5219, 13.4132);
        AppDriver driver = AppDriver.start();
        driver.drawer("Kids' mode");
        driver.tap("Done");
        driver.drawer("Kids' trips");
        driver.tap("Edit favorites");
        driver.tap("Add a destination");
        driver.type("School");
        driver.tap("Choose a place");
        driver.type("Friedrich");
        driver.tap("S+U Friedrichstraße");
        driver.tap("Save");
        back(driver);
        driver.tap("School");
        driver.idle(2_000);
        driver.tap("Take S+U Alexanderplatz");
        back(driver);
        driver.tap("Take S+U Alexanderplatz");
        shadowOf(driver.activity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The pull on the details, as the layout hands it on.
        SwipeRefreshLayout pull = driver.app().getCurrentFragment().getView().findViewById(R.id.swipe_refresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        driver.idle(1_000);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static void search(AppDriver driver) throws Exception {
        driver.tap("Search");
        driver.idle(3_000);
        assertTrue(driver.app().getCurrentFragment() instanceof ConnectionOverviewScreen);
    }

    private static void back(AppDriver driver) throws Exception {
        driver.activity().onBackPressed();
        driver.idle(1_000);
    }

    /** A time of each connection shown: the text that many places before its changes (2: arrival, 3: departure). */
    private static List<String> times(AppDriver driver, int before) {
        List<String> texts = driver.texts();
        List<String> times = new ArrayList<>();
        for (int i = before; i < texts.size(); i++) {
            if (texts.get(i).matches("Changes: \\d+")) {
                times.add(texts.get(i - before));
            }
        }
        return times;
    }

    /** The connections shown: each row tells its changes. */
    private static int rows(AppDriver driver) {
        int rows = 0;
        for (String text : driver.texts()) {
            rows += text.matches("Changes: \\d+") ? 1 : 0;
        }
        return rows;
    }
}
