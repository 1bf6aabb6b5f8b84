package de.talnolor.android.databinding;

import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;

public class UngroupedEntryClickListener implements android.view.View.OnClickListener{
    private UngroupedEntryViewModel viewModel;

    /**
     * Returns null for null input; onClick dereferences viewModel, so it needs a non-null value.
     */
    public UngroupedEntryClickListener setViewModel(UngroupedEntryViewModel value) {
        this.viewModel = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) { 
        this.viewModel.onClick(view);
    }
}
