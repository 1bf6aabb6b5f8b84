/*
 * Switches the planner between two control states. With enabled set to true, the action menu's
 * actions are shown and every input control below that exists is disabled. With enabled set to
 * false, the actions are hidden and those controls are enabled.
 */
package de.talnolor.ui.planner.details;

class PlannerControlsEnabler implements Runnable {

    final ConnectionRequestScreen planner;
    /**
     * This value drives the action menu directly, while all other controls get its inverse.
     */
    final boolean enabled;

    PlannerControlsEnabler(ConnectionRequestScreen planner, boolean enabled) {
        this.planner = planner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        planner.actionMenu.setActionsVisible(enabled);
        // Every control from here on is optional in the layout and is null-checked; actionMenu is
        // used without a check, so it must be non-null before this runs.
        if (planner.searchButton != null) {
            planner.searchButton.setEnabled(!enabled);
        }
        if (planner.nowButton != null) {
            planner.nowButton.setEnabled(!enabled);
        }
        if (planner.optionsTextButton != null) {
            planner.optionsTextButton.setEnabled(!enabled);
        }
        if (planner.optionsToggleButton != null) {
            planner.optionsToggleButton.setEnabled(!enabled);
        }
        if (planner.dateTimeSelector != null) {
            planner.dateTimeSelector.setDateTimeEnabled(!enabled);
        }

        // The option view gets the same date/time switch as the date/time selector.
        if (planner.optionView != null) {
            planner.optionView.setDateTimeEnabled(!enabled);
        }

        if (planner.currentPositionButton != null) {
            planner.currentPositionButton.setEnabled(!enabled);
        }
        if (planner.switchDirectionButton != null) {
            planner.switchDirectionButton.setEnabled(!enabled);
        }
        if (planner.deleteStartButton != null) {
            planner.deleteStartButton.setEnabled(!enabled);
        }
        if (planner.startInput != null) {
            planner.startInput.setEnabled(!enabled);
        }
        if (planner.targetInput != null) {
            planner.targetInput.setEnabled(!enabled);
        }
    }
}
