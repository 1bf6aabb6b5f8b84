/*
 * Lets callers start activities for a result and add or remove listeners that receive those
 * results.
 */
package de.talnolor.app;

import android.content.Intent;

public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);

    void addResultListener(ActivityResultListener listener);

    void removeResultListener(ActivityResultListener listener);
}
