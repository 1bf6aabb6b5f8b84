/*
 * Passes each departure description text it receives straight to its OptionDescriptionView, null
 * included. It keeps a reference to the owning fragment next to that view.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.OptionDescriptionView;

class DescriptionTextObserver implements Observer<String> {

    final StationTableOverviewFragment fragment;
    final OptionDescriptionView descriptionView;

    DescriptionTextObserver(StationTableOverviewFragment fragment, OptionDescriptionView descriptionView) {
        this.fragment = fragment;
        this.descriptionView = descriptionView;
    }

    @Override
    public void onChanged(@Nullable String text) {
        descriptionView.setDescriptionText(text);
    }
}
