package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.ui.planner.details.OptionsEditDialog;

/**
 * Sends the user to the suitable setting subscreen if a button that represents an more extended options is clicked.
 */
class OptionsButtonClickListener implements View.OnClickListener {
    final OptionsButton holder;

    OptionsButtonClickListener(OptionsButton holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        // Opens the edit dialog for this button's option type on the shared options object. It is
        // pushed over the options' UI fragment.
        OptionsEditDialog options = new OptionsEditDialog(holder.options.app, holder.options.uiContext, holder.options, null, holder.type);
        holder.options.app.getFragmentStackManager().pushFragmentAt(options, holder.options.uiContext, 7);
    }
}
