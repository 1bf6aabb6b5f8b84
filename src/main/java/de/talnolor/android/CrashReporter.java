/*
 * Keeps one process-wide reporter whose creation installs a CrashReportHandler as the default
 * uncaught-exception handler. When that handler passes in a formatted stack trace, sendCrashReport
 * joins a device and package info block, the trace and the buffered log lines into a mail-style
 * send intent wrapped in a chooser, and posts it as a status-bar notification. setApplication must
 * have been called before a crash, because without an Application no notification is raised.
 */
package de.talnolor.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Date;

/**
 * Main access point for the CrashReporter. This is a singleton class that is
 * alive through the entire life time of the application process.
 */
public final class CrashReporter {

	/**
	 * Built during class initialisation, so the handler is registered as soon as any static member
	 * is first used, for example setApplication.
	 */
	private static final CrashReporter INSTANCE = new CrashReporter();
	private CrashReportHandler exceptionHandler;
	/**
	 * Each entry becomes one line of the report's LOG section, in insertion order.
	 */
	private ArrayList<String> logLines;
	private Application application = null;

	private CrashReporter() {
		logLines = new ArrayList<>();
		exceptionHandler = new CrashReportHandler(this);
		// CrashReportHandler captured the previous default handler in its field initialiser during
		// the line above, so it can still forward crashes to it after this replacement.
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
	}

	/**
	 * Writes into the singleton; until this is called, sendCrashReport returns without doing
	 * anything.
	 */
	public static void setApplication(Application application) {
		INSTANCE.application = application;
	}

	/**
	 * Build the device info block
	 *
	 * @param app Application the application
	 * @return String device info block
	 */
	public static String buildDeviceInfo(Application app) {
		StringBuilder sb = new StringBuilder();

		sb.append("BOARD: ").append(android.os.Build.BOARD).append("\n");
		sb.append("BRAND: ").append(android.os.Build.BRAND).append("\n");
		sb.append("DEVICE: ").append(android.os.Build.DEVICE).append("\n");

		sb.append("DISPLAY: ").append(android.os.Build.DISPLAY).append("\n");

		sb.append("FINGERPRINT: ").append(android.os.Build.FINGERPRINT).append("\n");
		sb.append("HOST: ").append(android.os.Build.HOST).append("\n");
		sb.append("ID: ").append(android.os.Build.ID).append("\n");

		sb.append("MODEL: ").append(android.os.Build.MODEL).append("\n");
		sb.append("PRODUCT: ").append(android.os.Build.PRODUCT).append("\n");
		sb.append("TAGS: ").append(android.os.Build.TAGS).append("\n");

		sb.append("TIME: ").append(android.os.Build.TIME).append("\n");
		sb.append("TYPE: ").append(android.os.Build.TYPE).append("\n");
		sb.append("USER: ").append(android.os.Build.USER).append("\n");

		sb.append("INCREMENTAL: ").append(android.os.Build.VERSION.INCREMENTAL).append("\n");
		sb.append("RELEASE: ").append(android.os.Build.VERSION.RELEASE).append("\n");
		sb.append("SDK: ").append(android.os.Build.VERSION.SDK).append("\n\n");

		// If the package lookup fails, the version lines are left out and the block still ends
		// after SDK with a blank line.
		try {
			PackageManager manager = app.getPackageManager();
			PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);

			sb.append("VersionName: ").append(info.versionName).append("\n");
			sb.append("VersionCode: ").append(info.versionCode).append("\n\n");
		} catch (PackageManager.NameNotFoundException e) {
		}

		return sb.toString();
	}

	/**
	 * Sends the crash report by raising a notification in the status bar.
	 * Tapping on this notification opens a chooser to send the
	 * crash-information as a message intent.
	 *
	 * @param stacktrace String stacktrace of the crash
	 */
	public void sendCrashReport(String stacktrace) {
		if (application == null) {
			return;
		}

		Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);

		String subject = "Crash Report " + application.getString(de.talnolor.common.R.string.haf_app_name) + " " + new Date().toLocaleString();

		// The body puts device info first, then the stack trace, then the LOG section.
		String body = CrashReporter.buildDeviceInfo(application) + stacktrace + INSTANCE.buildLog();

		myIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"crash-reports@app.example"});
		myIntent.putExtra(Intent.EXTRA_TEXT, body);
		myIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The message/rfc822 type limits the chooser to apps that handle mail-style messages.
		myIntent.setType("message/rfc822");

		Intent target = Intent.createChooser(myIntent, "Send Crash Report");

		Notification n = new NotificationCompat.Builder(application, "de.talnolor.android.basis.notification.standardchannel")
				.setSmallIcon(android.R.drawable.stat_notify_error)
				.setContentTitle(application.getResources().getString(de.talnolor.common.R.string.haf_app_name))
				.setContentText("Send Crash Report")
				.setWhen(System.currentTimeMillis())
				.setContentIntent(PendingIntent.getActivity(application, 0, target, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		n.flags = Notification.FLAG_AUTO_CANCEL;

		NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 100 means a later crash report replaces the earlier notification rather
		// than adding a second one.
		nm.notify(100, n);
	}

	/**
	 * Produces the LOG header followed by each stored line with a newline after it; with no lines
	 * the result is just the header and a blank line.
	 */
	private String buildLog() {

		StringBuilder sb = new StringBuilder("---- LOG ----\n\n");

		for (int i = 0; i < logLines.size(); i++) {
			sb.append(logLines.get(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
