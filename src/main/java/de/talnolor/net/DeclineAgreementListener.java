/*
 * Dialog button listener that, when clicked, stores in RegistrationPreferences that the user has
 * not agreed, using the context given at construction.
 */
package de.talnolor.net;

import android.content.Context;
import android.content.DialogInterface;

import de.talnolor.notification.registration.RegistrationPreferences;

final class DeclineAgreementListener implements DialogInterface.OnClickListener {
    /**
     * Held only so onClick can reach the preferences; the dialog and button index passed to
     * onClick are ignored.
     */
    final Context context;

    DeclineAgreementListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegistrationPreferences.setUserAgreed(context, false);
    }
}
