package de.talnolor.maps.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonParseException;
import de.talnolor.maps.mobilitymap.LocationGroupDeserializer;
import de.talnolor.maps.pojo.LocationGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * A map screen finds its configuration by name in the raw map configurations (main, then
 * preview, then picker); unset flags take their defaults, and an unknown name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MapConfigTest {

    @Test
    public void findsThePickerMapInTheLastConfigurationFileWithDefaults() {
        Context context = RuntimeEnvironment.getApplication();

        MapConfig config = MapConfig.getInstance(context, "picker");

        assertEquals("picker", config.getName());
        assertTrue(config.isLocationSearchEnabled());
        assertTrue(config.isCurrentPositionEnabled());
        assertFalse(config.isTiltEnabled());
        assertFalse(config.isAugmentedRealityEnabled());
    }

    @Test
    public void refusesAMapNameThatNoConfigurationHolds() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            MapConfig.getInstance(context, "no-such-map");
            fail("an unknown map name must be refused");
        } catch (JsonParseException expected) {
            assertTrue(expected.getMessage().contains("no-such-map"));
        }
    }

    @Test
    public void aGroupReferenceWithoutItsDefinitionReadsAsNoGroup() {
        // Registered as MapConfig registers it, with no group defined under the referenced id.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(LocationGroup.class, new LocationGroupDeserializer(new HashMap<>()));

        assertNull(builder.create().fromJson("{\"id\":\"stations\"}", LocationGroup.class));
    }
}
