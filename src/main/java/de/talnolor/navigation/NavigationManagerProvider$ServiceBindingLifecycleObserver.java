/*
 * Ties a binding to NavigationService to the lifecycle of its owner. ON_START binds, ON_STOP
 * unbinds, and ON_DESTROY removes the observer from the lifecycle. Each successful bind passes the
 * service's navigation manager to the listener, so a fragment gets a fresh manager reference every
 * time it starts.
 */
package de.talnolor.navigation;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class NavigationManagerProvider$ServiceBindingLifecycleObserver implements LifecycleObserver, ServiceConnection {
    private final NavigationStateListener listener;
    private final Context context;

    private LifecycleOwner owner;

    NavigationManagerProvider$ServiceBindingLifecycleObserver(Context context, NavigationStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        this.owner = owner;
        // BIND_AUTO_CREATE creates the service if it is not running, so its onCreate builds the
        // navigation manager before the bind completes.
        context.bindService(new Intent(context, NavigationService.class), this, Context.BIND_AUTO_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Pairs with the bind in onStart; start and stop events alternate, so each unbind matches
        // one earlier bind.
        context.unbindService(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only the service's own NavigationBinder is accepted; any other binder fails fast instead
        // of causing a ClassCastException later.
        if (!(service instanceof NavigationBinder)) {
            throw new IllegalArgumentException("Unexpected binder " + service.getClass().getName());
        }

        // ServiceConnection callbacks run on the main thread, so the listener may update UI
        // directly.
        listener.onNavigationChanged(((NavigationBinder) service).getNavigationManager());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
