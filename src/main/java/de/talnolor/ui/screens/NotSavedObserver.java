/*
 * Copies the view model's options text into the not-saved description view of the new-profile
 * screen whenever it changes; null is passed to ViewUtils.setText as it comes.
 */
package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.ViewUtils;

class NotSavedObserver implements Observer<CharSequence> {
    final NewRequestProfileScreen screen;

    NotSavedObserver(NewRequestProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable CharSequence charSequence) {
        ViewUtils.setText(screen.notSavedDescription, charSequence);
    }
}
