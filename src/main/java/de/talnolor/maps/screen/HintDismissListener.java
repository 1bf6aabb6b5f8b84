/*
 * When the live map hint dialog exits with a non-positive result, stores its don't-show-again flag
 * so the hint stays hidden later; the index is not used.
 */
package de.talnolor.maps.screen;

import de.talnolor.main.ItemController;

class HintDismissListener implements ItemController {

    final LiveMapHintDialog hint;

    HintDismissListener(LiveMapHintDialog hint) {
        this.hint = hint;
    }

    @Override
    public void handleExit(boolean positive, int index) {
        if (!positive) {
            hint.saveDontShowAgain();
        }
    }
}
