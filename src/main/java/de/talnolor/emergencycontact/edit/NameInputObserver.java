package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Recomputes the onboarding page completeness on every name change; the value is ignored because
 * updateInputComplete reads all three fields.
 */
class NameInputObserver implements Observer<String> {

    final EmergencyContactEditViewModel viewModel;

    NameInputObserver(EmergencyContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String s) {
        viewModel.updateInputComplete();
    }
}
