package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

/**
 * The onboarding's button: asks the shown page to let the user go on.
 */
class NextPageClickListener implements View.OnClickListener {
    final OnboardingFragment fragment;

    NextPageClickListener(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.proceed();
    }
}
