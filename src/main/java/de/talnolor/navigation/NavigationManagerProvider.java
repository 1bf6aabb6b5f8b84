/*
 * Entry point for fragments that need the navigation manager. It registers a service-binding
 * observer on the fragment's lifecycle, and that observer later delivers the manager to the
 * listener.
 */
package de.talnolor.navigation;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class NavigationManagerProvider {

    public static void attachNavigationListener(Fragment fragment, NavigationStateListener listener) {
        // The fragment's context is captured here and later used to bind, so the fragment should
        // already be attached when this is called.
        addLifecycleObserver(fragment.getContext(), fragment, listener);
    }

    private static void addLifecycleObserver(Context context, LifecycleOwner fragment, NavigationStateListener listener) {
        fragment.getLifecycle().addObserver(new NavigationManagerProvider$ServiceBindingLifecycleObserver(context, listener));
    }

}
