/*
 * Lets the user edit a push subscription for a connection interval, covering begin and end times,
 * repeat weekdays and monitor flags, then save it to the server or delete it there. The
 * constructor keeps the ConnectionOptions and posts creation of the progress dialog. onCreateView
 * finds the views, fillViews shows the subscription, and setListeners attaches this package's
 * small listener classes, which write back into the shared subscription and the package-visible
 * fields. saveSubscription and deleteSubscription cancel any earlier request, start a new one and
 * pass a callback; its posted tasks show and close progressDialog and report errors through
 * showError.
 */
package de.talnolor.ui.notification.push;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.SyncCallback;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.TrackingUtils;

import java.util.Vector;

/**
 * Screen for subscribing to push notifications for a connection interval
 *
 */
public class PushIntervalScreen extends TalnolorFragment {
    /**
     * The same object is handed to the time listeners, RepeatScreen and PushMonitorFlagsScreen,
     * and saveSubscription sends it in whatever state they left it.
     */
    final ConnectionOptions subscription;

    private ViewGroup rootView;

    private String fromName;
    private String toName;


    /**
     * These fields are package-visible because the time-selected listeners update the button
     * summaries directly.
     */
    ComplexButton beginButton;
    ComplexButton endButton;

    private ComplexButton repeatButton;

    private ComplexButton typeButton;
    private LinearLayout typeContainer;

    private Button deleteButton;
    private Button saveButton;

    // UI Elements
    private TextView headerText;
    private TextView noticeText;

    private LinearLayout weekdayContainer;
    private Vector<CheckBox> weekdayBoxes;
    private Vector<CheckBox> flagBoxes;

    /**
     * This stays null until CreateProgressDialogTask has run on the main thread. The show, dismiss
     * and error tasks all dereference it.
     */
    ProgressDialog progressDialog;

    /**
     * This is replaced by a new RepeatScreen on every repeat click.
     */
    RepeatScreen repeatDialog;

    PushMonitorFlagsScreen monitorFlagsDialog;

    /**
     * Holds the client of the latest save or delete. Each new request cancels the old one before
     * replacing it, and ProgressCancelListener cancels it when the dialog is cancelled.
     */
    HttpClient pendingRequest;
    TalnolorFragment parentScreen;
    /**
     * When true, the delete button stays hidden and tracking records 1 instead of 2 on save.
     */
    private boolean isNew;

    /**
     * Run only by IntervalDeleteCallback.onFinish, which is the callback saveSubscription uses, so
     * deleting never triggers it. It is called directly on the callback's thread and is not
     * posted.
     */
    Runnable onSaved;

    /**
     * Creates a new PushIntervalScreen
     * @param iTalnolorContext The PushIntervalScreen's context
     * @param subscription
     *            The interval dialog's configuration object
     * @param create
     *            If the intervall should be created
     * @param parent
     *            The parent screen
     * @param onSaved
     *            Callback that is executed when the subscription has been saved
     */
    public PushIntervalScreen(@NonNull AppHost iTalnolorContext, @NonNull ConnectionOptions subscription,
                              boolean create, TalnolorFragment parent, Runnable onSaved) {
        super(iTalnolorContext);
        parentScreen = parent;
        this.subscription = subscription;
        this.onSaved = onSaved;
        this.isNew = create;

        weekdayBoxes = new Vector<CheckBox>();
        flagBoxes = new Vector<CheckBox>();

        // Because creation is posted, the dialog does not exist yet when the constructor returns.
        createProgressDialog();

        // Get station name from the subscription
        ConnectionRequest curReq = subscription.getRequestOptions();
        // The names are read once here, and the header uses these copies, not the live request.
        fromName = curReq.getStartLocation().getName();
        toName = curReq.getTarget().getName();
        setTitle(getContext().getResources().getString(
                R.string.haf_pushdialog_iv_title));

        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext
                .getFragmentStackManager(), talnolorContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate View
        rootView = (ViewGroup) inflater.inflate(
                R.layout.haf_screen_push_interval, container, false);


        headerText = rootView.findViewById(R.id.push_interval_header);
        noticeText = rootView.findViewById(R.id.push_interval_notice);

        // Find Elements in xml layout
        repeatButton = rootView.findViewById(R.id.push_interval_repeat);
        weekdayContainer = rootView
                .findViewById(R.id.weekday_checkboxes_container);
        beginButton = rootView.findViewById(R.id.push_interval_begin);
        endButton = rootView.findViewById(R.id.push_interval_end);
        typeButton = rootView.findViewById(R.id.push_interval_type);
        typeContainer = rootView.findViewById(R.id.type_checkboxes_container);
        saveButton = rootView.findViewById(R.id.push_interval_save);
        deleteButton = rootView.findViewById(R.id.push_interval_delete);


        // fillViews fills the views and setListeners sets the listeners. Both need every view found above.
        fillViews();
        setListeners();
        return rootView;
    }

        /**
         * Fills the views with the subscription's data.
         */
        private void fillViews () {
            headerText.setText(getString(R.string.haf_push_interval_header,
                    fromName, toName));
            headerText.setContentDescription(getString(
                    R.string.haf_descr_pushdialog_iv, fromName, toName));

            // The configured maximum interval minutes are inserted into the description text.
            String desc = String.format(
                    getContext().getResources().getString(
                            R.string.haf_pushdialog_iv_description),
                    AppConfig2.getInstance3().getPushMaxIntervalMinutes());
            noticeText.setText(desc);

            beginButton.setSummaryText(subscription.getLatest().formatTime());
            endButton.setSummaryText(subscription.getEarliest().formatTime());

            // When PUSH_WEEKDAYS_ON_SUBSCREEN is true, which is the default, only the repeat
            // button is made visible. When it is false, weekday checkboxes appear inline, and
            // saveSubscription later reads them back under the same flag.
            if (!AppConfig2.getInstance3().getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true)) {
                // show checkboxes
                weekdayContainer.setVisibility(View.VISIBLE);
                ((TextView) weekdayContainer
                        .findViewById(R.id.checkboxes_header_text))
                        .setText(getContext().getResources().getString(
                                R.string.haf_push_repeat_description));
                PushSubscribeViews.addWeekdayCheckboxes(getContext(),
                        weekdayContainer, subscription, weekdayBoxes);
            } else {
                repeatButton.setVisibility(View.VISIBLE);
            }

            // If the interval monitor-flag array is empty, neither the checkboxes nor the type
            // button is made visible. Otherwise PUSH_MONITORFLAGS_ON_SUBSCREEN decides: false, the
            // default, shows inline checkboxes, and true shows the type button.
            if (hasMonitorFlags()) {
                if (!AppConfig2.getInstance3().getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false)) {
                    typeContainer.setVisibility(View.VISIBLE);
                    ((TextView) typeContainer
                            .findViewById(R.id.checkboxes_header_text))
                            .setText(getContext().getResources().getString(
                                    R.string.haf_push_monitorflags_description));

                    PushSubscribeViews.addMonitorFlagCheckboxes(getContext(),
                            typeContainer, subscription, flagBoxes, saveButton);
                } else {
                    typeButton.setVisibility(View.VISIBLE);
                }
            }

            // Only an existing subscription, one created with create set to false, gets a visible
            // delete button.
            if (!isNew) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Checks if monitor flags exist for intervals
         *
         * @return If there are any MonitorFlags
         */
        private boolean hasMonitorFlags () {
            // This resource check controls only what fillViews shows. saveSubscription and
            // applyPendingStyle use PushSubscribeViews.hasMonitorFlags with the subscription's
            // minimum change minutes instead.
            return getContext().getResources().getStringArray(
                    R.array.haf_push_monitorflags_text_interval_array).length > 0;
        }

        /**
         * Sets the click listeners.
         */
        private void setListeners () {
            // Listeners are attached to all six buttons, including those fillViews left hidden, so
            // every one of them must exist in the layout or this throws NullPointerException.
            beginButton.setOnClickListener(new BeginTimeClickListener(this));
            endButton.setOnClickListener(new EndTimeClickListener(this));

            repeatButton.setOnClickListener(new RepeatClickListener(this));

            typeButton.setOnClickListener(new MonitorFlagsClickListener(this));

            saveButton.setOnClickListener(new SaveIntervalClickListener(this));

            deleteButton.setOnClickListener(new DeleteIntervalClickListener(this));
        }

        @Override
        public void applyPendingStyle () {
            super.applyPendingStyle();
            // The repeat summary is recomputed from the subscription on each call, so it shows the
            // subscription's current weekdays.
            PushSubscribeViews.updateWeekdaySummary(getContext(), subscription,
                    repeatButton);

            // Save is gated only when the no-flags option is hidden and flags exist for the
            // minimum change minutes. In that case saving requires at least one set flag;
            // otherwise this method leaves the button's enabled state unchanged.
            if (AppConfig2.getInstance3().isPushNoFlagsOptionHidden()) {
                if (PushSubscribeViews.hasMonitorFlags(getContext(),
                        subscription.getMinChangeMinutes())) {
                    saveButton.setEnabled(PushSubscribeViews
                            .isAnyMonitorFlagSet(getContext(), subscription));
                }
            }
        }

        final void saveSubscription () {
            // Cancelling first leaves only the newest request pending, which is also the one
            // ProgressCancelListener cancels.
            if (pendingRequest != null)
                pendingRequest.cancel();

            pendingRequest = HttpClientFactory.create(getContext());
            PushItemsTask task = new PushItemsTask(getContext(), pendingRequest);

            // Apply settings
            AppConfig2 settings = AppConfig2.getInstance3();

            // Weekdays are copied from the checkboxes only when they were shown inline; otherwise
            // the subscription keeps the product flags it already holds.
            if (!settings.getBoolean("PUSH_WEEKDAYS_ON_SUBSCREEN", true)) {
                // Save the checked weekdays to the subscription
                subscription.setProductFlags(PushSubscribeViews.getCheckedWeekdays(weekdayBoxes));
            }

            // Flags are taken from the checkboxes only when flags exist and the checkboxes were
            // shown inline; otherwise the subscription keeps its current flags.
            if (PushSubscribeViews.hasMonitorFlags(getContext(),
                    subscription.getMinChangeMinutes())) {
                if (!AppConfig2.getInstance3().getBoolean("PUSH_MONITORFLAGS_ON_SUBSCREEN", false)) {
                    PushSubscribeViews.saveMonitorFlags(getContext(), subscription, flagBoxes);
                }
            }

            // Save subscription to server
            task.start(subscription, createSaveCallback());
            // Tracking receives 1 for a new subscription and 2 for an existing one, plus the
            // minimum change minutes; deleting passes 4.
            TrackingUtils.trackAlarm(!isNew ? 2 : 1, subscription.getMinChangeMinutes());
        }

    /**
     * Deletes the subscription from the server.
     */
    final void deleteSubscription() {
            if (pendingRequest != null)
                pendingRequest.cancel();

            pendingRequest = HttpClientFactory.create(getContext());
            // The subscription is removed by its request id. The callback comes from
            // createDeleteCallback, so on finish DismissProgressTask closes the dialog and pushes
            // the parent screen.
            SyncTaskFactory.create(getContext(), pendingRequest).startRemove(
                    subscription.getRequestId(), createDeleteCallback());

            TrackingUtils.trackAlarm(4, subscription.getMinChangeMinutes());
        }

        private SyncCallback createDeleteCallback () {
            // Deleting uses IntervalSaveCallback: its tasks show and close the progress dialog and
            // then push the parent screen, without running onSaved.
            return new IntervalSaveCallback(this);
        }

        /**
         * Its onFinish posts DismissLoadingTask, which only closes the dialog, so the screen stays
         * open after saving.
         */
        private SyncCallback createSaveCallback () {
            // This callback is the one used by saveSubscription, and its onFinish also runs onSaved.
            return new IntervalDeleteCallback(this);
        }

        void showError (String error){
            // The error appears only when the stack manager's getFragment(false) returns this
            // screen; otherwise it is dropped silently. The dialog has only a cancel button, with
            // no action.
            if (this == talnolorContext.getFragmentStackManager().getFragment(false)) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.haf_error_push)
                        .setMessage(error)
                        .setNegativeButton(R.string.haf_cancel, null)
                        .show();
            }
        }

        /**
         * Creates the progress dialog on the UI thread.
         */
        private void createProgressDialog () {
            postOnMainThread(new CreateProgressDialogTask(this));
        }

        @Override
        public boolean isMapEnabled () {
            return true;
        }
    }
