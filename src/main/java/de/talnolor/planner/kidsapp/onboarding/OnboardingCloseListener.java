package de.talnolor.planner.kidsapp.onboarding;

/**
 * Told when the user leaves the onboarding.
 */
public interface OnboardingCloseListener {
    void onClose();
}
