/*
 * Dialog click handler that stores the user's agreement to registration and then runs the supplied
 * confirmation action; the pressed button index is ignored.
 */
package de.talnolor.net;

import android.content.Context;
import android.content.DialogInterface;

import de.talnolor.notification.registration.RegistrationPreferences;

/**
 * {@link DialogInterface.OnClickListener} implementation to accept the
 * registration dialog
 *
 */

final class RegistrationClickListener implements DialogInterface.OnClickListener {

    final Context mContext;
    final Runnable mOnConfirmRegistration;

    RegistrationClickListener(final Context context, final Runnable onConfirmRegistration) {
        this.mContext = context;
        this.mOnConfirmRegistration = onConfirmRegistration;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The agreement is stored before the action runs, so the action already sees it set.
        RegistrationPreferences.setUserAgreed(this.mContext, true);
        this.mOnConfirmRegistration.run();
    }
}
