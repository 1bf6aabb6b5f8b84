/*
 * Passes each click, with the clicked view, to saveItem on the held edit actions. setValue returns
 * this only for a non-null value and null otherwise.
 */
package de.talnolor.android.databinding;

import android.view.View;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;

public class TakeMeThereSaveItemListener implements View.OnClickListener {
    private TakeMeThereItemEditActions value;
    public TakeMeThereSaveItemListener setValue(TakeMeThereItemEditActions value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
        this.value.saveItem(view);
    }
}
