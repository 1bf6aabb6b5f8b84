package de.talnolor.datetime;

import android.view.View;

import de.talnolor.data.DateTime;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingParameter;
import de.talnolor.ui.screens.DateTimePickerDialog;

/**
 * Opens the picker seeded with the model date and the current mode. A null ("now") date is
 * replaced by a new DateTime() only for the picker, not in the model.
 */
class DateTimeClickListener implements View.OnClickListener {
    final DateTimePresenter presenter;

    DateTimeClickListener(DateTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        Tracker.track("date-time-picker", new TrackingParameter[0]);

        DateTimePickerDialog dtp =
                new DateTimePickerDialog(
                        presenter.app,
                        presenter.viewProvider,
                        new DateTimeSelectionListener(this),
                        presenter.dateTimeModel.getDate() != null ? presenter.dateTimeModel.getDate() : new DateTime(),
                        presenter.departureArrivalMode.isChecked());
        // These come from setDepartureArrivalEnabled, and both are true by default.
        dtp.setRadioVisibility(presenter.departureEnabled, presenter.arrivalEnabled);

        presenter.app.getNavigationHandler().show(dtp);
    }
}
