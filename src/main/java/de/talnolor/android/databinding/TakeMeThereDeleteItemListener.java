/*
 * Passes each click, with the clicked view, to deleteItem on the held edit actions. setValue
 * returns this only for a non-null value and null otherwise.
 */
package de.talnolor.android.databinding;

import android.view.View;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;

public class TakeMeThereDeleteItemListener implements View.OnClickListener {
    private TakeMeThereItemEditActions value;
    public TakeMeThereDeleteItemListener setValue(TakeMeThereItemEditActions value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
        this.value.deleteItem(view);
    }
}
