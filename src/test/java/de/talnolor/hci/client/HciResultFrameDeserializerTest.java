/*
 * Parses one fixed server answer with a Gson that has HciResultFrameDeserializer registered for
 * HCIServiceResultFrame and its subtypes, then checks each of the three frames. LocMatch and
 * ServerInfo must come back as their own result classes with their nested values read.
 * FeedbackStore keeps its method and error but has no result.
 */
package de.talnolor.hci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.hci.model.HCICoreError;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_LocMatch;
import de.talnolor.hci.model.HCIServiceResult_ServerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A server answer holds one frame per request; the result class of each frame is picked from
 * the frame's method name. A method without a result class keeps its frame, with no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HciResultFrameDeserializerTest {

    private static final String ANSWER = "{\"ver\":\"1.16\",\"err\":\"OK\",\"svcResL\":["
            + "{\"meth\":\"LocMatch\",\"err\":\"OK\",\"res\":{\"match\":{\"locL\":[{\"name\":\"Alexanderplatz\",\"type\":\"S\"}]}}},"
            + "{\"meth\":\"FeedbackStore\",\"err\":\"FAIL\",\"errTxt\":\"no\",\"res\":{}},"
            + "{\"meth\":\"ServerInfo\",\"err\":\"OK\",\"res\":{\"propL\":[{\"k\":\"A\",\"v\":\"1\"}]}}]}";

    @Test
    public void eachFrameIsReadAsTheResultOfItsMethod() {
        // registered the way GsonFactory and HciClient register it
        Gson gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(HCIServiceResultFrame.class, new HciResultFrameDeserializer())
                .create();

        // The registered hierarchy adapter decodes the frames nested in svcResL, so the top-level
        // call only names HCIResult.
        HCIResult result = gson.fromJson(ANSWER, HCIResult.class);

        assertEquals(HCICoreError.OK, result.getErr());
        // Frames keep the order of svcResL, so the indices below address them in the order written
        // in ANSWER.
        assertEquals(3, result.getSvcResL().size());

        HCIServiceResultFrame match = result.getSvcResL().get(0);
        assertEquals(HCIServiceMethod.LOC_MATCH, match.getMeth());
        assertTrue(match.getRes() instanceof HCIServiceResult_LocMatch);
        assertEquals("Alexanderplatz",
                ((HCIServiceResult_LocMatch) match.getRes()).getMatch().getLocL().get(0).getName());

        HCIServiceResultFrame feedback = result.getSvcResL().get(1);
        assertEquals(HCIServiceMethod.FEEDBACK_STORE, feedback.getMeth());
        assertEquals(HCIServiceError.FAIL, feedback.getErr());
        // The result is null even though the JSON gives an empty object for res, while meth and
        // err are still read.
        assertNull(feedback.getRes());

        HCIServiceResultFrame info = result.getSvcResL().get(2);
        assertTrue(info.getRes() instanceof HCIServiceResult_ServerInfo);
        assertEquals("1", ((HCIServiceResult_ServerInfo) info.getRes()).getPropL().get(0).getV());
    }
}
