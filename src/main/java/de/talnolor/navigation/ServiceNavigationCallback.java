/*
 * Maps navigation manager events onto the service. A start puts the service into the foreground,
 * and reaching the destination or stopping removes the notification and stops the service.
 * Progress changes replace the foreground notification text with the banner for the current
 * section and stop.
 */
package de.talnolor.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import de.talnolor.data.Connection2;
import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

class ServiceNavigationCallback implements NavigationEventListener {
    final NavigationService service;

    ServiceNavigationCallback(NavigationService service) {
        this.service = service;
    }

    @Override
    public boolean onNavigationEvent(NavigationEvent navigationEvent) {
        Context context = service.getApplicationContext();
        switch (navigationEvent) {
            case NAVIGATION_STARTED:
                // Starting the service again delivers onStartCommand, which calls startForeground
                // with the prepared notification.
                ContextCompat.startForegroundService(context, new Intent(context, NavigationService.class));
                break;
            case DESTINATION_REACHED:
            case NAVIGATION_STOPPED:
                // Passing true also removes the foreground notification before the service stops
                // itself.
                service.stopForeground(true);
                service.stopSelf();
                break;
        }

        // Returns false for every event, including those that are not handled.
        return false;
    }

    @Override
    public void onProgressChanged(int section, int stop) {
        Connection2 connection = service.navigationManager.getRoute();
        String bannerText = NavigationUtils.getBannerText(service, connection, section, stop);

        // The shared builder is updated and rebuilt, and reusing NOTIFICATION_ID replaces the
        // shown notification in place.
        service.notificationBuilder.setContentText(bannerText);
        service.notificationManager.notify(NavigationService.NOTIFICATION_ID, service.notificationBuilder.build());
    }
}
