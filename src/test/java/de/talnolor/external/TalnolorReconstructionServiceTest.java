package de.talnolor.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import de.talnolor.data.favorites.Favorites;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The exported reconstruction service, started by another app through the manifest's remove action:
 * remove clears only the service's own "order_saves" store (which only the unwritten save would
 * fill), so it runs to its end and leaves the connections that the user saved in the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class TalnolorReconstructionServiceTest {

    @Test
    public void removeFromAnotherAppRunsAndKeepsTheSavedConnection() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.details("Alexanderplatz", "S+U Alexanderplatz", "Ostkreuz", "S Ostkreuz");
        driver.tap("Save");
        driver.tap("OK");
        assertEquals(1, Favorites.getStoredConnections().size());
        String saved = Favorites.getStoredConnections().get(0).getKey();

        Context context = RuntimeEnvironment.getApplication();
        // A saved connection's key, then an unknown one (the service reads no extra of its own).
        for (String key : new String[] {saved, "no such connection"}) {
            Intent remove = new Intent("de.talnolor.reconstruction.action.remove").setPackage(context.getPackageName());
            ResolveInfo found = context.getPackageManager().resolveService(remove, 0);
            assertTrue("the remove action reaches no exported service", found != null && found.serviceInfo.exported);
            // The host creates the service and starts it with the other app's intent.
            Service service = AppDriver.runService(remove.setComponent(
                    new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name)).putExtra("key", key));
            for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(20);
            }
            assertTrue("remove did not run to its end for " + key, shadowOf(service).isStoppedBySelf());
            assertEquals(saved, Favorites.getStoredConnections().get(0).getKey());
        }
    }
}
