/*
 * Logs a native-side message and shows it as an error dialog, then blocks the calling thread until
 * messageDismissed turns true and the lock is notified. LOCK serialises these waits, so it must
 * not be called on the main thread, where the dialog itself is posted.
 */
package de.talnolor.android;

import android.content.Context;
import android.util.Log;

import de.talnolor.utils.ContextUtils;

public class JNICallback {

	public static final Object LOCK = new Object();

	static Context context = null;
	private static MessageBoxListener activeListener = null;
	public static boolean messageDismissed = false;

	public static synchronized void invokeMessageBox(final String title, final String message) {
		Log.e(title, message);
		if (activeListener != null) {
			return;
		}
		synchronized (LOCK) {
			final Object messageDismissLock = new Object();
			ContextUtils.runOnMainThread(new ErrorDialogRunnable(title, message, messageDismissLock));
			synchronized (messageDismissLock) {
				while (!messageDismissed) {
					try {
						messageDismissLock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			// Reset, so the next message waits again.
			messageDismissed = false;
		}
	}

	public static void setContext(Context context) {
		JNICallback.context = context;
	}

}
