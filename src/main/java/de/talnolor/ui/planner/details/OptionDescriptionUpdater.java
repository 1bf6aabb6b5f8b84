/*
 * Refreshes the text that summarises the request's options. In complex-button mode the summary is
 * shown on optionsComplexButton and the separate description view is hidden. Otherwise the
 * description view shows the summary when the view exists and the config enables it. In that mode
 * the toggle button is also checked whenever the summary label is not empty.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppConfig;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.OptionsSummary;
import de.talnolor.utils.ViewUtils;

class OptionDescriptionUpdater implements Runnable {

    final ConnectionRequestScreen planner;

    OptionDescriptionUpdater(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        OptionsSummary options = new OptionsSummary(planner.appContext, planner.connection);
        if (AppConfig.getInstance().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false)) {
            CharSequence text = OptionDescriptionView.getDescriptionText(options, planner.getContext().getResources());
            planner.optionsComplexButton.setSummaryText(text);
            ViewUtils.setVisibleOrGone(planner.optionDescriptionView, false);
        } else {
            if (planner.optionDescriptionView != null && AppConfig.getInstance().isRequestShowOptionDescription()) {
                CharSequence text = OptionDescriptionView.getDescriptionText(options, planner.getContext().getResources());
                planner.optionDescriptionView.setDescriptionText(text);
                // The visibility is worked out from the options instead of being forced to
                // visible.
                planner.optionDescriptionView.setVisibility(OptionDescriptionView.getVisibilityForOptions(options));
            } else {
                // the description view is deactivated, so hide it
                ViewUtils.setVisibleOrGone(planner.optionDescriptionView, false);
            }
            // This runs after the description text has been built, so it only affects the label
            // read below for the toggle state.
            options.setAlwaysShowProducts(false);
            if (planner.optionsToggleButton != null) {
                planner.optionsToggleButton.setChecked(!options.getLabel().isEmpty());
            }
        }

    }
}
