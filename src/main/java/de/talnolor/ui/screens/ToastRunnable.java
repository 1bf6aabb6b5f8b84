/*
 * Main-thread step of JourneyListCallback's error path: it shows the error as a toast and ends the
 * loading state.
 */
package de.talnolor.ui.screens;

import de.talnolor.utils.ViewUtils;

class ToastRunnable implements Runnable {
    final JourneyListCallback callback;
    final CharSequence message;

    ToastRunnable(JourneyListCallback journeyListCallback, CharSequence charSequence) {
        this.callback = journeyListCallback;
        this.message = charSequence;
    }

    @Override // java.lang.Runnable
    public void run() {
        // No toast is shown while the fragment is not visible, but loading is still turned off.
        if (this.callback.fragment.isVisible()) {
            ViewUtils.showToast(this.callback.fragment.getContext(), message.toString(), false);
        }
        // setLoading posts one more runnable, so the bar hides after this one has returned.
        this.callback.fragment.setLoading(false);
    }
}
