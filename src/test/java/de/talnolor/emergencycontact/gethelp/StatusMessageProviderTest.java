package de.talnolor.emergencycontact.gethelp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The get-help message that is shown and sent by SMS carries the position, its accuracy and the
 * battery level, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusMessageProviderTest {

    @Test
    public void messageCarriesPositionAccuracyAndBatteryInOrder() {
        StatusMessageProvider provider = new StatusMessageProvider(RuntimeEnvironment.getApplication());

        String message = provider.formatMessage("52.52012, 13.40495", 35, 81).toString();

        int position = message.indexOf("52.52012, 13.40495");
        int accuracy = message.indexOf("35");
        int battery = message.indexOf("81");
        assertTrue(message, position >= 0);
        assertTrue(message, accuracy > position);
        assertTrue(message, battery > accuracy);
    }
}
