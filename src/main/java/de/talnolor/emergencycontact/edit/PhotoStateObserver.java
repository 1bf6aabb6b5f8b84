package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Feeds the photo state into InputCompleteLiveData: any non-null drawable counts as filled, then
 * the combined value is recomputed.
 */
class PhotoStateObserver implements Observer<Drawable> {

    final InputCompleteLiveData state;
    final EmergencyContactEditViewModel viewModel;

    PhotoStateObserver(InputCompleteLiveData state, EmergencyContactEditViewModel viewModel) {
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Drawable drawable) {

        state.photoValid = drawable != null;
        // Compares references, so the edited contact's own icon counts as unchanged and any other
        // drawable object counts as changed; with no contact it is always changed.
        state.photoChanged = viewModel.contact == null || viewModel.contact.getIcon() != drawable;
        state.update();
    }
}
