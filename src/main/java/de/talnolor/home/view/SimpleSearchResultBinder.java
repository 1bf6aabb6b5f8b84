package de.talnolor.home.view;

import android.support.annotation.NonNull;
import android.widget.TextView;

import de.talnolor.data.Location2;
import de.talnolor.location.lookup.WeakResultCallback;

/**
 * Custom callback that binds the location name as the text for the target view
 */
class SimpleSearchResultBinder extends WeakResultCallback<TextView> {

    final HomeModuleSimpleSearchView searchView;

    /**
     * Binds the result to the given text view and notifies the search view.
     */
    SimpleSearchResultBinder(HomeModuleSimpleSearchView searchView, TextView text) {
        super(text);
        this.searchView = searchView;
    }

    @Override
    protected void handleResult(@NonNull TextView text, @NonNull Location2 location2) {
        text.setText(location2.getName());

        // Runs after the name is set, so the descriptions match the new text.
        searchView.updateContentDescriptions();
    }

}
