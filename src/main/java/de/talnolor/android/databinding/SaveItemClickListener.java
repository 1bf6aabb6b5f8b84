package de.talnolor.android.databinding;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;

public class SaveItemClickListener implements android.view.View.OnClickListener{
    private TakeMeThereItemEditActions actions;

    /**
     * Returns null for null input; onClick dereferences actions, so it needs a non-null value.
     */
    public SaveItemClickListener setActions(TakeMeThereItemEditActions value) {
        this.actions = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) { 
        this.actions.saveItem(view);
    }
}
