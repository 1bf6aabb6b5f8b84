/*
 * Shows a hint dialog for the live map unless the live map turns it off or the user has declined
 * it before. The decline is stored as the string "true" in a storage area and key that share one
 * name. HintDismissListener writes it when the dialog exits with a non-positive result.
 */
package de.talnolor.maps.screen;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.cache.StorageManager;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.ui.screens.MessageDialog;

public class LiveMapHintDialog {

    private AppHost context;

    private LiveMap liveMap;

    public LiveMapHintDialog(AppHost context, LiveMap liveMap) {
        this.context = context;
        this.liveMap = liveMap;
    }

    public void showHintIfNeeded() {
        if (shouldShowHint()) {
            String title = context.getContext().getResources().getString(R.string.haf_hint);
            String text = context.getContext().getResources().getString(
                    R.string.haf_livemap_dialog_hint);
            String positive = context.getContext().getResources().getString(
                    R.string.haf_livemap_dialog_show_again);
            String negative = context.getContext().getResources().getString(
                    R.string.haf_livemap_dialog_dont_show_again);
            HintDismissListener listener = new HintDismissListener(this);
            MessageDialog dialog =
                    new MessageDialog(context.getContext(), listener, title, text, 0, positive,
                            negative);
            dialog.show();
        }
    }

    private boolean shouldShowHint() {
        // A null live map never shows the hint; the stored flag is read on each call, so a saved
        // decline takes effect the next time.
        return liveMap != null && liveMap.getShowDialogHint() && !isDontShowAgain();
    }

    private boolean isDontShowAgain() {
        // Any stored value other than exactly "true", including no value, lets the hint show.
        return "true".equals(StorageManager.open("livemaphintdontshowagain").get(
                "livemaphintdontshowagain"));
    }

    final void saveDontShowAgain() {
        StorageManager.open("livemaphintdontshowagain").put("livemaphintdontshowagain", "true");
    }

}
