/*
 * Background job that asks the server for a fresh copy of the handler's connection and passes the
 * result, or null on any failure, back to the handler. It runs on a plain thread started by the
 * handler.
 */
package de.talnolor.notification.service;

import de.talnolor.data.Connection2;
import de.talnolor.net.ConnectionReconstructor;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;

/**
 * Task which is run in the background to reconstruct a connection from server.
 */
class ConnectionReconstructTask implements Runnable {

    final ConnectionAlertNotificationHandler handler;

    ConnectionReconstructTask(ConnectionAlertNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            HttpClient client = HttpClientFactory.create(handler.context);
            // Connect and read are each capped at 10 seconds, so the alert waits for the server
            // for a bounded time per phase.
            client.setConnectTimeout(10000);
            client.setReadTimeout(10000);
            Connection2 newConnection = ConnectionReconstructor.reconstruct(handler.context, handler.connection, client,
                    new NoOpRequestCallback(handler));
            handler.onConnectionReconstructed(newConnection);
        } catch (Exception e) {
            // Any failure falls back to null, which makes the handler show the alert at once with
            // the old data.
            handler.onConnectionReconstructed(null);
        }
    }

}
