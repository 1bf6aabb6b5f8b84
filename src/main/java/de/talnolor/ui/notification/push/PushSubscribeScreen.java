package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.SyncCallback;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.ActionMenu;

/**
 * Screen for subscribing to push notifications for a connection or journey: the delay from which
 * to notify, the weekdays, the monitor flags and the channels. Accept sends the subscription to
 * the server and runs onSaved; delete removes an existing subscription.
 */
public class PushSubscribeScreen extends TalnolorFragment {

    /**
     * The sub screens and dialogs edit this one object in place; accept sends it as it is.
     */
    final ConnectionOptions subscription;
    TalnolorFragment parentScreen;
    private final boolean isNew;
    /**
     * Run after the subscription was saved on the server.
     */
    private final Runnable onSaved;

    ComplexButton delayButton;
    private ComplexButton repeatButton;
    private ComplexButton monitorButton;
    private ComplexButton channelButton;

    /** Texts and values of the delay choices, index for index. */
    String[] delayTexts;
    int[] delayValues;

    /** The sub screens opened last from this screen. */
    RepeatScreen repeatScreen;
    PushMonitorFlagsScreen monitorFlagsScreen;
    ChannelSelectionFragment channelScreen;

    /**
     * The request in flight; starting another cancels it.
     */
    HttpClient pendingRequest;

    /**
     * @param talnolorContext the app host
     * @param subscription    the subscription to edit
     * @param create          true for a new subscription, which cannot be deleted yet
     * @param parent          the screen to return to
     * @param onSaved         run when the subscription has been saved
     */
    public PushSubscribeScreen(@NonNull AppHost talnolorContext, @NonNull ConnectionOptions subscription,
                               boolean create, TalnolorFragment parent, Runnable onSaved) {
        super(talnolorContext);
        this.subscription = subscription;
        this.isNew = create;
        this.parentScreen = parent;
        this.onSaved = onSaved;

        delayTexts = getContext().getResources().getStringArray(R.array.haf_push_delay_texts);
        delayValues = getContext().getResources().getIntArray(R.array.haf_push_delay_minutes);

        setTitle(getContext().getString(R.string.haf_title_push_subscribe));
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(),
                talnolorContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_screen_push_subscribe, container, false);
        delayButton = rootView.findViewById(R.id.push_subscribe_delay);
        repeatButton = rootView.findViewById(R.id.push_subscribe_repeat);
        monitorButton = rootView.findViewById(R.id.push_subscribe_monitorflags);
        channelButton = rootView.findViewById(R.id.push_subscribe_channels);
        Button saveButton = rootView.findViewById(R.id.push_subscribe_save);
        Button deleteButton = rootView.findViewById(R.id.push_subscribe_delete);

        delayButton.setTitleText(R.string.haf_push_delay_time);
        repeatButton.setTitleText(R.string.haf_push_repeat);
        monitorButton.setTitleText(R.string.haf_push_monitorflags);
        channelButton.setTitleText(R.string.haf_push_channels);

        delayButton.setOnClickListener(new DelayTimeClickListener(this));
        repeatButton.setOnClickListener(new OpenRepeatScreenListener(this));
        monitorButton.setOnClickListener(new OpenMonitorScreenListener(this));
        channelButton.setOnClickListener(new OpenSubScreenListener(this));
        saveButton.setOnClickListener(new ConfirmClickListener(this));
        deleteButton.setOnClickListener(new RefreshClickListener(this));

        // Monitor flags are offered only where the subscription's kind has any.
        monitorButton.setVisibility(PushSubscribeViews.hasMonitorFlags(getContext(), subscription.getMinChangeMinutes())
                ? View.VISIBLE : View.GONE);
        // Only a stored subscription can be deleted.
        deleteButton.setVisibility(isNew ? View.GONE : View.VISIBLE);
        updateSummaries();
        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // The sub screens edit the subscription while this screen is hidden.
        if (delayButton != null) {
            updateSummaries();
        }
    }

    private void updateSummaries() {
        int delay = subscription.getDelayMinutes();
        for (int i = 0; i < delayValues.length && i < delayTexts.length; i++) {
            if (delayValues[i] == delay) {
                delayButton.setSummaryText(delayTexts[i]);
            }
        }
        PushSubscribeViews.updateWeekdaySummary(getContext(), subscription, repeatButton);
        int channels = subscription.getProductIds() != null ? subscription.getProductIds().size() : 0;
        channelButton.setSummaryText(channels == 0 ? getContext().getString(R.string.haf_push_channels_none) : String.valueOf(channels));
    }

    /**
     * Sends the subscription to the server (called once the user has agreed to push). On success
     * the parent screen is shown again and onSaved runs.
     */
    public void saveSubscription() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = HttpClientFactory.create(getContext());
        new PushItemsTask(getContext(), pendingRequest).start(subscription, new SubscribeCallback());
    }

    /**
     * Deletes the subscription on the server, with a progress dialog that cancels the request.
     */
    final void deleteSubscription() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = HttpClientFactory.create(getContext());
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setOnCancelListener(new TaskCancelListener(this, pendingRequest));
        SyncTaskFactory.create(getContext(), pendingRequest).startRemove(subscription.getRequestId(),
                new SaveProgressCallback(this, dialog));
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    /**
     * Reports the save request: errors as a toast, success by going back and running onSaved.
     */
    private class SubscribeCallback implements SyncCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(final String errorMessage) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onFinish() {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Back to the screen it came from first: onSaved may open another screen.
                    talnolorContext.getFragmentStackManager().pushFragmentAt(parentScreen, PushSubscribeScreen.this, 9);
                    if (onSaved != null) {
                        onSaved.run();
                    }
                }
            });
        }
    }
}
