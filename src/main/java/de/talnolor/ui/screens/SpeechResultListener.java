/*
 * Receives the speech recognition result for LocationSearchFragment and puts the top match into
 * its input field.
 */
package de.talnolor.ui.screens;

import android.content.Intent;
import android.speech.RecognizerIntent;

import de.talnolor.app.ActivityResultListener;

import java.util.List;

class SpeechResultListener implements ActivityResultListener {
    final LocationSearchFragment screen;

    SpeechResultListener(LocationSearchFragment locationSearchFragment) {
        this.screen = locationSearchFragment;
    }

    @Override // de.talnolor.app.ActivityResultListener
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unregisters itself first, so it handles exactly one activity result, even one for a
        // different request code.
        this.screen.removeResultListener(this);
        // Only request code 9022 with resultCode -1, which is Activity.RESULT_OK, is used.
        if (requestCode == 9022 && resultCode == -1) {
            List<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer lists its matches best first, so the first is taken; an empty list
            // leaves the field unchanged.
            if (!matches.isEmpty()) {
                this.screen.inputField.setText(matches.get(0));
            }
        }
    }
}
