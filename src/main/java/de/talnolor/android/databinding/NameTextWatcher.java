/*
 * Relays each text change, with its unchanged start, before and count values, to the model's
 * onNameChanged. setModel returns this, or null for a null model; a non-null model must be set
 * first.
 */
package de.talnolor.android.databinding;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditModel;

public class NameTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    private TakeMeThereItemEditModel model;

    public NameTextWatcher setModel(TakeMeThereItemEditModel value) {
        this.model = value;
        return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.model.onNameChanged(charSequence, start, before, count);
    }
}
