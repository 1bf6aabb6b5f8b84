/*
 * Receives the outcome of a LocationResolver's connection request and writes it back into the
 * resolver's package-private fields. Each handler first sets the resolver's request field, then
 * notifies the listener if one was given, and only then clears pending. Because pending is cleared
 * last, a listener that calls resolve again from inside its callback is still ignored.
 */
package de.talnolor.data.location;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;

/** Callback for the connection request of a {@link LocationResolver} */
 class ResolveRequestCallback extends NoOpConnectionListener {

     private ResolverListener listener;
     final LocationResolver resolver;

     ResolveRequestCallback(LocationResolver resolver, ResolverListener listener) {
         this.resolver = resolver;
         this.listener = listener;
     }

     @Override
     public void onRequestError(RequestErrorInfo info) {
         resolver.request = null;
         if (listener != null) {
             listener.onFailed(resolver);
         }
         resolver.pending = false;
     }

     @Override
     public void onConnectionError(TalnolorNetworkException exceptionType) {
         resolver.request = null;
         if (listener != null) {
             listener.onFailed(resolver);
         }
         resolver.pending = false;
     }

     @Override
     public void onActionLoaded(ConnectionAction action, ConnectionSet2 connSet) {
         // A null or empty set leaves no result, so hasResult turns false; otherwise only the
         // first connection is kept.
         if (connSet != null && connSet.getCount() >= 1) {
             resolver.request = connSet.getConnection(0);
         } else {
             resolver.request = null;
         }
         if (listener != null) {
             listener.onFailed(resolver);
         }
         resolver.pending = false;
     }
 }
