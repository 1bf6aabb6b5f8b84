package de.talnolor.home.view;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts speech recognition; SpeechResultListener puts the recognised text into the search field.
 */
class VoiceInputClickListener implements View.OnClickListener {
    final HomeModuleOneFieldSearchView searchView;

    VoiceInputClickListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void onClick(View view) {
        searchView.trackPressed();
        // Without a host no result could be received, so nothing is started.
        if (searchView.listener == null) {
            return;
        }
        searchView.listener.addResultListener(new SpeechResultListener(searchView));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // SpeechResultListener accepts only request code 9022.
        searchView.listener.startActivityForResult(intent, 9022);
    }
}
