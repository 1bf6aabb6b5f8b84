/*
 * When onboarding closes, it first records that onboarding was shown and then removes the stack
 * named by the current tag.
 */
package de.talnolor.app;

import de.talnolor.planner.kidsapp.onboarding.OnboardingCloseListener;
import de.talnolor.planner.kidsapp.onboarding.OnboardingGate;

class OnboardingFinishListener implements OnboardingCloseListener {
	private final TalnolorBaseApp app;

	OnboardingFinishListener(TalnolorBaseApp app) {
		this.app = app;
	}

	@Override
	public void onClose() {
		OnboardingGate.markOnboardingShown();
		app.removeStack(app.getCurrentTag());
	}
}
