/*
 * Carries out a contact row's actions for the activity: an SMS sends the current status text to
 * the number, and a call dials it. If no app can handle the request, a dialog says the action is
 * not possible.
 */
package de.talnolor.emergencycontact.gethelp;

import android.content.ActivityNotFoundException;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ContextUtils;

class GetHelpContactActionListener implements ContactActionListener {

    final GetHelpActivity activity;

    GetHelpContactActionListener(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendSms(String number) {
        // The status text is read at tap time; while it is still null the SMS body is empty.
        // toString drops any styling from the HTML template.
        String message = activity.viewModel.getStatusText().getValue() != null ? activity.viewModel.getStatusText().getValue().toString() : "";

        try {
            ContextUtils.sendSmsTo(activity, message, number);
        }
        catch (ActivityNotFoundException e) {
            showNotPossibleDialog(R.string.haf_emergency_no_sms_app);
        }

    }

    @Override
    public void callNumber(String number) {
        try {
            ContextUtils.dialNumber(activity, number);
        }
        catch (ActivityNotFoundException e) {
            showNotPossibleDialog(R.string.haf_emergency_no_phone_app);
        }
    }

    /**
     * messageRes is the string resource shown as the dialog message.
     */
    private void showNotPossibleDialog(@StringRes int messageRes) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.haf_emergency_not_possible)
                .setMessage(messageRes)
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }
}
