package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Records for InputCompleteLiveData whether the phone number is non-empty and whether it differs
 * from the stored contact's number, then recomputes. With no contact, any number counts as
 * changed.
 */
class PhoneStateObserver implements Observer<String> {

    final InputCompleteLiveData state;
    final EmergencyContactEditViewModel viewModel;

    PhoneStateObserver(InputCompleteLiveData state, EmergencyContactEditViewModel viewModel) {

        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String s) {
        state.phoneValid = viewModel.isNotEmpty(s);
        state.phoneChanged = viewModel.contact == null || !viewModel.contact.getPhoneNumber().equals(s);
        state.update();
    }
}
