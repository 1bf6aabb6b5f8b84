package de.talnolor.planner.kidsapp.onboarding;

/**
 * Run by a page once it may be left; moves the onboarding on.
 */
class PageDoneRunnable implements Runnable {
    final OnboardingFragment fragment;

    PageDoneRunnable(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onPageDone();
    }
}
