/*
 * Passes each click to the view model's onPrint2WebClicked. setViewModel returns this, or null for
 * a null value; onClick needs a non-null model first.
 */
package de.talnolor.android.databinding;

import de.talnolor.location.stationtable.entries.FooterViewModel;

public class FooterPrint2WebClickListener implements android.view.View.OnClickListener{
    private FooterViewModel viewModel;

    public FooterPrint2WebClickListener setViewModel(FooterViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) { 
        this.viewModel.onPrint2WebClicked(view);
    }
}
