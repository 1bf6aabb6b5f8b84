package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import de.talnolor.android.LocationAdapter;
import de.talnolor.android.StationFinder;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.LocationPermissionRationale;
import de.talnolor.app.permission.PermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Location2;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.hci.client.HciConfig;
import de.talnolor.input.NfcProgressDialog;
import de.talnolor.input.qr.QrInputFactory;
import de.talnolor.input.qr.QrInputHandler;
import de.talnolor.input.source.ExtendedSourceFactory;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.search.SearchAggregator;
import de.talnolor.search.SearchApi;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationRevitalizer;

/**
 * Location search screen, shown embedded when isTablet, as a dialog with the input row in its
 * custom title, or with the input row in the action bar. Picked locations go to params.callback
 * with params.requestCode.
 */
public class LocationSearchFragment extends TalnolorFragment {
    /*
     * view model
     */
    SearchApi viewModel;

    /*
     * ui state
     */

    boolean progressVisible;

    private boolean isTablet;
    /**
     * True only when not isTablet and the config enables action bar input. It decides where the
     * input row is inflated and whether onStart and onStop switch the action bar.
     */
    private boolean useActionBarInput;

    /*
     * searching fields
     */
    CachePolicy positionRequest;
    CancelableRunnable positionCancel;
    /**
     * Id from allocateId, kept so stopPositionUpdates removes the same request it created.
     */
    private int requestId;

    /*
     * params
     */
    final SearchParams params;
    /**
     * Built once per fragment. The list click handler, the observers and the position callbacks
     * all write into it.
     */
    final LocationAdapter resultsAdapter;

    /*
     * dialog ui
     */
    private AlertDialog dialog;

    /*
     * layout
     */
    ViewGroup rootView;
    private ViewGroup actionBarView;
    EditText inputField;
    ImageButton clearButton;
    ImageButton voiceButton;

    View progressView;

    /**
     * params is the builder's own object, not a copy, so setters called on the builder later still
     * change this fragment.
     */
    LocationSearchFragment(@NonNull LocationSearchBuilder builder) {
        /*
         * keep intent arguments
         */
        params = builder.params;
        resultsAdapter = builder.options.build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // initTabletMode must run before initActionBarInput, because initActionBarInput reads
        // isTablet to compute useActionBarInput. applyEmbeddedMode reads isTablet too.
        setHost(params.fragment);
        initTabletMode();
        initActionBarInput();
        applyEmbeddedMode();
    }

    private void setHost(TalnolorFragment host) {
        setActionListener(new FragmentResultListener(this, host));
    }

    private void initTabletMode() {
        isTablet = ContextUtils.trackingFlag;
    }

    private void initActionBarInput() {
        useActionBarInput = !isTablet && AppConfig2.getInstance3().isEnableInputInActionbar();
    }

    private void applyEmbeddedMode() {
        if (isTablet) {
            /*
             * hide the title in embedded mode
             */
            setTitle(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * create view model
         */
        createViewModel(params.compact, params.query);

        /*
         * leave if dialog
         */
        if (dialog != null) {
            // In dialog mode onCreateDialog already handed rootView to the dialog, so no view is
            // returned here.
            return null;
        }

        // A rootView kept from an earlier call is reused. It must leave its old parent first,
        // because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            /*
             * inflate the root view
             */
            inflateLayout(inflater, container);
            inflateInputView(inflater);
            findProgressView();

        } else {
            /*
             * detach from parent
             */
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        /*
         * returning rootView useful if isn't DialogFragment
         */
        return rootView;
    }

    /**
     * Online search follows the offline preference and offline search follows the config.
     * params.query only reaches the SearchAggregator constructor.
     */
    private void createViewModel(boolean compact, String query) {
        viewModel = new SearchAggregator(getContext(), !AppPreferences.getInstance().isOffline(), AppConfig2.getInstance3().isOfflineSearchUsable(), compact, query);
        viewModel.getResults().observe(this, new LocationResultObserver(this));
        viewModel.getSuggestion().observe(this, new QueryObserver(this));
        viewModel.getLoading().observe(this, new LoadingObserver(this));
        // The input always starts the view model from an empty query, whatever params.query holds.
        viewModel.setQuery("");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /*
         * inflate the root view
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // No parent is passed here; the dialog becomes the parent through setView.
        inflateLayout(inflater, null);

        // Keeps the dialog at its full available height, however few results are listed.
        rootView.setMinimumHeight(Integer.MAX_VALUE);

        /*
         * create the dialog with the root view
         * custom title allows a text edit
         */
        dialog = new AlertDialog.Builder(getContext())
                .setView(rootView)
                .setCustomTitle(createDialogTitle())
                .setOnKeyListener(new BackKeyListener(this))
                .create();

        // Kept in dialog. A non-null dialog is what switches onCreateView and clearWindowFlags
        // into dialog mode.
        return dialog;
    }

    /**
     * Also resolves progressView, which falls back to actionBarView when rootView has none.
     */
    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        /*
         * inflate the root view
         */
        rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_location_search, container, false);

        /*
         * setup the panel list view
         */
        setupResultList();

        /*
         * find progressview
         */
        findProgressView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupResultList() {
        /*
         * setup the location list view
         */
        ListView panel = rootView.findViewById(R.id.list_location_results);
        panel.setAdapter(resultsAdapter);
        // Dividers follow a resource flag, so a style can drop them without code changes.
        if (!getContext().getResources().getBoolean(R.bool.haf_dividers_enabled)) {
            panel.setDivider(null);
        }
        // Any touch on the list hides the keyboard. The listener does not consume the event, so
        // scrolling and item clicks still work.
        panel.setOnTouchListener(new TouchHideKeyboardListener(this));
        panel.setOnItemClickListener(new ResultClickListener(this));
    }

    /*
     * setup the input text view
     */

    private void inflateInputView(LayoutInflater inflater) {
        /*
         * inflate the view with the input fields
         */
        ViewGroup container = inflateInputContainer(inflater);

        /*
         * setup text input edittext
         */
        setupInputViews(container);
    }

    /**
     * Order matters: the edit text stub must be inflated before the input field is looked up, and
     * the field must exist before the ime options are set.
     */
    private void setupInputViews(ViewGroup container) {
        /*
         * setup the edittext view stub
         */
        setupEditTextStub(container);

        /*
         * setup the input field view
         */
        setupInputField(container);

        /*
         * set the ime options
         */
        setImeOptions();

        /*
         * setup buttons
         */
        setupButtons(container);
    }

    @SuppressLint("InflateParams")
    private ViewGroup inflateInputContainer(LayoutInflater inflater) {
        if (!useActionBarInput) {
            /*
             * inflate view inside the root view
             */
            View mContainer = rootView.findViewById(R.id.stub_location_input);
            // After its first inflate the stub is replaced in the tree, and a ViewStub can be
            // inflated only once. The check keeps a second call from inflating again.
            if (mContainer instanceof ViewStub) {
                ViewStub stub = (ViewStub) mContainer;
                stub.setLayoutResource(R.layout.haf_screen_location_search_input);
                stub.inflate();
            }
            // The input row lives inside rootView, so all later lookups search rootView.
            return rootView;
        } else {
            /*
             * inflate view for inclusion in the actionbar
             */
            actionBarView = (ViewGroup) inflater.inflate(R.layout.haf_screen_location_search_input, null);
            // Not attached here; setActionBarMode places it in the action bar during onStart.
            return actionBarView;
        }
    }

    private void setupEditTextStub(ViewGroup container) {
        ViewStub stub = container.findViewById(R.id.stub_location_edittext);
        // Tablet and action bar mode share the app bar edit text. Only the plain on-screen mode
        // uses the other layout.
        stub.setLayoutResource((isTablet || useActionBarInput) ?
                                        R.layout.haf_screen_location_search_edittext_appbar : R.layout.haf_screen_location_search_edittext_onscreen);
        stub.inflate();
    }

    private void setupInputField(ViewGroup aContainer) {
        /*
         * get the view
         */
        inputField = aContainer.findViewById(R.id.input_location_name);

        /*
         * set initial text
         */
        if (params.text != null) {
            inputField.setText(params.text);
            // The whole initial text is selected, so the first keystroke replaces it.
            inputField.setSelection(0, params.text.length());
        }

        /*
         * set the hint text
         */
        if (params.hint != null) {
            inputField.setHint(params.hint);
        }

        // Both watchers fire on every change, including setText from the initial text and the
        // clear button. The query is updated first, then the buttons are refreshed.
        inputField.addTextChangedListener(new QueryTextWatcher(this));
        inputField.addTextChangedListener(new ViewUpdateWatcher(this));
        inputField.setOnEditorActionListener(new SearchEditorListener(this));
    }

    private void setImeOptions() {
        if (inputField != null) {
            // setImeDone gives a go action on the keyboard; otherwise it shows a search action.
            inputField.setImeOptions(params.imeDone ? EditorInfo.IME_ACTION_GO :
                                             EditorInfo.IME_ACTION_SEARCH);
        }
    }

    void updateQuery(String query) {
        /*
         * post the query to the adapter and viewmodel
         */
        viewModel.setQuery(query);
        // View model and adapter always get the same text, so the adapter's search text matches
        // the running search.
        resultsAdapter.setFilter(query);
    }

    private void setupButtons(ViewGroup container) {
        /*
         * find the clear button
         */
        clearButton = container.findViewById(R.id.button_location_clear);

        /*
         * add a click listener for the clear button
         */
        if (clearButton != null) {
            // Layouts without a clear button are allowed.
            clearButton.setOnClickListener(new ClearClickListener(this));
        }

        /*
         * find the voice button
         */
        voiceButton = container.findViewById(R.id.button_location_voice);

        /*
         * add a click listener for the voice button
         */
        if (voiceButton != null) {
            // Layouts without a voice button are allowed; UpdateViewsRunnable2 decides whether it
            // is shown.
            voiceButton.setOnClickListener(new SearchButtonClickListener(this));
        }
    }

    /*
     * setup the progressview
     */

    private void findProgressView() {
        progressView = rootView.findViewById(R.id.progress_location_loading);
        // Found inside rootView in on-screen mode, otherwise in the action bar input row.
        if (progressView == null && actionBarView != null) {
            /*
             * fall back to the action bar input view
             */
            progressView = actionBarView.findViewById(R.id.progress_location_loading);
        }
    }

    /*
     * setup the title view
     */

    private ViewGroup createDialogTitle() {
        /*
         * create a new dialog factory
         */
        DialogFactory factory = new DialogFactory(getContext(), this);

        /*
         * inflate the view with the input fields
         */
        ViewGroup inputView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_screen_location_search_input, factory.createToolbar(), false);

        /*
         * setup the dialog with input
         */
        ViewGroup dialogView = factory.addView(inputView).build();

        /*
         * setup the input fields of the custom title
         */
        setupInputViews(inputView);

        /*
         * return the dialog view
         */
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Flags are cleared before the focus request below, so the keyboard can appear in dialog
        // mode.
        clearWindowFlags();

        // Only in action bar mode; onStop switches the action bar back.
        if (useActionBarInput) {
            setActionBarMode(true);
        }

        updateViews();
        // Focus is requested only for an enabled field.
        focusInputIfEnabled();
        startPositionUpdates();
    }

    /**
     * Two-step tracking: a one-shot requestLocation first, then PositionCallback registers
     * positionRequest for continuous updates. The first continuous fix cancels the one-shot
     * request.
     */
    private void startPositionUpdates() {
        /*
         * location direction will be shown
         */
        if (AppConfig2.getInstance3().getBoolean("LOCATION_DIRECTION_SHOW", false)) {
            // Without an already granted permission nothing starts. This method never asks for the
            // permission.
            if (new FineLocationPermission(getContext()).isGranted()) {
                /*
                 * stop a running task
                 */
                stopPositionUpdates();

                /*
                 * fetch the service
                 */
                LocationService locationService = LocationServiceFactory.getService(getContext());

                /*
                 * create a new request id
                 */
                requestId = locationService.allocateId();

                /*
                 * create a new position request
                 */
                positionRequest = new CachePolicy(new PositionListener(this)).setRetries(30000);

                /*
                 * request the current position once
                 */
                positionCancel = locationService.requestLocation(new PositionCallback(this, locationService));
            }
        }
    }

    /**
     * Does something only once startPositionUpdates has created a request; it cancels that request
     * and frees the id.
     */
    private void stopPositionUpdates() {
        /*
         * if there was a position request
         */
        if (positionRequest != null) {
            /*
             * fetch the service
             */
            LocationService locationService = LocationServiceFactory.getService(getContext());

            /*
             * cancel a running task
             */
            if (positionCancel != null) {
                positionCancel.cancel();
                positionCancel = null;
            }
            locationService.removeLocationTracker(positionRequest);

            /*
             * remove the request
             */
            locationService.removeRequest(requestId);
        }
    }

    private void clearWindowFlags() {
        // getWindow can return null before the dialog's window exists, hence both checks.
        if (dialog != null && dialog.getWindow() != null) {
            /*
             * allow the keyboard to be shown for the dialog
             */
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Posted, so watchers and observers can call it at any point; the buttons are changed on the
     * main thread.
     */
    final void updateViews() {
        /*
         * queue the runnable on the main thread
         */
        postOnMainThread(new UpdateViewsRunnable2(this));
    }

    /**
     * Order: reset an empty query, request a position for the search, then the one-time permission
     * prompt, whose grant starts the position request again.
     */
    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        TrackingManager.trackScreen(getActivity(), "locationsearch-main");

        /*
         * force loading when query is empty
         */
        resetQueryIfEmpty();

        /*
         * start a new position request
         */
        startPositionRequest();

        /*
         * ask once for the location permission
         */
        showPermissionDialogIfNeeded();
    }

    private void showPermissionDialogIfNeeded() {

        KeyValueStore store = StorageManager.open("locationsearchscreenstore");
        // The key is written before asking, so the prompt appears at most once even when it is
        // dismissed. While position search is off nothing is written, so the prompt can still
        // appear once it is enabled.
        if (!store.containsKey("shownpermissiondialog")) {
            if (isPositionSearchEnabled()) {
                store.putString2("shownpermissiondialog", "1");
                PermissionChecker mLocationFinePermission = new FineLocationPermission(getContext());
                if (!mLocationFinePermission.isGranted()) {
                    new PermissionRequester(this, mLocationFinePermission, new LocationPermissionRationale(getContext()), new PermissionCallback(this)).start();
                }
            }
        }
    }

    private boolean isPositionSearchEnabled() {
        // Needs HCI version 1.18 or higher; the config switch defaults to on.
        return HciConfig.getHciVersion() >= 1.18 &&  AppConfig2.getInstance3().getBoolean("LOCATION_SEARCH_WITH_POSITION", true);
    }

    private void resetQueryIfEmpty() {
        // Whitespace-only input counts as empty and becomes an empty query. For example, "  "
        // searches with "".
        if (inputField.getText().toString().trim().length() == 0) {
            updateQuery("");
        }
    }

    private void focusInputIfEnabled() {
        if (inputField.isEnabled()) {
            /*
             * focus the input field after the activity is visible
             */
            focusInputDelayed();
        }
    }

    final void startPositionRequest() {

        // Same gate as the permission prompt, so no request is added while position search is off.
        if (!isPositionSearchEnabled()) {
            return;
        }
        /*
         * start a new position request
         */
        LocationServiceFactory.getService(getContext())
                .addLocationTracker(new CachePolicy(new SearchResultListener(this)).setTimeout(10000L));
    }

    @Override
    public void markPaused() {
        // super runs first, then the keyboard is hidden via rootView.
        super.markPaused();

        /*
         * hide keyboard
         */
        ContextUtils.hideKeyboard(getContext(), rootView);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Restores the normal title that onStart replaced with the input row.
        if (useActionBarInput) {
            setActionBarMode(false);
        }

        // Position updates run only between onStart and onStop.
        stopPositionUpdates();
    }

    final boolean hasSpeechRecognizer() {
        /*
         * search whether the package has an intent for speech-recognition
         */
        if (AppConfig2.getInstance3().isSpeechSearchEnabled()) {
            // Speech search needs the config switch and at least one activity that handles the
            // recognize intent; otherwise the voice button stays hidden.
            return !getContext().getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
        }
        return false;
    }

    /*
     * setup the actionbar
     */

    private void setActionBarMode(boolean enabled) {
        /*
         * fetch the action bar
         */
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // The cast assumes an AppCompatActivity host. Without a support action bar nothing
        // changes.
        if (actionBar == null) {
            return;
        }

        // The custom view is set only when it differs. The row is detached from any earlier parent
        // first, as a view can have only one parent.
        if (actionBar.getCustomView() != actionBarView) {
            /*
             * remove the input view from its previous parent
             */
            if (actionBarView.getParent() != null) {
                ((ViewGroup) actionBarView.getParent()).removeView(actionBarView);
            }

            /*
             * add the new location view to the actionbar
             */
            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        /*
         * show the actionbar as required
         */
        actionBar.setDisplayShowCustomEnabled(enabled);
        // Disabling hides the custom view but keeps it set, so the next enable only toggles
        // visibility.
        actionBar.setDisplayShowTitleEnabled(!enabled);
    }

    /**
     * Focus and keyboard follow 200 ms later through FocusInputRunnable, once the screen is shown.
     */
    private void focusInputDelayed() {
        /*
         * queue a focus-runnable
         */
        inputField.postDelayed(new FocusInputRunnable(this), 200L);
    }

    /**
     * The runnable reads progressVisible when it runs 100 ms later, so quick toggles within that
     * delay collapse to the last value.
     */
    void setProgressVisible(boolean visible) {
        /*
         * mark visibility
         */
        progressVisible = visible;

        /*
         * queue a runnable
         */
        new Handler(Looper.getMainLooper()).postDelayed(new ShowProgressRunnable(this), 100L);
    }

    void onLocationSelected(@NonNull Location2 location) {
        // A location needing a nearby search always opens the nearby screen and returns. Type 98
        // goes straight to the callback. Any other location may be refreshed by
        // LocationRevitalizer when the callback is a StationFinder and the config allows it.
        if (!location.isInactive() && location.getType() != 98) {
            if (params.callback instanceof StationFinder && AppConfig2.getInstance3().getBoolean("HISTORY_EOS_UPDATE_LOCATION", true)) {
                LocationRevitalizer eosProvider = new LocationRevitalizer();
                location = eosProvider.revitalizeLocation(location, getContext(), true);
            }
        } else if (location.isInactive()) {
            // The nearby screen reports back through SelectedLocationCallback, which calls this
            // method again with the picked location.
            selectLocation(location, new SelectedLocationCallback(this), 0);
            return;
        }

        params.callback.onResult(location, params.requestCode);
    }

    final void showSuggestionDialog() {
        /*
         * create a new dialog
         * callback on selected entry
         * initialize it
         */
        NfcProgressDialog dialog = new NfcProgressDialog(talnolorContext, new SelectedLocationCallback(this), 0);
        // The picked entry comes back through SelectedLocationCallback, as from the nearby screen.
        dialog.show();
    }

    final void showInputDialog() {
        QrInputHandler factory = QrInputFactory.create(getContext(), this,
                                                    ExtendedSourceFactory.create(getContext(), new SelectedLocationCallback(this), 0));
        factory.show2();
    }

    final void showCalendarSelection() {
        /*
         * create a new calendar screen
         */
        CalendarScreen calendarScreen = new CalendarScreen(this, params.callback, params.requestCode);

        // Same flag as isTablet. In that mode the calendar is shown without this screen as its
        // back target.
        if (ContextUtils.trackingFlag) {
            requireNavigator().pushFragmentAt(calendarScreen, null, 7);
        } else {
            requireNavigator().pushFragmentAt(calendarScreen, this, 7);
        }
    }

    /**
     * backType is handed on to the nearby screen; the request code given there is always 0.
     */
    final void selectLocation(@NonNull Location2 location, ResultListener callback, int backType) {
        /*
         * create the nearby stations screen
         */
        NearbyLocationsFragment nearbyFragment = new NearbyLocationsFragment(talnolorContext, this);

        /*
         * set the search params
         */
        nearbyFragment.setSearchParams(location, callback, 0, backType, "");

        /*
         * show the nearby stations fragment
         */
        talnolorContext.getFragmentStackManager().pushFragmentAt(nearbyFragment, this, 7);
    }

    /**
     * The result callback is registered before the activity starts, so the speech result always
     * finds a listener.
     */
    final void startVoiceSearch() {
        /*
         * add the result callback first
         */
        addResultListener(new SpeechResultListener(this));

        /*
         * create intent
         */
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        /*
         * add extra options to allow for some "results"
         */
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        /*
         * fire an intent with a request code
         */
        startActivityForResult(intent, 9022);
    }

    final void showMapSelection() {
        /*
         * create a new map screen
         */
        ExpandableMapScreen mapScreen = new ExpandableMapScreen(talnolorContext, this, false);

        /*
         * setup the callback
         */
        mapScreen.setSelectionContext(params.callback, 100, 200, 300);

        /*
         * set the title
         */
        mapScreen.setTitle(getContext().getString(R.string.haf_location_search_map));

        /*
         * launch the map screen
         */
        requireNavigator().pushFragmentAt(mapScreen, this, 7);
    }

    @Override
    public boolean isMapEnabled() {
        // Always true for this screen.
        return true;
    }
}
