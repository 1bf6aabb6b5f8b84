package de.talnolor.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final String message;
    final Context context;
    final boolean isLong;

    /**
     * Displays a toast with given message.
     * Newline can be displayed by adding {@code <br>}.
     */
    ToastRunnable(String message, Context context, boolean isLong) {
        this.message = message;
        this.context = context;
        this.isLong = isLong;
    }

    @Override
    public void run() {
        // Only the exact "<br>" becomes a newline; variants such as "<br/>" are shown as typed.
        String msg = message.replace("<br>", "\n");
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
