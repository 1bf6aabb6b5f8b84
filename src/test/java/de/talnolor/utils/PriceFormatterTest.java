/*
 * PriceFormatter.formatPrice takes the amount in hundredths: 1250 becomes 12.50 followed by the
 * code, and a null code leaves the bare number.
 */
package de.talnolor.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceFormatterTest {

    @Test
    public void priceInHundredthsGetsTheCurrencyCodeWhenNoTemplateExists() {
        // The US locale fixes the decimal separator as a dot.
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("12.50 XYZ", PriceFormatter.formatPrice(context, 1250, "XYZ"));
        assertEquals("3.00", PriceFormatter.formatPrice(context, 300, null));
    }
}
