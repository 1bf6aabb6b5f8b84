/*
 * Round-trips one fully populated location through its stored string form. The test builds a
 * Location2 with a type, an address and a product line whose stats are parsed from JSON,
 * serializes it and reads it back with parse2. It then checks equality, each field set above and
 * the product's bounds.
 */
package de.talnolor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import de.talnolor.data.json.LineJson;
import de.talnolor.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stored requests, favourites and the history keep their locations as the string that
 * Location2.serialize() writes; reading it back must give the same place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationStorageTest {

    @Test
    public void storedLocationReadsBackAsTheSamePlace() {
        Location2 station = new Location2("Alexanderplatz", 900100003, 52521481, 13411267);
        station.setType(1);
        station.setAddress("Alexanderplatz, Berlin");
        // The product's stats object becomes the line's AreaBounds. Its himText is read back as
        // the upper-left name and its rtText as the lower-right name, as the last two asserts
        // check.
        station.addProduct(new LineJson(new JsonParser().parse("{\"name\":\"S5\",\"cls\":1,\"stats\":"
                + "{\"jCnt\":40,\"jOnt\":30,\"jCncl\":1,\"pOnt\":75,\"himText\":\"Works\",\"rtText\":\"Late\"}}").getAsJsonObject()));

        String stored = station.serialize();
        Location2 back = Location2.parse2("Alexanderplatz", stored);

        assertNotNull(back);
        assertEquals(station, back);
        assertEquals(1, back.getType());
        assertEquals(52521481, back.getLatitude());
        assertEquals(13411267, back.getLongitude());
        assertEquals(900100003, back.getIdNumber());
        assertEquals("Alexanderplatz, Berlin", back.getAddress());
        AreaBounds stats = back.getProducts().get(0).getBounds();
        assertEquals("Works", stats.getUpperLeftName());
        assertEquals("Late", stats.getLowerRightName());
    }
}
