package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppPreferences;

/**
 * Decides whether the kids' onboarding is shown: only when the configuration enables it and it
 * has not been completed yet.
 */
public final class OnboardingGate {

    private OnboardingGate() {
    }

    public static boolean isOnboardingRequired(Context context) {
        return AppConfig.getInstance().getBoolean("KIDSAPP_ONBOARDING", false)
                && !AppPreferences.getInstance().isKidsAppOnboarded();
    }

    public static void markOnboardingShown() {
        AppPreferences.getInstance().setKidsAppOnboarded();
    }
}
