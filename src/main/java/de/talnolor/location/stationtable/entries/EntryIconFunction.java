package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;
import android.graphics.drawable.Drawable;

import de.talnolor.data.ConnectionListEntry;

/**
 * Turns a connection entry change into the product icon drawn for the row, using the view model's
 * text formatter.
 */
class EntryIconFunction implements Function<ConnectionListEntry, Drawable> {
    
    final EntryViewModel viewModel;
    
    EntryIconFunction(EntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public Drawable apply(ConnectionListEntry connectionListEntry) {
        // The argument is not used: the icon is built from the value currently held in the view
        // model's entry field.
        return viewModel.textFormatter.createProductIcon(viewModel.entry.getValue());
    }
}
