package de.talnolor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The location search job as the location search screen runs it: the online search provider
 * starts the app's location search (LocationRequestBuilder, HciClient, HciLocationConverter)
 * against the stand-in timetable server and hands its suggestions on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchJobTest {

    @Test
    public void suggestsStationsAndAddressesForTypedNames() throws Exception {
        AppDriver driver = AppDriver.start();
        OnlineSearch search = new OnlineSearch(driver.activity(), false, null);

        List<String> alex = suggestions(driver, search, "alexander");
        assertEquals("S+U Alexanderplatz", alex.get(0));
        assertTrue(suggestions(driver, search, "Schonhauser").contains("S+U Schönhauser Allee"));
        assertEquals("Karl-Marx-Allee 33, 10178 Berlin", suggestions(driver, search, "karl-marx 33").get(0));
        assertTrue(suggestions(driver, search, "Atlantis").isEmpty());
    }

    private static List<String> suggestions(AppDriver driver, OnlineSearch search, String typed) throws Exception {
        search.setQuery(typed);
        driver.idle(2_500);
        List<String> names = new ArrayList<>();
        for (SearchResult result : search.getResults().getValue()) {
            assertTrue(result.location.getName(), !result.location.isInactive());
            names.add(result.location.getName());
        }
        return names;
    }
}
