/*
 * Initialises the app configuration from the application context, then checks three start values.
 * It then goes over every property in the two raw files whose value holds "://". Each such value
 * must name the local host, and AppConfig must return the same value for its key.
 */
package de.talnolor.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The configuration shipped in res/raw is what the app starts with: the start stack is the home
 * screen, booleans are read from 0/1, and every server address points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShippedConfigTest {

    @Test
    public void shippedConfigurationStartsOnHomeAndOnlyTalksToThisMachine() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before any value is read through AppConfig.getInstance(), so the reads below see
        // the loaded configuration.
        AppConfig2.init(context);

        // Each fallback differs from the expected value ("" against "home", true against false,
        // false against true), so a missing key fails its assert instead of passing on the
        // default.
        assertEquals("home", AppConfig.getInstance().getString("MAIN_STACK", ""));
        assertFalse(AppConfig.getInstance().getBoolean("SHOW_SPLASH", true));
        assertTrue(AppConfig.getInstance().getBoolean("USE_NAVIGATION_DRAWER", false));

        int addresses = 0;
        for (String file : new String[]{"haf_config_base", "haf_config"}) {
            for (Map.Entry<String, String> entry : ContextUtils.loadRawProperties(context, file).entrySet()) {
                if (entry.getValue().contains("://")) {
                    addresses++;
                    String host = Uri.parse(entry.getValue()).getHost();
                    assertTrue(entry.getKey() + " points at " + host,
                            "127.0.0.1".equals(host) || "localhost".equals(host));
                    // getStringOrNull() returns one value per key, so a key set to different
                    // values in the two files fails here for one of them.
                    assertEquals(entry.getValue(), AppConfig.getInstance().getStringOrNull(entry.getKey()));
                }
            }
        }
        // Without this, the test would pass while checking nothing if no entry held "://".
        assertTrue(addresses > 0);
    }
}
