/*
 * Routes lifecycle events to the service-binding observer. ON_START, ON_STOP and ON_DESTROY each
 * map to one observer method. The ON_ANY pass and all other events do nothing. A non-null logger
 * can refuse a call, so the same method is not run twice for one event.
 */
package de.talnolor.navigation;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class NavigationManagerProvider_ServiceBindingLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  final NavigationManagerProvider$ServiceBindingLifecycleObserver observer;

  NavigationManagerProvider_ServiceBindingLifecycleObserver_LifecycleAdapter(
      NavigationManagerProvider$ServiceBindingLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The observer has no handler for ON_ANY, so the pass for ON_ANY has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the method is always called; with one, approveCall decides. onStart and
      // onDestroy receive the owner, while onStop takes no arguments.
      if (!hasLogger || logger.approveCall("onStart", 2)) {
        observer.onStart(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        observer.onStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 2)) {
        observer.onDestroy(owner);
      }
      return;
    }
  }
}
