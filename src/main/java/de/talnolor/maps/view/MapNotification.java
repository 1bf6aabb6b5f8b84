/*
 * Shows and hides one inflated TextView in a container. show() and hide() post
 * ShowNotificationRunnable and HideNotificationRunnable to a main-looper Handler, so they can be
 * called from any thread. dismiss() detaches the view at once and nulls both fields, turning later
 * calls and still pending runnables into no-ops.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * Shows a text notification view inside the given container on top of the map.
 */
public class MapNotification {

    @NonNull
    private final Handler handler;
    @Nullable
    TextView notificationView;
    @Nullable
    ViewGroup container;

    public MapNotification(@NonNull Context context, @Nullable ViewGroup container) {
        this.handler = new Handler(Looper.getMainLooper());
        this.container = container;
        // attachToRoot is false, so the view only joins the container when a show runnable adds
        // it.
        this.notificationView = (TextView) LayoutInflater.from(context).inflate(R.layout.haf_view_map_notification, container, false);
    }


    public void show(final CharSequence text) {
        if (container != null) {
            handler.post(new ShowNotificationRunnable(this, text));
        }
    }


    public void hide() {
        if (container != null) {
            handler.post(new HideNotificationRunnable(this));
        }
    }


    public void dismiss() {
        if (container != null) {
            container.removeView(notificationView);
        }
        container = null;
        notificationView = null;
    }
}
