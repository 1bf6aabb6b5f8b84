/*
 * Adds menu entries to the options screen and acts on them by identity. The unlabeled entry closes
 * the screen through the owner's accept logic. The reset entry replaces the edited request with a
 * fresh one.
 */
package de.talnolor.ui.stationtable.screen;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class OptionsMenuListener implements MenuActionListener {
    final StationTableOptionsFragment owner;
    private final MenuEntry emptyItem;
    private MenuEntry resetItem;

    public OptionsMenuListener(StationTableOptionsFragment owner) {
        this.owner = owner;
        // onMenuAction compares entries by reference, so this exact instance must be the one added
        // to the owner.
        emptyItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        resetItem = new MenuEntry(owner.getContext().getString(R.string.haf_reset), MenuEntry.ACTION_TYPE_9, 2);

        owner.addMenuEntry(emptyItem);

        // The reset entry is always built but only added when request-option reset is enabled;
        // when it is not added, onMenuAction never receives it.
        if (AppConfig2.getInstance3().isEnableRequestOptionsReset()) {
            owner.addMenuEntry(resetItem);
        }

    }

    @Override
    public void onMenuAction(MenuEntry actionEntry, TalnolorFragment screen) {
        if (actionEntry == emptyItem) {
            owner.acceptChanges();
        } else if (actionEntry == resetItem) {
            // reset all request options to defaults
            StationBoardRequest currentRequest = owner.optionsController.getRequest();
            // Keeps start, date and direction. Every other option takes the constructor's
            // default.
            StationBoardRequest emptyRequest = new StationBoardRequest(currentRequest.getStartLocation(), currentRequest.getDate(), currentRequest.isChecked());
            // Only the controller's working request changes here; the fragment's listener keeps
            // its request until applyOptions runs.
            owner.optionsController.setRequestParams(emptyRequest);
        }
    }
}
