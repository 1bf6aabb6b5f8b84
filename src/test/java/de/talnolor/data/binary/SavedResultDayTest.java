package de.talnolor.data.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.talnolor.data.TalnolorDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A saved result asked for a date (as FetchP2WResultTask does) dates every connection that runs
 * on that day by its validity bits; a connection that does not run then keeps its first day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedResultDayTest {

    private static final int START_DAY = 10000;

    @Test
    public void askedDateIsSetOnConnectionsRunningThatDay() throws Exception {
        byte[] d = new byte[120];
        putShort(d, 0, 5);               // data version
        putShort(d, 0x1e, 2);            // two connections
        putInt(d, 32, 100);              // validity bitfields
        putShort(d, 0x28, START_DAY);
        putShort(d, 42, START_DAY + 6);
        putShort(d, 0x4a, 0);            // connection 0: bitfield at 100, no sections
        putShort(d, 0x4a + 12, 8);       // connection 1: bitfield at 108
        putShort(d, 102, 0);             // period starts at day 0, one byte of days
        putShort(d, 104, 1);
        d[106] = (byte) 0x60;            // runs on days 1 and 2
        putShort(d, 110, 0);
        putShort(d, 112, 1);
        d[114] = (byte) 0x80;            // runs on day 0 only

        BinaryConnectionAdapter adapter = new BinaryConnectionAdapter(new BinaryDataReader(d), 4);
        assertEquals(2, adapter.getCount());

        assertTrue(adapter.matchesDate(TalnolorDateTime.fromDayNumber(START_DAY + 2)));
        assertEquals(START_DAY + 2, adapter.getConnection(0).getStart().getDaysSince1980());
        assertEquals(START_DAY, adapter.getConnection(1).getStart().getDaysSince1980());

        assertFalse(adapter.matchesDate(TalnolorDateTime.fromDayNumber(START_DAY + 5)));
    }

    private static void putShort(byte[] d, int offs, int v) {
        d[offs] = (byte) v;
        d[offs + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] d, int offs, int v) {
        putShort(d, offs, v);
        putShort(d, offs + 2, v >> 16);
    }
}
