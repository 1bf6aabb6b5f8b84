/*
 * Holds the options for reminders and alerts on one connection: which events notify (boarding,
 * changing, leaving, check-out), how many minutes ahead, and the sound, vibration, LED and delay
 * flags. Instances come from the two factories, which fill timings from resource defaults, or from
 * the string constructor, which restores a value written by serialize. That constructor and
 * serialize share one order of 18 fields joined by "#=#", so adding or moving a field means
 * changing both together.
 */
package de.talnolor.notification.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class ReminderSettings {


	private final ConnectionRequest request;
	private final Connection2 connection;

	/**
	 * Written first by its enum name; it must be non-null when serialize runs, since toString is
	 * called on it.
	 */
	private AlertType alertType;

	/**
	 * After a factory call only snoozeMinutes keeps its initial value here; createWithType
	 * overwrites every other option and the string constructor overwrites all of them.
	 */
	private boolean alertEnabled = true;
	private boolean notificationEnabled = true;

	private boolean reminderEnabled = true;
	private boolean boardReminder = true;
	private boolean soundEnabled = false;
	private int boardMinutes = 5;

	private boolean activeConnectionAlert = true;
	private boolean showDelays = true;
	private boolean leaveReminder = true;
	/**
	 * There is no setter, so this stays 5 unless a serialized string supplies another value.
	 */
	private int snoozeMinutes = 5;
	private boolean changeReminder = true;
	private int changeMinutes = 5;
	private boolean ledEnabled = true;
	private boolean vibrationEnabled = false;
	private int leaveMinutes = 5;

	private boolean checkOutReminder = false;
	private int checkOutMinutes = 0;

	/**
	 * Do not use this constructor directly.
	 * Please use @see {@link de.talnolor.notification.push.ReminderSettings#createConnectionReminder} or
	 * @see {@link de.talnolor.notification.push.ReminderSettings#createActiveConnectionAlert} to create instances.
	 */
	private ReminderSettings(Connection2 connection, @Nullable ConnectionRequest request, AlertType alertType) {
		this.alertType = alertType;
		this.request = request;
		this.connection = connection;
	}

	/**
	 * Constructs ReminderSettings from serialized string.
	 */
	public ReminderSettings(Connection2 connection, @Nullable ConnectionRequest request, String setting) {
		this.connection = connection;
		this.request = request;

		// The separator holds no regex metacharacters, so split matches it literally; split drops
		// trailing empty parts, and fewer than 18 parts make the indexing below throw
		// ArrayIndexOutOfBoundsException.
		String[] splitSettings = setting.split("#=#");

		// valueOf throws IllegalArgumentException for a name that is not an AlertType constant.
		alertType = AlertType.valueOf(splitSettings[0]);
		// A flag is true only for exactly "1"; "0", an empty part or any other text reads as
		// false.
		activeConnectionAlert = "1".equals(splitSettings[1]);
		alertEnabled = "1".equals(splitSettings[2]);
		notificationEnabled = "1".equals(splitSettings[3]);
		reminderEnabled = "1".equals(splitSettings[4]);
		boardReminder = "1".equals(splitSettings[5]);
		// Minute fields must be integer text, otherwise parseInt throws NumberFormatException.
		boardMinutes = Integer.parseInt(splitSettings[6]);
		soundEnabled = "1".equals(splitSettings[7]);
		showDelays = "1".equals(splitSettings[8]);
		vibrationEnabled = "1".equals(splitSettings[9]);
		snoozeMinutes = Integer.parseInt(splitSettings[10]);
		changeReminder = "1".equals(splitSettings[11]);
		changeMinutes = Integer.parseInt(splitSettings[12]);
		ledEnabled = "1".equals(splitSettings[13]);
		leaveReminder = "1".equals(splitSettings[14]);
		leaveMinutes = Integer.parseInt(splitSettings[15]);
		checkOutReminder = "1".equals(splitSettings[16]);
		checkOutMinutes = Integer.parseInt(splitSettings[17]);
	}

	public static ReminderSettings createActiveConnectionAlert(Context context, Connection2 connection, @Nullable ConnectionRequest request) {
		// The factories differ only in type, which also sets activeConnectionAlert: true here,
		// false for reminders.
		return createWithType(context, connection, request, AlertType.ACTIVE_CONNECTION_ALERT);
	}

	public static ReminderSettings createConnectionReminder(Context context, Connection2 connection, ConnectionRequest request) {
		return createWithType(context, connection, request, AlertType.CONNECTION_REMINDER);
	}

	@NonNull
	private static ReminderSettings createWithType(Context context, Connection2 connection, ConnectionRequest request, AlertType alertType) {
		ReminderSettings reminderSettings = new ReminderSettings(connection, request, alertType);

		// Each default is read from an integer array at the index held by a companion integer
		// resource.
		int defaultBoardTimeMinutes = getMinutesOption(context, R.array.haf_push_reminder_time_board_minutes, R.integer.haf_push_reminder_time_board_minutes_default_index);
		int defaultChangeTimeMinutes = getMinutesOption(context, R.array.haf_push_reminder_time_change_minutes,
				R.integer.haf_push_reminder_time_change_minutes_default_index);
		int defaultLeaveTimeMinutes = getMinutesOption(context, R.array.haf_push_reminder_time_leave_minutes,
				R.integer.haf_push_reminder_time_leave_minutes_default_index);
		int defaultCheckOutTimeMinutes = getMinutesOption(context, R.array.haf_push_reminder_time_check_out_minutes,
				R.integer.haf_push_reminder_time_check_out_minutes_default_index);

		// A reminder is switched on only when its default time is positive; a default of 0 minutes
		// leaves it off with 0 stored.
		reminderSettings.setBoardReminder(defaultBoardTimeMinutes > 0);
		reminderSettings.setBoardMinutes(defaultBoardTimeMinutes);

		reminderSettings.setChangeReminder(defaultChangeTimeMinutes > 0);
		reminderSettings.setChangeMinutes(defaultChangeTimeMinutes);

		reminderSettings.setLeaveReminder(defaultLeaveTimeMinutes > 0);
		reminderSettings.setLeaveMinutes(defaultLeaveTimeMinutes);

		reminderSettings.setCheckOutReminder(defaultCheckOutTimeMinutes > 0);
		reminderSettings.setCheckOutMinutes(defaultCheckOutTimeMinutes);

		reminderSettings.setActiveConnectionAlert(alertType == AlertType.ACTIVE_CONNECTION_ALERT);

		// Alerts start switched off while plain notifications stay on.
		reminderSettings.setAlertEnabled(false);
		reminderSettings.setNotificationEnabled(true);

		// this rows overrides defaults
		reminderSettings.setReminderEnabled(false);
		reminderSettings.setSoundEnabled(false);
		reminderSettings.setShowDelays(false);
		reminderSettings.setVibrationEnabled(false);
		reminderSettings.setLedEnabled(false);

		return reminderSettings;
	}

	private static int getMinutesOption(Context context, int arrayRes, int defaultIndexRes) {
		// Throws ArrayIndexOutOfBoundsException if the configured index lies outside the array.
		return context.getResources().getIntArray(arrayRes)[context.getResources().getInteger(defaultIndexRes)];
	}

	public Connection2 getConnection() {
		return connection;
	}

	public String getOriginName() {
		// Read from the connection's departure location; getDestinationName uses the arrival
		// location in the same way.
		return connection.getDeparture().getLocation().getName();
	}

	public String getDestinationName() {
		return connection.getArrival().getLocation().getName();
	}

	/**
	 * @return String which describes the connection date and time and the platform.
	 */
	public String getDescription(Context context) {
		// Joins the styled start date and time with the departure platform of section 0, separated
		// by ", ".
		CharSequence dateString = TextFormatter.formatDateStyled(context, connection.getStart(), true, TimeFormatStyle.NORMAL);
		CharSequence depPlatform = TextFormatter.formatPlatform(context, connection.getSection(0), false);
		return dateString + ", " + depPlatform;
	}

	public ConnectionRequest getRequest() {
		return request;
	}

	public AlertType getAlertType() {
		return alertType;
	}

	public void setAlertType(AlertType alertType) {
		this.alertType = alertType;
	}

	public boolean isAlertEnabled() {
		return alertEnabled;
	}

	public void setAlertEnabled(boolean alertEnabled) {
		this.alertEnabled = alertEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public boolean isBoardReminder() {
		return boardReminder;
	}

	public void setBoardReminder(boolean boardReminder) {
		this.boardReminder = boardReminder;
	}

	public int getBoardMinutes() {
		return boardMinutes;
	}

	public void setBoardMinutes(int boardMinutes) {
		this.boardMinutes = boardMinutes;
	}

	public boolean isReminderEnabled() {
		return reminderEnabled;
	}

	public void setReminderEnabled(boolean reminderEnabled) {
		this.reminderEnabled = reminderEnabled;
	}

	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		this.notificationEnabled = notificationEnabled;
	}

	public boolean isChangeReminder() {
		return changeReminder;
	}

	public void setChangeReminder(boolean changeReminder) {
		this.changeReminder = changeReminder;
	}

	public boolean isVibrationEnabled() {
		return vibrationEnabled;
	}

	public void setVibrationEnabled(boolean vibrationEnabled) {
		this.vibrationEnabled = vibrationEnabled;
	}

	public boolean isLeaveReminder() {
		return leaveReminder;
	}

	public void setLeaveReminder(boolean leaveReminder) {
		this.leaveReminder = leaveReminder;
	}

	public int getLeaveMinutes() {
		return leaveMinutes;
	}

	public void setLeaveMinutes(int leaveMinutes) {
		this.leaveMinutes = leaveMinutes;
	}

	public boolean isLedEnabled() {
		return ledEnabled;
	}

	public void setLedEnabled(boolean ledEnabled) {
		this.ledEnabled = ledEnabled;
	}

	public boolean isActiveConnectionAlert() {
		return activeConnectionAlert;
	}

	public void setActiveConnectionAlert(boolean activeConnectionAlert) {
		this.activeConnectionAlert = activeConnectionAlert;
	}

	public int getChangeMinutes() {
		return changeMinutes;
	}

	public void setChangeMinutes(int changeMinutes) {
		this.changeMinutes = changeMinutes;
	}

	public int getSnoozeMinutes() {
		return snoozeMinutes;
	}

	public boolean isShowDelays() {
		return showDelays;
	}

	public void setShowDelays(boolean showDelays) {
		this.showDelays = showDelays;
	}

	public boolean isCheckOutReminder() {
		return checkOutReminder;
	}

	public void setCheckOutReminder(boolean checkOutReminder) {
		this.checkOutReminder = checkOutReminder;
	}

	public int getCheckOutMinutes() {
		return checkOutMinutes;
	}

	public void setCheckOutMinutes(int checkOutMinutes) {
		this.checkOutMinutes = checkOutMinutes;
	}

	/**
	 * @return Serialized view of this object.
	 */
	public final String serialize() {
		// Indices match those the string constructor reads; changing one side alone shifts every
		// later field.
		String[] splitSettings = new String[18];

		splitSettings[0] = alertType.toString();
		// Booleans become "1" or "0", which the parser reads back as true only for "1".
		splitSettings[1] = activeConnectionAlert ? "1" : "0";
		splitSettings[2] = alertEnabled ? "1" : "0";
		splitSettings[3] = notificationEnabled ? "1" : "0";
		splitSettings[4] = reminderEnabled ? "1" : "0";
		splitSettings[5] = boardReminder ? "1" : "0";
		splitSettings[6] = String.valueOf(boardMinutes);
		splitSettings[7] = soundEnabled ? "1" : "0";
		splitSettings[8] = showDelays ? "1" : "0";
		splitSettings[9] = vibrationEnabled ? "1" : "0";
		splitSettings[10] = String.valueOf(snoozeMinutes);
		splitSettings[11] = changeReminder ? "1" : "0";
		splitSettings[12] = String.valueOf(changeMinutes);
		splitSettings[13] = ledEnabled ? "1" : "0";
		splitSettings[14] = leaveReminder ? "1" : "0";
		splitSettings[15] = String.valueOf(leaveMinutes);
		splitSettings[16] = checkOutReminder ? "1" : "0";
		splitSettings[17] = String.valueOf(checkOutMinutes);

		String serialized = "";
		// Joins with "#=#" and no leading separator, e.g. a factory reminder starts
		// "CONNECTION_REMINDER#=#0#=#0#=#1"; enum names and numbers never contain the separator,
		// so the constructor's split recovers all 18 parts.
		for (String setting : splitSettings) {
			if (serialized.length() > 0) {
				serialized += "#=#";
			}
			serialized += setting;
		}

		return serialized;
	}

}
