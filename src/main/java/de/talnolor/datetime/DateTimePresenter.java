package de.talnolor.datetime;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestParams;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.ui.option.OptionView;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.ui.datetime.DateTimeSelector;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ThreadUtils;

/**
 * Binds a DateTimeProxy (the date) and an OptionHolder (checked means departure) to the date/time
 * text of the fragment's view. All drawing goes through DateTimeTextUpdater.
 */
public class DateTimePresenter implements DateTimeSelector, OptionView {

    final RequestParams request;

    boolean departureEnabled = true;
    boolean arrivalEnabled = true;
    boolean shortFormat = true;

    Context context;
    TextView dateTimeText;
    View view;
    AppHost app;
    TalnolorFragment viewProvider;
    DateTimeProxy dateTimeModel;
    OptionHolder departureArrivalMode;

    DateTimePresenter(DateTimePresenterBuilder builder) {
        // The model is dereferenced unguarded by getDate, setDate and the text updater, and the
        // mode holder by isChecked, setChecked, the text updater and the click and selection
        // listeners. app must also be non-null because its context is read below.
        if(builder.dateTimeModel == null) {
            throw new IllegalArgumentException("no null proxy allowed");
        }
        if(builder.departureArrivalMode == null) {
            throw new IllegalArgumentException("no null mode holder allowed");
        }
        this.app = builder.app;
        this.context = this.app.getContext();
        this.viewProvider = builder.viewProvider;
        this.dateTimeModel = builder.dateTimeModel;
        this.departureArrivalMode = builder.departureArrivalMode;
        this.shortFormat = builder.shortFormat;
        this.request = builder.request;

        // Views are not looked up here. The posted updater finds them once the fragment has a
        // view.
        update();
    }

    /**
     * Specify whether departure or arrival is enabled. At least one must be checked, if both are
     * unchecked, an IllegalArgumentException will be thrown.
     */
    public void setDepartureArrivalEnabled(boolean enableDeparture, boolean enableArrival) {
        if(!enableDeparture && !enableArrival) {
            throw new IllegalArgumentException("At least departure or arrival must be enabled");
        }
        // These flags are only handed to the picker screen when the text is clicked.
        this.departureEnabled = enableDeparture;
        this.arrivalEnabled = enableArrival;
    }

    @Override
    public TalnolorDateTime getDate() {
        return dateTimeModel.getDate();
    }

    @Override
    public void setDate(TalnolorDateTime date) {
        // A null date means "now". With REQUEST_NOW_SETS_NOW_MODE false (default true), a new
        // TalnolorDateTime() is stored instead, so the text shows a concrete date rather than the "now"
        // wording.
        if (date == null && !AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            dateTimeModel.setDate(new TalnolorDateTime());
        } else {
            dateTimeModel.setDate(date);
        }
        update();
    }

    @Override
    public boolean isChecked() {
        return departureArrivalMode.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only on a real change, which avoids needless main-thread posts.
        if (departureArrivalMode.isChecked() != checked) {
            departureArrivalMode.setChecked(checked);
            update();
        }
    }

    /*
      UI
     */

    @Override
    public void update() {
        // View access is always posted through runOnMainThread, never done inline.
        ThreadUtils.runOnMainThread(new DateTimeTextUpdater(this));
    }

    /**
     * Finds the relevant views in the {@link #view} from {@link #viewProvider}
     */
    final void findViews() {
        view = viewProvider.getView();
        // The fragment view may not exist yet. dateTimeText then stays null and nothing is drawn,
        // and the next update retries because view is still null.
        if(view != null) {
            dateTimeText = (TextView) view.findViewById(R.id.button_datetime);
        }

        if(dateTimeText != null) {
            // This runs only while view was null, so normally one listener is attached per found
            // view.
            dateTimeText.setOnClickListener(new DateTimeClickListener(this));
        }
    }

    @Override
    public void setDateTimeEnabled(boolean enabled) {
        if(dateTimeText != null) {
            dateTimeText.setEnabled(enabled);
        }
    }
}
