/*
 * Sets the voice and clear buttons from the current input. Voice shows only with a speech
 * recognizer and empty text. Clear shows when voice is hidden or absent, enabled only for text:
 * empty field with recognizer gives voice shown, clear gone; "Ber" gives voice gone, clear shown
 * and enabled.
 */
package de.talnolor.ui.screens;

import android.view.View;
import de.talnolor.utils.ViewUtils;

class UpdateViewsRunnable2 implements Runnable {

    final LocationSearchFragment fragment;

    UpdateViewsRunnable2(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        /*
         * show the voice button only for an empty query
         */
        if (fragment.inputField != null) {
            boolean enableVoice = fragment.hasSpeechRecognizer() && fragment.inputField.getText().length() == 0;
            ViewUtils.setVisibleOrGone(fragment.voiceButton, enableVoice);
        }

        if (fragment.clearButton != null) {
            // Clear depends on the visibility just set above, so the two steps must keep this
            // order.
            boolean clearVisible = fragment.voiceButton == null || fragment.voiceButton.getVisibility() != View.VISIBLE;
            if (clearVisible) {
                boolean clearEnabled = fragment.inputField.getText().length() > 0;
                fragment.clearButton.setVisibility(View.VISIBLE);
                fragment.clearButton.setEnabled(clearEnabled);
            } else {
                fragment.clearButton.setVisibility(View.GONE);
            }
        }
    }
}
