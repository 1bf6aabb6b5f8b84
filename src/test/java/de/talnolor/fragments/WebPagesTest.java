/*
 * Opens each listed drawer entry in turn and checks the activity title. It also checks that the
 * loaded page contains the expected h1 heading, then saves a screenshot of the last page shown.
 */
package de.talnolor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, each web page that the drawer lists opens under its title and shows the
 * stand-in's page of the address its setting names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class WebPagesTest {

    @Test
    public void eachDrawerPageShowsItsPage() throws Exception {
        AppDriver driver = AppDriver.start();
        String[][] pages = {
                {"FAQ", "Frequently asked questions"},
                {"Information", "About this app", "Info"},
                {"Punctuality", "Traffic situation"},
                {"Service status", "Service status"},
                {"Disruptions", "Disruptions"},
                {"Ticket information", "Tickets and fares"},
                {"Tours", "Tours"},
                {"Current information", "Current information"},
        };
        for (String[] page : pages) {
            driver.drawer(page[0]);
            // A row of three entries names the title when it differs from the drawer label;
            // otherwise the label is the expected title. For example, "Information" expects
            // "Info", while "FAQ" expects "FAQ".
            assertEquals(page[page.length == 3 ? 2 : 0], driver.activity().getTitle().toString());
            assertTrue(page[0] + ": " + driver.webPage(), driver.webPage().contains("<h1>" + page[1] + "</h1>"));
        }
        driver.png("web-page");
    }
}
