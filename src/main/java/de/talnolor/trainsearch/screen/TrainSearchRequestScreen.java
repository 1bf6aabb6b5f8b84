/*
 * Form for entering a train search: a train name or number, an optional stop, date and time
 * options and an optional country filter. A single TrainSearchQuery held in request is the form's
 * state. The package's listeners edit it directly and call updateViews, which writes it back into
 * the widgets. App config read in the constructor decides which sections appear. The inflated view
 * is kept and reused when the fragment view is recreated. startSearch hands the request to a
 * location task, whose SearchCallback opens the overview screen.
 */
package de.talnolor.trainsearch.screen;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.LocationSearchTask;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.datetime.DateTimeSelector;
import de.talnolor.ui.datetime.DateTimeWidget;
import de.talnolor.ui.screens.MyTrainMarker;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.ViewUtils;

public class TrainSearchRequestScreen extends TalnolorFragment implements MyTrainMarker {

    private TextView startInput;
    private TextView stopInput;
    private ImageButton clearStopButton;
    CheckBox countryCheckBox;
    CheckBox dateCheckBox;
    private TextView dateButton;
    CheckBox timeCheckBox;
    private TextView timeButton;
    private TextView timeNowButton;
    /**
     * Date/time widget bound to a specific request object; setRequest replaces it when the request
     * changes after inflation.
     */
    DateTimeSelector suggestPresenter;
    /**
     * Kept across view recreations; null until the first onCreateView.
     */
    private ViewGroup rootView = null;
    /**
     * Edited in place by the listeners in this package; set at construction.
     */
    TrainSearchQuery request;

    boolean dateVisible;
    boolean timeVisible;
    private boolean stopVisible;
    /**
     * Set from config; when true, the start input takes numeric input only.
     */
    private boolean acceptOnlyNumbers;
    /**
     * Configured filter, or null when it is empty or the country option is off; null also hides
     * the country box.
     */
    String uicFilter;
    private OnlineOfflineSearchButton searchButton;
    private TextWatcher startTextWatcher;

    public TrainSearchRequestScreen(AppHost context, TalnolorFragment parentScreen) {
        super(context);
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parentScreen));
        setTitle(context.getContext().getResources().getString(R.string.haf_nav_title_trainsearch));

        AppConfig2 appConfig = AppConfig2.getInstance3();
        stopVisible = appConfig.getBoolean("TRAINSEARCH_STOP_VISIBLE", false);
        dateVisible = appConfig.getBoolean("TRAINSEARCH_DATE_VISIBLE", false);
        timeVisible = appConfig.getBoolean("TRAINSEARCH_TIME_VISIBLE", false);
        uicFilter = appConfig.getString("TRAINSEARCH_UIC_FILTER", "");
        if (uicFilter.length() == 0 || !appConfig.getBoolean("TRAINSEARCH_COUNTRY_VISIBLE", false))
            uicFilter = null;
        acceptOnlyNumbers = appConfig.getBoolean("TRAINSEARCH_NAME_ACCEPT_ONLY_NUMBERS", false);

        // Builds the default request at construction, so listeners and updateViews find one before
        // any setRequest.
        initDefaultRequest();
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first creation inflates the layout and looks up the widgets. Later creations detach
        // the kept view from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_trainsearch_request, container, false);

            startInput = rootView.findViewById(R.id.trainsearch_input_start);
            if (acceptOnlyNumbers && startInput != null) {
                // Numeric keyboard that also allows a sign and a decimal point.
                startInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            stopInput = rootView.findViewById(R.id.trainsearch_input_stop);
            clearStopButton = rootView.findViewById(R.id.trainsearch_button_clear_stop);
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.trainsearch_layout_stop), stopVisible);

            dateCheckBox = rootView.findViewById(R.id.trainsearch_checkbox_date);
            dateButton = rootView.findViewById(R.id.button_date);
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.trainsearch_layout_date), dateVisible);

            timeCheckBox = rootView.findViewById(R.id.trainsearch_checkbox_time);
            timeButton = rootView.findViewById(R.id.button_time);
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.trainsearch_layout_time), timeVisible);

            timeNowButton = rootView.findViewById(R.id.trainsearch_button_time_now);
            // The now button shows only when both the date and time sections are visible.
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.trainsearch_button_time_now), dateVisible && timeVisible);

            // The separator appears only when a date or time section is shown and the country box
            // is shown too.
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.trainsearch_separator_date_time), (dateVisible || timeVisible) && uicFilter != null);

            countryCheckBox = rootView.findViewById(R.id.trainsearch_checkbox_country);
            ViewUtils.setVisibleOrGone(countryCheckBox, uicFilter != null);

            searchButton = rootView.findViewById(R.id.trainsearch_button_search);


            // Created only on first inflation and bound to the request current at that time.
            suggestPresenter = new DateTimeWidget(talnolorContext, this, request);

        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Listeners are attached on every creation, including when the kept view is reused.
        showPanel();
        return rootView;
    }

    private void initDefaultRequest() {
        request = new TrainSearchQuery();
        // The date is a freshly constructed TalnolorDateTime. Exact match is off and backward
        // search is on, so the date box starts checked and the time box unchecked.
        request.setDate(new TalnolorDateTime());
        request.setExactMatch(false);
        request.setSearchBackward(true);
        // The product bitmask from resources is turned into the products field by
        // TextUtils2.reverseBinaryString.
        int defaultTrainMask = getContext().getResources().getInteger(R.integer.haf_default_trainsearch_request_product_bits);
        request.setProductsField(TextUtils2.reverseBinaryString(defaultTrainMask));
    }

    /**
     * Pushes the request into the widgets. The start input and the date and time checkboxes are
     * used without null checks, so onCreateView must have run first. Setting the start text fires
     * StartTextWatcher, which writes the same text back into the request.
     */
    final void updateViews() {
        startInput.setText(request.getTrain());
        // Checkboxes show the inverse of the flags: a checked date box means non-exact matching,
        // and a checked time box means forward search.
        dateCheckBox.setChecked(!request.isExactMatch());
        timeCheckBox.setChecked(!request.isSearchBackward());
        if (dateButton != null) {
            dateButton.setEnabled(dateCheckBox.isChecked());
        }
        if (timeButton != null) {
            timeButton.setEnabled(timeCheckBox.isChecked());
        }
        // The widget is refreshed only when the request has a date.
        if (suggestPresenter != null && request.getDate() != null) {
            suggestPresenter.update();
        }
        if (stopInput != null) {
            // The stop field shows the request's start location name, or empty text when none is
            // set.
            stopInput.setText(request.getStartLocation() != null ? request.getStartLocation().getName() : "");
        }
        if (countryCheckBox != null) {
            // Checked only when a filter is configured and the request currently carries one.
            countryCheckBox.setChecked(uicFilter != null && request.getTrainFilter() != null);
        }
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // Refreshes the form each time pending style is applied, after the base class's work.
        updateViews();
    }

    public void startSearch(boolean tryOnline) {
        // Only a non-empty train text starts a search; otherwise a toast asks for complete input.
        if (getRequest().getTrain().length() > 0) {
            LocationSearchTask task = new LocationSearchTask(getActivity(), talnolorContext.getFragmentStackManager(), talnolorContext.getPermissionHandler(), getRequest(), new SearchCallback(this, tryOnline), this, talnolorContext.getFragmentStackManager().getCurrentTag());
            // The location task runs on its own thread and reports to a SearchCallback carrying
            // the online choice.
            new Thread(task).start();
        } else {
            ViewUtils.showToast(talnolorContext.getContext(), getContext().getString(R.string.haf_incomplete_input), true);
        }
    }

    public TrainSearchQuery getRequest() {
        return request;
    }

    /**
     * Swaps in a new request. Once the view exists, the date widget is rebuilt for it and the form
     * is refreshed; before that, the first onCreateView binds the widget to it.
     */
    public void setRequest(@NonNull TrainSearchQuery request) {
        this.request = request;
        if (rootView != null) {
            suggestPresenter = new DateTimeWidget(talnolorContext, this, this.request);
            updateViews();
        }
    }

    private void showPanel() {
        // One watcher instance is kept for the screen's lifetime.
        if (startTextWatcher == null) {
            startTextWatcher = new StartTextWatcher(this);
        }
        startInput.addTextChangedListener(startTextWatcher);

        // Optional widgets are null-checked; the start input is assumed present.
        if (stopInput != null) {
            stopInput.setOnClickListener(new StopClickListener(this));
        }

        if (clearStopButton != null) {
            clearStopButton.setOnClickListener(new ClearStopClickListener(this));
        }

        if (dateCheckBox != null) {
            dateCheckBox.setOnClickListener(new DateClickListener(this));
        }

        if (timeCheckBox != null) {
            timeCheckBox.setOnClickListener(new TimeClickListener(this));
        }

        if (timeNowButton != null) {
            timeNowButton.setOnClickListener(new TimeNowClickListener(this));
        }

        if (countryCheckBox != null) {
            countryCheckBox.setOnClickListener(new CountryClickListener(this));
        }

        if (searchButton != null) {
            searchButton.setOnSearchListener(new SearchButtonListener(this));
        }
    }

}
