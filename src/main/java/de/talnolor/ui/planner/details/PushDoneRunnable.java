package de.talnolor.ui.planner.details;

import de.talnolor.notification.push3.PushSubscriptions;

class PushDoneRunnable implements Runnable {
    final PushNotificationCallback callback;

    PushDoneRunnable(PushNotificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        // The pause state is set before saving, so the stored subscription holds the new value;
        // loading ends afterwards.
        callback.owner.commuterAlarm.setBikeAllowed(callback.success);
        PushSubscriptions.saveSubscription(callback.owner.getContext(), callback.owner.commuterAlarm.getRequestId(), callback.owner.commuterAlarm);
        callback.owner.showLoading(false);
    }
}
