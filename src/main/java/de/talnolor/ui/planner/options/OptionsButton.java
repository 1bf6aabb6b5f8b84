/*
 * Holds one summary button on the multimodal options form. It finds the button by id, opens the
 * matching edit dialog on click, and fills the summary from the label OptionsFactory builds for
 * its option type.
 */
package de.talnolor.ui.planner.options;

import android.view.ViewGroup;

import de.talnolor.ui.view.ComplexButton;

/**
 * Simple view holder for a complex button used in Connections Options
 */
class OptionsButton {
    final MultimodalOptions options;
    final ComplexButton button;
    final ConnectionOptionType type;

    OptionsButton(MultimodalOptions options, ViewGroup form, int viewId, ConnectionOptionType type) {
        this.options = options;
        // This may be null when the form has no such view; setupClickListener and updateSummary
        // then return early.
        this.button = form.findViewById(viewId);
        this.type = type;

        setupClickListener();
        updateSummary();
    }

    private void setupClickListener() {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new OptionsButtonClickListener(this));
    }

    void updateSummary() {
        if (button == null) {
            return;
        }
        // The label is rebuilt from the current request on each call, so calling this after an
        // edit keeps the summary current.
        String summary = OptionsFactory.createSummary(options.app.getContext(), options.request, type).getLabel();
        button.setSummaryText(summary);
    }
}
