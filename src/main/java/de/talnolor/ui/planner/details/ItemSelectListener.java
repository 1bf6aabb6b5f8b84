package de.talnolor.ui.planner.details;

import de.talnolor.ui.planner.options.OptionsChangeListener;

class ItemSelectListener implements OptionsChangeListener {
    final OptionsEditDialog owner;

    public ItemSelectListener(OptionsEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // With instant apply, every option change is saved to the request source at once.
        owner.saveOptions();
    }
}
