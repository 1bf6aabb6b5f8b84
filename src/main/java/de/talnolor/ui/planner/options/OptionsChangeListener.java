package de.talnolor.ui.planner.options;

/**
 * Interface getting informed about changes in planner options.
 */
public interface OptionsChangeListener {
    /**
     * Carries no arguments; listeners read the changed state from the options themselves.
     */
    void onChanged();
}
