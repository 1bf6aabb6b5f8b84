/*
 * Writes each request description emitted by the view model into the option description view of
 * the new-profile screen, passing null on to ViewUtils.setText as it comes.
 */
package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.ViewUtils;

class OptionDescriptionObserver implements Observer<CharSequence> {
    final NewRequestProfileScreen screen;

    OptionDescriptionObserver(NewRequestProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable CharSequence charSequence) {
        ViewUtils.setText(screen.optionDescription, charSequence);
    }
}
