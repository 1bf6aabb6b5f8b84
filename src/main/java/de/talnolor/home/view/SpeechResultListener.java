/*
 * One-shot listener for voice input results. It unregisters itself on the first result it
 * receives, even for other request codes. For request code 9022 with an OK result, it puts the
 * first recognised phrase into the search field and, when instant search is on, fires the search
 * editor action.
 */
package de.talnolor.home.view;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;

import de.talnolor.app.ActivityResultListener;

import java.util.List;

class SpeechResultListener implements ActivityResultListener {
    final HomeModuleOneFieldSearchView searchView;

    SpeechResultListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (searchView.listener != null) {
            searchView.listener.removeResultListener(this);
        }
        if (requestCode == 9022 && resultCode == Activity.RESULT_OK) {
            List results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty results list leaves the field unchanged.
            if (!results.isEmpty()) {
                searchView.searchInput.setText((CharSequence) results.get(0));
                if (searchView.instantSearch) {
                    // Going through onEditorAction sends the search through the field's editor
                    // action listener instead of calling search directly.
                    searchView.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
            }
        }
    }
}
