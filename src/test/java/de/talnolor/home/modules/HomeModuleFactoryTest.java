/*
 * Checks that HomeModuleFactory.createModules turns configured module names into entries in the
 * order given, drops names it does not recognise, and gives each entry its type and tracking name.
 */
package de.talnolor.home.modules;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import de.talnolor.home.HomeModuleEntry;
import de.talnolor.home.HomeModuleType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeModuleFactoryTest {

    @Test
    public void unknownModulesAreSkippedAndTheConfiguredOrderIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        List<HomeModuleEntry> modules = HomeModuleFactory.createModules(context,
                Arrays.asList("MAP", "NO_SUCH_MODULE", "map", "TAKE_ME", "MAP"));

        // Five names give three entries: "NO_SUCH_MODULE" and the lower-case "map" are both
        // dropped, so names must match exactly, while the repeated "MAP" is kept.
        assertEquals(3, modules.size());
        assertEquals(HomeModuleType.MAP, modules.get(0).getType());
        assertEquals("map", modules.get(0).getTrackingName());
        assertEquals(HomeModuleType.TAKE_ME, modules.get(1).getType());
        assertEquals("takemethere", modules.get(1).getTrackingName());
        assertEquals(HomeModuleType.MAP, modules.get(2).getType());
    }
}
