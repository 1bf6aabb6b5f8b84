package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Recomputes the onboarding page completeness on every phone change; the value is ignored because
 * updateInputComplete reads all three fields.
 */
class PhoneInputObserver implements Observer<String> {

    final EmergencyContactEditViewModel viewModel;

    PhoneInputObserver(EmergencyContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String s) {
        viewModel.updateInputComplete();
    }
}
