package de.talnolor.ui.planner.details;

import de.talnolor.ui.planner.options.OptionsChangeListener;

class ItemSelectListener implements OptionsChangeListener {
    final OptionsEditDialog owner;

    public ItemSelectListener(OptionsEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // Any option change reloads the shown options from the planner's current options.
        owner.options.update(owner.planner.getOptions());
    }
}
