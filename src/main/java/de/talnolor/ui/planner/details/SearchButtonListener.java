/*
 * Options are saved first, so they are stored before the dialog goes back to its parent screen;
 * OK, by contrast, leaves without saving.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final OptionsEditDialog owner;

    SearchButtonListener(OptionsEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.saveOptions();
        owner.returnToParent();
    }
}
