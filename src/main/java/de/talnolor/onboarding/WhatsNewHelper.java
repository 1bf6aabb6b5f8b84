/*
 * Decides once per what's-new id whether the what's-new dialog should appear, keeping the last
 * seen id in the "firststart" store. Nothing is shown unless the feature is enabled and a URL is
 * configured.
 */
package de.talnolor.onboarding;

import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

public class WhatsNewHelper {
    private static final String WHATSNEW_SHOWN = "whatsNewShown";

    private static boolean enabled = true;

    public static boolean showWhatsNewIfNeeded(boolean justMark) {
        if (AppConfig2.getInstance3().isWhatsNewEnabled() &&
                !TextUtils.isEmpty(AppConfig2.getInstance3().getWhatsNewUrl())) {
            KeyValueStore store = StorageManager.open("firststart");

            // Records the current id as seen without showing anything, so a later call with the
            // same id returns false.
            if (justMark) {
                store.putString(WHATSNEW_SHOWN, AppConfig2.getInstance3().getWhatsNewId());
                return false;
            }

            // Shows when no id is stored or the stored id differs; the id is saved before
            // returning true, so it appears at most once per id.
            boolean show = !store.containsKey(WHATSNEW_SHOWN) ||
                    !store.get(WHATSNEW_SHOWN).equals(AppConfig2.getInstance3().getWhatsNewId());
            if (show) {
                store.putString(WHATSNEW_SHOWN, AppConfig2.getInstance3().getWhatsNewId());
                return true;
            }
        }
        return false;
    }
}
