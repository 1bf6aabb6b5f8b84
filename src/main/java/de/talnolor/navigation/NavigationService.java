/*
 * Foreground service that hosts the active navigation. onCreate builds a SimpleNavigationManager
 * from the connection and request stored by ConnectionNavigationController. It then loads the
 * route with ServiceNavigationListener, registers ServiceNavigationCallback and prepares the
 * notification. onStartCommand shows that notification in the foreground, and
 * ServiceNavigationCallback later rewrites its text and stops the service. Clients reach the
 * manager by binding through NavigationBinder. startIfActive starts the service only while a
 * stored connection has not yet expired.
 */
package de.talnolor.navigation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.notification.channel.NotificationChannelHelper;
import de.talnolor.notification.service.NotificationHelper;

public class NavigationService extends Service {
    /* package */ static final int NOTIFICATION_ID = NotificationHelper.nextNotificationId();

    /* package */ BaseNavigationManager navigationManager;

    /* package */ NotificationCompat.Builder notificationBuilder;
    /* package */ NotificationManagerCompat notificationManager;

    private static SimpleNavigationManager createNavigationManager(Context context, @Nullable Connection2 connection, @Nullable ConnectionRequest request) {
        return new SimpleNavigationManager(context, connection, request);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = NotificationManagerCompat.from(this);
        ConnectionNavigationController navigationController = new ConnectionNavigationController(this);
        // Connection and request are null when nothing is stored; the manager is created anyway.
        navigationManager = createNavigationManager(this, navigationController.getConnection(), navigationController.getRequest());
        navigationManager.loadRoute(new ServiceNavigationListener(this));
        navigationManager.addEventListener(new ServiceNavigationCallback(this));
        notificationBuilder = createNotificationBuilder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started via startForegroundService must call startForeground soon after. Doing
        // it on every start command also covers the restart requested by ServiceNavigationCallback
        // on NAVIGATION_STARTED. START_NOT_STICKY means the system does not recreate the service
        // after killing it.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
        return Service.START_NOT_STICKY;
    }

    private NotificationCompat.Builder createNotificationBuilder() {
        PendingIntent resultPendingIntent = createContentIntent();

        String channelId = "talnolor-navigate-channel";

        // Notification channels exist only from API 26; on older versions the channel id passed to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelHelper notificationChannelHelper = new NotificationChannelHelper(this);
            notificationChannelHelper.createChannel(channelId, getString(R.string.haf_navigation), NotificationManager.IMPORTANCE_HIGH);
        }

        return new NotificationCompat.Builder(this, channelId)
                .setColor(ContextCompat.getColor(this, R.color.haf_primary))
                .setContentTitle(getText(R.string.haf_navigation))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setShowWhen(false)
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setOnlyAlertOnce(true);
    }

    private PendingIntent createContentIntent() {
        // SINGLE_TOP with CLEAR_TOP reuses an existing TalnolorApp activity instead of stacking a new
        // one.
        return PendingIntent.getActivity(this, 10,
                new Intent("de.talnolor.android.action.SHOW_NAVIGATION", null, this, TalnolorApp.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder per bind; each one refers back to this service instance.
        return new NavigationBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void startIfActive(@NonNull Context context) {
        Connection2 connection = new ConnectionNavigationController(context).getConnection();
        // No service is started without a stored connection or once the current time has reached
        // its arrival.
        if (connection==null || NavigationUtils.isNavigationExpired(connection)) {
            return;
        }
        // The service must then call startForeground, which onStartCommand does.
        ContextCompat.startForegroundService(context, new Intent(context, NavigationService.class));
    }

}
