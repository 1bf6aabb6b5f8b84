package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Recomputes the onboarding page completeness on every photo change; the drawable itself is
 * ignored because updateInputComplete reads all three fields again.
 */
class PhotoInputObserver implements Observer<Drawable> {

    final EmergencyContactEditViewModel viewModel;

    PhotoInputObserver(EmergencyContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Drawable drawable) {
        viewModel.updateInputComplete();
    }
}
