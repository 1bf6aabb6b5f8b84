/*
 * Edits the reminder times of one connection reminder: board, change, leave and check-out minutes,
 * each turned off by zero. One constructor creates a new reminder from a connection and its
 * request; the other edits saved settings and allows deleting. onCreateView wires the option
 * buttons, then updateSummaries shows each time and enables saving while any time is above zero.
 * saveReminder stores the reminder through ReminderStorage and records a tracking event, and
 * deleteReminder removes it.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.ui.notification.adapter.PushChannelStore;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.TrackingUtils;

/**
 * A Screen-Object in order to start and stop reminder-notifications for a {@see Connection} and {@see ConnectionRequest}
 */
public class ReminderSettingsScreen extends TalnolorFragment {

    private ComplexButton boardReminder;
    private ComplexButton changeReminder;
    private ComplexButton leaveReminder;
    private ComplexButton checkOutReminder;

    private Button saveButton;
    private Button deleteButton;

    /**
     * True only for a reminder made by the connection constructor; it hides the delete button and
     * picks the tracking value on save.
     */
    private boolean isNew;
    /**
     * Mutated in place by the minute setters; saveReminder and deleteReminder pass this same
     * object to storage.
     */
    private ReminderSettings reminder;

    private TalnolorFragment parent;


    /**
     * @param talnolorContext The Context of the Application for accessing {@see FragmentStackManager}
     * @param parentScreen    the previous screen that called this screen
     * @param connection   the connection the reminder is set for
     * @param request      the corresponding request with which the {@see Connection} was found
     */
    public ReminderSettingsScreen(AppHost talnolorContext, TalnolorFragment parentScreen, Connection2 connection,
                                  ConnectionRequest request) {
        super(talnolorContext);
        parent = parentScreen;

        reminder = ReminderSettings.createConnectionReminder(getContext(), connection, request);

        // A fresh reminder cannot be deleted yet, so the delete button is hidden for it.
        isNew = true;
        setUpMenuAndTitle();
    }

    /**
     * @param talnolorContext The Context of the Application for accessing {@see FragmentStackManager}
     * @param parentScreen    the previous screen that called this screen
     * @param settings     the saved reminder-settings
     */
    public ReminderSettingsScreen(AppHost talnolorContext, TalnolorFragment parentScreen, ReminderSettings settings) {
        super(talnolorContext);
        parent = parentScreen;

        this.reminder = settings;

        // Saved settings can be deleted, so the delete button is shown.
        isNew = false;
        setUpMenuAndTitle();
    }

    public void setUpMenuAndTitle() {
        setActionListener(new PushObserver(this));
        setTitle(getContext().getString(R.string.haf_pushdialog_title_reminders));
    }

    /**
     * Each minute setter keeps the on/off flag in step with the value: 10 turns the board reminder
     * on with 10 minutes, 0 turns it off and stores 0.
     */
    final void setBoardMinutes(int minutesBefore) {
        reminder.setBoardReminder(minutesBefore > 0);
        reminder.setBoardMinutes(minutesBefore);
    }

    private int getBoardMinutes() {
        return reminder.getBoardMinutes();
    }

    final void setChangeMinutes(int minutesBefore) {
        reminder.setChangeReminder(minutesBefore > 0);
        reminder.setChangeMinutes(minutesBefore);

    }

    private int getChangeMinutes() {
        return reminder.getChangeMinutes();
    }


    final void setLeaveMinutes(int minutesBefore) {
        reminder.setLeaveReminder(minutesBefore > 0);
        reminder.setLeaveMinutes(minutesBefore);
    }

    private int getLeaveMinutes() {
        return reminder.getLeaveMinutes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_screen_reminder_settings, container,
                false);

        boardReminder = rootView.findViewById(R.id.button_reminder_board);
        changeReminder = rootView.findViewById(R.id.button_reminder_change);
        leaveReminder = rootView.findViewById(R.id.button_reminder_leave);
        saveButton = rootView.findViewById(R.id.button_reminder_save);
        deleteButton = rootView.findViewById(R.id.button_reminder_delete);
        checkOutReminder = rootView.findViewById(R.id.button_reminder_check_out);


        // The buttons must be found first: both setupClickListeners and updateSummaries skip any
        // that are null.
        setupClickListeners();
        updateSummaries();
        return rootView;
    }

    private void setupClickListeners() {
        if (boardReminder != null) {
            boardReminder.setOnClickListener(new ReminderBoardClickListener(this));
        }
        if (changeReminder != null) {
            changeReminder.setOnClickListener(new ChangeTimeClickListener(this));
        }
        if (leaveReminder != null) {
            leaveReminder.setOnClickListener(new LeaveTimeClickListener(this));
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new ResetClickListener(this));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new DeleteReminderClickListener(this));
        }
        if (checkOutReminder != null) {
            checkOutReminder.setOnClickListener(new CheckOutClickListener(this));
        }
    }

    final void updateSummaries() {
        if (boardReminder != null) {
            boardReminder.setSummaryText(formatReminder(getBoardMinutes()));
        }

        if (changeReminder != null) {
            changeReminder.setSummaryText(formatReminder(getChangeMinutes()));
        }

        if (leaveReminder != null) {
            leaveReminder.setSummaryText(formatReminder(getLeaveMinutes()));
        }

        // Saving is enabled only while a button present in the layout has a time above zero; e.g.
        // board 0 and change 5 enable it, all zeros disable it.
        if (saveButton != null) {
            saveButton.setEnabled(
                    (boardReminder != null && getBoardMinutes() > 0)
                            || (changeReminder != null && getChangeMinutes() > 0)
                            || (leaveReminder != null && getLeaveMinutes() > 0)
                            || (checkOutReminder != null && getCheckOutMinutes() > 0)
            );
        }

        if (deleteButton != null) {
            deleteButton.setVisibility(isNew ? View.GONE : View.VISIBLE);
        }

        if (checkOutReminder != null) {
            checkOutReminder.setSummaryText(formatReminder(getCheckOutMinutes()));
        }
    }

    private String formatReminder(int minutesBefore) {
        // Zero gives the disabled text; any other value gives the plural text, where the count
        // both selects the plural form and fills it.
        if (minutesBefore == 0) {
            return getString(R.string.haf_push_reminder_disabled);
        }
        return getResources().getQuantityString(R.plurals.haf_push_reminder_x_min_before, minutesBefore, minutesBefore);
    }

    final void goBack() {
        // Shows the parent screen again, passing this screen as the second argument and 9 as the
        // third.
        talnolorContext.getFragmentStackManager().pushFragmentAt(parent, this, 9);
    }

    final void saveReminder() {
        // With every time at zero nothing is stored and no tracking event is sent; this check
        // reads the reminder's values whether or not the buttons exist.
        if (getBoardMinutes() > 0 || getChangeMinutes() > 0 || getLeaveMinutes() > 0 || getCheckOutMinutes() > 0) {
            // an active connection alert is saved as a reminder
            if (reminder.getAlertType() == AlertType.ACTIVE_CONNECTION_ALERT) {
                reminder.setAlertType(AlertType.CONNECTION_REMINDER);
            }

            // The last argument passes whether push is currently paused, read from a new
            // PushChannelStore.
            ReminderStorage.getInstance(getContext()).addReminder(reminder, true, true,
                    new PushChannelStore(getContext())
                            .isPushPaused()
            );
            // Tracks 2 for edited saved settings and 1 for a new reminder.
            TrackingUtils.trackAlarm(!isNew ? 2 : 1, AlertType.CONNECTION_REMINDER);
        }
    }

    final void deleteReminder() {
        // Removes the same reminder object that this screen edits, then tracks 4.
        ReminderStorage.getInstance(
                getContext()
        ).remove(reminder);

        TrackingUtils.trackAlarm(4, AlertType.CONNECTION_REMINDER);
    }

    /**
     * The dialog's rows are the labels of arrayRes in array order, so the listener's index matches
     * the position in that integer array.
     */
    final void showOptionsDialog(int arrayRes, int titleRes, DialogInterface.OnClickListener listener) {
        String[] options = getOptionLabels(arrayRes);

        new AlertDialog.Builder(getContext())
                .setTitle(titleRes)
                .setItems(options, listener)
                .show();
    }

    private String[] getOptionLabels(int arrayRes) {
        // Each entry is labelled as formatReminder does: e.g. [0, 5, 10] gives the disabled text
        // and two minutes-before texts.
        int[] minutesArray = getContext().getResources().getIntArray(arrayRes);
        String[] displayOptions = new String[minutesArray.length];
        for (int index = 0; index < minutesArray.length; index++) {
            if (minutesArray[index] == 0) {
                displayOptions[index] = getContext().getResources().getString(R.string.haf_push_reminder_disabled);
            } else {
                displayOptions[index] = getContext().getResources().getQuantityString(R.plurals.haf_push_reminder_x_min_before, minutesArray[index], minutesArray[index]);
            }
        }
        return displayOptions;
    }

    /**
     * Same rule as the other setters: the check-out reminder is on only for minutes above zero.
     */
    final void setCheckOutMinutes(int minutes) {
        reminder.setCheckOutReminder(minutes > 0);
        reminder.setCheckOutMinutes(minutes);
    }

    private int getCheckOutMinutes() {
        return reminder.getCheckOutMinutes();
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
