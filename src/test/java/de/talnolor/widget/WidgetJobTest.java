package de.talnolor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import de.talnolor.android.TalnolorWidgetProvider;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider;
import de.talnolor.widget.services.TalnolorStationWidgetProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Widgets from the start: after a departure board and a trip search, the launcher places a station
 * widget and a connection widget as their provider info in the manifest says (layout, settings
 * screen); each settings screen offers what was searched, and the chosen station's departures and
 * the chosen connection fill the widget's views from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void stationAndConnectionWidgetsShowWhatWasSearched() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Departures");
        driver.pick(R.id.input_station, "alexander", "S+U Alexanderplatz");
        driver.tap("Search");
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "alexander", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "ostkreuz", "S Ostkreuz");
        driver.tap("Search");

        assertEquals("de.talnolor.main.TalnolorApp", settingsOf(TalnolorWidgetProvider.class).getStringExtra("activity"));

        List<String> station = place(TalnolorStationWidgetProvider.class, "S+U Alexanderplatz");
        assertEquals("S+U Alexanderplatz", station.get(0));
        List<String> connection = place(TalnolorConnectionWidgetProvider.class, "S Ostkreuz");
        assertEquals("S+U Alexanderplatz\nS Ostkreuz", connection.get(0));
        assertTrue(connection.toString(), connection.contains("S5"));
        assertTrue(station.toString(), station.contains("→"));
    }

    /**
     * The launcher's part: places a widget of the provider with the initial layout of its provider
     * info and opens its settings screen; the user picks the entry. Returns the widget's texts.
     */
    private static List<String> place(Class<? extends AppWidgetProvider> provider, String entry) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent info = settingsOf(provider);
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        int id = shadowOf(widgets).createWidget(provider, info.getIntExtra("layout", 0));
        AppDriver settings = AppDriver.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(context, info.getStringExtra("activity")).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        settings.tap(entry);
        settings.idle(3_000);
        assertTrue(settings.activity().isFinishing());
        return AppDriver.texts(shadowOf(widgets).getViewFor(id));
    }

    /** The settings activity and initial layout that the provider's info in the manifest names. */
    private static Intent settingsOf(Class<? extends AppWidgetProvider> provider) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packages = context.getPackageManager();
        XmlResourceParser xml = packages.getReceiverInfo(new ComponentName(context, provider), PackageManager.GET_META_DATA)
                .loadXmlMetaData(packages, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (!"appwidget-provider".equals(xml.getName())) {
            xml.next();
        }
        return new Intent().putExtra("activity", xml.getAttributeValue(ANDROID, "configure"))
                .putExtra("layout", xml.getAttributeResourceValue(ANDROID, "initialLayout", 0));
    }
}
