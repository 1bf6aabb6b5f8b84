/*
 * Passes every text change, with its start, old length and new length, to onInitialsChanged on the
 * held model. setValue returns this only for a non-null model and null otherwise.
 */
package de.talnolor.android.databinding;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;

public class TakeMeThereInitialsTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    private TakeMeThereInitialsEditModel value;

    public TakeMeThereInitialsTextWatcher setValue(TakeMeThereInitialsEditModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int oldLength, int newLength) {
        this.value.onInitialsChanged(text, start, oldLength, newLength);
    }
}
