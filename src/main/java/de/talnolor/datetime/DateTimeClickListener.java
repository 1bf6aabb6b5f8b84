package de.talnolor.datetime;

import android.view.View;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.DateTimePickerDialog;

/**
 * Opens the picker seeded with the model date and the current mode. A null ("now") date is
 * replaced by a new TalnolorDateTime() only for the picker, not in the model.
 */
class DateTimeClickListener implements View.OnClickListener {
    final DateTimePresenter presenter;

    DateTimeClickListener(DateTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("date-time-picker", new TrackingParam[0]);

        DateTimePickerDialog dtp =
                new DateTimePickerDialog(
                        presenter.app,
                        presenter.viewProvider,
                        new DateTimeSelectionListener(this),
                        presenter.dateTimeModel.getDate() != null ? presenter.dateTimeModel.getDate() : new TalnolorDateTime(),
                        presenter.departureArrivalMode.isChecked());
        // These come from setDepartureArrivalEnabled, and both are true by default.
        dtp.setRadioVisibility(presenter.departureEnabled, presenter.arrivalEnabled);

        presenter.app.getFragmentStackManager().showDialog(dtp);
    }
}
