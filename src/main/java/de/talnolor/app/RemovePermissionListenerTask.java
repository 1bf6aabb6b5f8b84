/*
 * Removes one callback from the activity's permission listeners when run. The activity posts it to
 * the main looper, so the list isn't changed mid-loop.
 */
package de.talnolor.app;

import de.talnolor.app.permission.PermissionCallback;

class RemovePermissionListenerTask implements Runnable {
    final WebViewActivity activity;
    final PermissionCallback listener;

    RemovePermissionListenerTask(WebViewActivity activity, PermissionCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        activity.permissionListeners.remove(listener);
    }
}
