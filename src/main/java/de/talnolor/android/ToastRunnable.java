/*
 * Shows a short toast with the haf_push_load_failed text in the context passed in. It is wrapped
 * as a Runnable so another thread can post it.
 */
package de.talnolor.android;

import android.content.Context;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

class ToastRunnable implements Runnable {
    final Context context;

    ToastRunnable(InterAppUriParser parser, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, R.string.haf_push_load_failed, Toast.LENGTH_SHORT).show();
    }
}
