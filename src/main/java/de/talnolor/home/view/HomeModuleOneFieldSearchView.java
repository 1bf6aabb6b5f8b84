/*
 * Provides a single-field search on the home screen, with optional search, voice and clear
 * buttons, each wired to a listener that wraps this view. search() takes the current text, runs a
 * SearchRequestLoader on a new thread and hides the keyboard. The last found location is kept in
 * location. setup must supply app before isVoiceInputAvailable is called, because it reads app's
 * context.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityHost;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;

/**
 * UI element for a search input field on the homescreen
 */
public class HomeModuleOneFieldSearchView extends HomeModuleView implements LocationCallback {

    EditText searchInput;
    View voiceButton;
    View clearButton;

    AppHost app;
    boolean instantSearch; // if true, the search button is hidden

    @Nullable
    ActivityHost listener;

    GeoPoint location;

    public HomeModuleOneFieldSearchView(Context context) {
        super(context);
        init();
    }

    public HomeModuleOneFieldSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleOneFieldSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateContent(R.layout.haf_view_home_module_one_field_search);
        // Read per instance and true by default; when it is true the search button is hidden.
        instantSearch = AppConfig2.getInstance3().getBoolean("HOME_MODULE_ONE_FIELD_SEARCH_INSTANT_SEARCH", true);

        // searchInput is used without a null check, so the layout must contain it; the buttons are
        // optional.
        searchInput = contentView.findViewById(R.id.input_view);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnClickListener(new SearchTrackingClickListener(this));

        View buttonSearch = contentView.findViewById(R.id.button_search);
        if (buttonSearch != null) {
            buttonSearch.setVisibility(instantSearch ? View.GONE : View.VISIBLE);
            // The click listener is attached even when the button is hidden.
            buttonSearch.setOnClickListener(new SearchTextClickListener(this));
        }

        voiceButton = contentView.findViewById(R.id.button_location_voice);
        if (voiceButton != null) {
            voiceButton.setOnClickListener(new VoiceInputClickListener(this));
        }

        clearButton = contentView.findViewById(R.id.button_location_clear);
        if (clearButton != null) {
            clearButton.setOnClickListener(new SearchClearClickListener(this));
        }
    }

    public void setup(AppHost app, @NonNull ActivityHost listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onLocationFound(LocationFix locationFix, LocationResult2 result2, boolean force) {
        if (result2 == LocationResult2.FOUND) {
            // Results other than FOUND leave the previous location in place.
            location = locationFix.getLatLon();
        }
    }

    final void search() {
        // The text is read on the calling thread before the loader thread starts.
        new Thread(new SearchRequestLoader(this, searchInput.getText().toString())).start();
        hideKeyboard();
    }

    private void hideKeyboard() {
        final InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left as it is.
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void updateButtons() {
        // Posting to the main thread lets text watchers and loaders call this from any thread.
        ContextUtils.runOnMainThread(new SearchClearButtonUpdater(this));
    }

    final boolean isVoiceInputAvailable() {
        PackageManager pm = app.getContext().getPackageManager();
        // Returns true when at least one installed activity handles the speech-recognition intent.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return !activities.isEmpty();
    }
}
