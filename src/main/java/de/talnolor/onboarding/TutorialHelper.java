package de.talnolor.onboarding;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

public class TutorialHelper {

    private static final String TUTORIAL_SHOWN = "tutorialShown";

    /**
     * Returns true at most once per TUTORIAL_ID, because a true result stores that id. With
     * justMark false, TUTORIAL_IGNORE_APP_UPDATE makes it return false without storing anything.
     */
    public static boolean showTutorialIfNeeded(boolean justMark) {
        KeyValueStore store = StorageManager.open("firststart");

        // check if tutorial is enabled
        boolean show = AppConfig2.getInstance3().getBoolean("TUTORIAL_ENABLED", false);

        // optionally skip the tutorial after an app update
        if (!justMark && AppConfig2.getInstance3().getBoolean("TUTORIAL_IGNORE_APP_UPDATE", false)) {
            show = false;
        }

        // check if tutorial with this id is already shown
        if (store.containsKey(TUTORIAL_SHOWN) && store.get(TUTORIAL_SHOWN).equals(AppConfig2.getInstance3().getString("TUTORIAL_ID", "1"))) {
            show = false;
        }

        if (show) {
            store.putString(TUTORIAL_SHOWN, AppConfig2.getInstance3().getString("TUTORIAL_ID", "1"));
            return true;
        }
        else {
            return false;
        }
    }
}
