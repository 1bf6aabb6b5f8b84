/*
 * Shows the date of the current station board request in the fragment's date view, if that view
 * exists. A null request, or a request without a date, falls back to a default-constructed
 * TalnolorDateTime. The date is formatted through a DateEntryViewModel with a TimeFormatter for
 * the fragment's context. That model supplies both the visible text and the content description
 * read by accessibility services.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.stationtable.entries.DateEntryViewModel;
import de.talnolor.location.stationtable.entries.TimeFormatter;

class DateTextObserver implements Observer<StationBoardRequest> {
    final StationTableFragment fragment;

    DateTextObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable StationBoardRequest request) {
        if (fragment.connectionDateView != null) {
            TalnolorDateTime date = request == null || request.getDate() == null ?
                    new TalnolorDateTime() : request.getDate();
            DateEntryViewModel model = new DateEntryViewModel(
                    TimeFormatter.create(fragment.getContext()),
                    date
            );
            fragment.connectionDateView.setText(model.getDateText());
            fragment.connectionDateView.setContentDescription(model.getDateContentDescription());
        }
    }
}
