/*
 * Passes each click to the grouped entry view model's onClick. setViewModel returns this, or null
 * for a null value; onClick needs a non-null model first.
 */
package de.talnolor.android.databinding;

import de.talnolor.location.stationtable.entries.GroupedEntryViewModel;

public class GroupedEntryClickListener implements android.view.View.OnClickListener{
    private GroupedEntryViewModel viewModel;

    public GroupedEntryClickListener setViewModel(GroupedEntryViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) { 
        this.viewModel.onClick(view);
    }
}
