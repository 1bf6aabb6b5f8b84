package de.talnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDateTime;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An inter-app query link names its origin by S (SADR=1 makes it an address, SID its id) and its
 * time by date D.M.YY and time H:M; the origin is left for a later search to refine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterAppUriParserTest {

    @Test
    public void queryLinkGivesOriginAndTime() {
        Uri uri = Uri.parse("talnolor://query?S=Alexanderplatz&SID=A%3D1%40L%3D900100003&SADR=1"
                + "&SPOI=1&Z=&date=5.3.24&time=7:09");
        InterAppUriParser parser = new InterAppUriParser(null, null, null, uri);

        HashMap<String, String> q = UrlIntentHandler.parseQueryParams(uri);
        assertTrue(q.containsKey("Z"));
        assertNull(q.get("Z"));

        Location2 origin = parser.parseOrigin(RuntimeEnvironment.application, q);
        assertEquals("Alexanderplatz", origin.getName());
        assertEquals(2, origin.getType());
        assertEquals("A=1@L=900100003", origin.getPathLabel());
        assertTrue(origin.isInactive());

        TalnolorDateTime dt = parser.parseDateTime(q);
        assertEquals(5, dt.getField(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, dt.getField(Calendar.MONTH));
        assertEquals(2024, dt.getField(Calendar.YEAR));
        assertEquals(7, dt.getField(Calendar.HOUR_OF_DAY));
        assertEquals(9, dt.getField(Calendar.MINUTE));
    }
}
