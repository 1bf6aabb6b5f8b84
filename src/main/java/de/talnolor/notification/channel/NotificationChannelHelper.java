/*
 * Registers notification channels with the system on Android 8.0 and later and does nothing on
 * older versions. The two fixed channels differ in id, name resource and importance, and both go
 * through createChannel, which callers can also use with any id.
 */
package de.talnolor.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import de.talnolor.common.R;

public class NotificationChannelHelper {

	private Context context;

	public NotificationChannelHelper(Context context) {
		this.context = context;
	}

	public void createStandardChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel("de.talnolor.android.basis.notification.standardchannel", context.getString(R.string.haf_nav_title_alerts), NotificationManager.IMPORTANCE_HIGH);
		}
	}

	public void createWidgetUpdateChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel("de.talnolor.android.basis.notification.widgetupdate", context.getString(R.string.haf_widget_update_channel_name), NotificationManager.IMPORTANCE_MIN);
		}
	}

	public void createChannel(String channelId, String channelName, int importance) {
		// Checked here as well because NotificationChannel exists only from API 26 and this method
		// is public.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			// Without a notification service the channel is silently not created.
			if (mNotificationManager != null) {
				mNotificationManager.createNotificationChannel(channel);
			}
		}
	}

}
