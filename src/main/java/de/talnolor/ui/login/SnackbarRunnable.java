package de.talnolor.ui.login;

import android.support.design.widget.Snackbar;

import de.talnolor.utils.ViewUtils;

/**
 * This {@link Runnable} implementation is used to show the result of an authentication request as
 * a {@link Snackbar}.
 */
class SnackbarRunnable implements Runnable {

    final LoginFragment fragment;
    final int messageResId;

    SnackbarRunnable(LoginFragment fragment, int messageResId) {
        this.fragment = fragment;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        // Anchored to the fragment's root view from onCreateView; when makeSnackbar returns null,
        // nothing is shown.
        Snackbar snackbar = ViewUtils.makeSnackbar(fragment.container,
                messageResId, Snackbar.LENGTH_LONG);
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
