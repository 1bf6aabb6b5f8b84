/*
 * Checks the fallback in AvatarProvider. A name that is not in kidsapp_avatars resolves to the
 * same resource as the array's first entry, and that first entry is also the default avatar.
 */
package de.talnolor.planner.kidsapp.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.talnolor.android.sbahnberlin.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarProviderTest {

    @Test
    public void unknownAvatarNameFallsBackToTheFirstBuiltInAvatar() {
        Context context = RuntimeEnvironment.getApplication();
        AvatarProvider provider = new AvatarProvider(context);
        String firstName = context.getResources().getStringArray(R.array.kidsapp_avatars)[0];

        int firstId = provider.getAvatarResourceId(firstName);
        // A nonzero id shows the first name resolves to a real resource, so the equality below
        // cannot pass just because both lookups give 0.
        assertNotEquals(0, firstId);
        assertEquals(firstId, provider.getAvatarResourceId("no_such_avatar"));
        assertEquals(firstName, provider.getDefaultAvatar().getName());
    }
}
