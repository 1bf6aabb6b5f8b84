/*
 * Applies a chosen delay row to the subscribe screen: its label becomes the button summary and the
 * matching value the subscription's delay minutes.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

/**
 * The SelectListener for the delay times
 */
class DelayTimeSelectListener implements DialogInterface.OnClickListener {
    final DelayTimeClickListener parent;

    DelayTimeSelectListener(DelayTimeClickListener detailsClickListener) {
        parent = detailsClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: which 2 shows delayTexts[2] and stores delayValues[2].
        parent.screen.delayButton.setSummaryText(parent.screen.delayTexts[which]);
        parent.screen.subscription.setDelayMinutes(parent.screen.delayValues[which]);
        dialog.dismiss();
    }
}
