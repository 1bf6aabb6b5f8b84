package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Records for InputCompleteLiveData whether the name is non-empty and whether it differs from the
 * stored contact's name, then recomputes. With no contact, any name counts as changed.
 */
class NameStateObserver implements Observer<String> {
    final InputCompleteLiveData state;
    final EmergencyContactEditViewModel viewModel;

    NameStateObserver(InputCompleteLiveData state, EmergencyContactEditViewModel viewModel) {

        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String s) {
        state.nameValid = viewModel.isNotEmpty(s);
        state.nameChanged = viewModel.contact == null || !viewModel.contact.getName().equals(s);
        state.update();
    }
}
