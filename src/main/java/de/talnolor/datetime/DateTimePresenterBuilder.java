package de.talnolor.datetime;

import de.talnolor.app.AppHost;
import de.talnolor.data.request.RequestParams;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.fragments.TalnolorFragment;

/**
 * The presenter constructor reads these package-private fields directly. The date model and the
 * departure/arrival mode holder are required, and build throws IllegalArgumentException without
 * either. The shortFormat default here (false) overrides the presenter's own default.
 */
public class DateTimePresenterBuilder {
    final AppHost app;
    TalnolorFragment viewProvider;

    DateTimeProxy dateTimeModel;
    OptionHolder departureArrivalMode;

    RequestParams request = null;
    boolean shortFormat = false;

    public DateTimePresenterBuilder(AppHost app) {
        this.app = app;
    }

    public DateTimePresenterBuilder setViewProvider(TalnolorFragment viewProvider) {
        this.viewProvider = viewProvider;
        return this;
    }

    public DateTimePresenterBuilder setDateTimeModel(DateTimeProxy dateTime) {
        this.dateTimeModel = dateTime;
        return this;
    }

    public DateTimePresenterBuilder setDepartureArrivalMode(OptionHolder departureArrivalMode) {
        this.departureArrivalMode = departureArrivalMode;
        return this;
    }

    public DateTimePresenterBuilder setRequest(RequestParams request) {
        this.request = request;
        return this;
    }

    public DateTimePresenterBuilder setShortFormat(boolean shortFormat) {
        this.shortFormat = shortFormat;
        return this;
    }

    /**
     * Each call creates a new presenter, which immediately posts a first update.
     */
    public DateTimePresenter build() {
        return new DateTimePresenter(this);
    }
}
