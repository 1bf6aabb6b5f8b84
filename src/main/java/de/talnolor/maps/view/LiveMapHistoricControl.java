/*
 * Drives the historic playback bar of the live map: it wires the bar's four buttons, holds the
 * playback time and speed, and pushes them to the LiveMapController. setState resets speed and
 * time, restarts the tick loop and sets button visibility. HistoricPlaybackTask advances time on a
 * Timer thread and reschedules itself through scheduleTick, while HistoricTimeListener and
 * SpeedDialogListener change time and speed from dialogs. Code that touches time synchronizes on
 * it because the Timer thread changes it.
 */
package de.talnolor.maps.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.livemap.LiveMapController;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.screens.DateTimePickerDialog;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

import java.util.Timer;
import java.util.TimerTask;

public class LiveMapHistoricControl implements View.OnClickListener {

    final LiveMapController mapHistory;
    /**
     * Playback multipliers picked by speedIndex; the tick delay is 1000 / speed ms, so 64x ticks
     * every 15 ms.
     */
    int[] speeds = {1, 2, 4, 8, 16, 32, 64};
    int speedIndex;
    TextView dateText;
    View container;
    TalnolorDateTime time;
    /**
     * Wall-clock time of the previous tick, written by the Timer thread; 0 means no tick yet, so
     * the next tick only records the time.
     */
    volatile long lastTickMillis;
    private ImageButton closeButton;
    private ImageButton timeButton;
    private Button speedButton;
    private Button onButton;
    private volatile Timer timer;
    private AppHost appContext;
    private HistoricState state = HistoricState.STATE_INVISIBLE;
    /**
     * False when the map view or its historic container is missing; then show() and hide() do
     * nothing and no buttons are bound.
     */
    private boolean available;

    public LiveMapHistoricControl(AppHost context,
                                  BasicMapScreen mapScreen, LiveMapController controller) {
        time = new TalnolorDateTime();
        this.appContext = context;
        this.mapHistory = controller;
        container = mapScreen.getMapView() == null ? null : mapScreen.getMapView().findViewById(R.id.button_livemap_historic_container);
        available = container != null;
        if (available) {
            onButton = (Button) container.findViewById(R.id.button_livemap_historic_on);
            onButton.setOnClickListener(this);
            closeButton = (ImageButton) container.findViewById(R.id.button_livemap_historic_close);
            closeButton.setOnClickListener(this);
            timeButton = (ImageButton) container.findViewById(R.id.button_livemap_historic_set_time);
            timeButton.setOnClickListener(this);
            speedButton = (Button) container.findViewById(R.id.button_livemap_historic_speed);
            speedButton.setOnClickListener(this);
            dateText = (TextView) container.findViewById(R.id.text_livemap_historic_date_time);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    void updateSpeedLabel() {
        String speedLabel = speeds[speedIndex] + "x";
        speedButton.setText(speedLabel);
    }

    /**
     * Each call cancels the previous Timer and starts a new one for a single tick; in
     * STATE_INVISIBLE nothing is scheduled, which ends the loop. It also runs in STATE_INITIAL, so
     * time keeps advancing at 1x there.
     */
    void scheduleTick() {
        TimerTask task = new HistoricPlaybackTask(this);

        if (timer != null) {
            timer.cancel();
        }

        if (state == HistoricState.STATE_INVISIBLE) {
            return;
        }

        timer = new Timer();
        timer.schedule(task, 1000 / speeds[speedIndex]);
    }

    void updateDateLabel() {
        // Locked because the Timer thread updates time in place.
        synchronized (time) {
            java.lang.String date = TextFormatter.formatDate(appContext.getContext(),
                    time) + " " + TextFormatter.formatTime(appContext.getContext(), time, true);
            dateText.setText(date);
        }
    }

    public void show() {
        if (isAvailable()) {
            container.setVisibility(View.VISIBLE);
            setState(HistoricState.STATE_INITIAL);
        }
    }

    public void hide() {
        if (isAvailable()) {
            container.setVisibility(View.GONE);
            setState(HistoricState.STATE_INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == onButton.getId()) {
            setState(HistoricState.STATE_START_RUN);
        } else if (v.getId() == closeButton.getId()) {
            setState(HistoricState.STATE_INITIAL);
        } else if (v.getId() == timeButton.getId()) {
            // The picker opens at the current playback time and reports back through
            // HistoricTimeListener.
            TalnolorFragment currentFragment = appContext.getFragmentStackManager().getCurrentFragment();
            appContext.getFragmentStackManager().showDialog(
                    new DateTimePickerDialog(appContext, currentFragment,
                            new HistoricTimeListener(this), time, false));
        } else if (v.getId() == speedButton.getId()) {
            // Labels follow speeds order, so the chosen list position is a valid speedIndex.
            String[] speedLabels = new String[speeds.length];
            for (int i = 0; i < speedLabels.length; i++) {
                speedLabels[i] = speeds[i] + "x";
            }
            Builder alertDialog = new Builder(appContext.getContext());
            alertDialog.setTitle(R.string.haf_livemap_historic_speed)
                    .setItems(speedLabels, new SpeedDialogListener(this));
            // ContextUtils.trackingFlag decides whether DialogFactory builds the dialog or the
            // builder does.
            AlertDialog dialog = ContextUtils.trackingFlag ? DialogFactory.createDialog(alertDialog, R.string.haf_livemap_historic_speed) : alertDialog.create();
            dialog.show();
        }
    }

    /**
     * Every transition cancels the running Timer and resets speed to 1x and lastTickMillis to 0,
     * so the first tick of the new state only records the time.
     */
    final void setState(HistoricState newState) {

        if (timer != null) {
            timer.cancel();
        }

        this.state = newState;
        this.speedIndex = 0;
        this.lastTickMillis = 0;

        if (newState == HistoricState.STATE_START_RUN) {
            // playback starts one hour in the past
            synchronized (time) {
                // time has tracked the present since STATE_INITIAL was entered, so the run starts
                // about one hour before the click.
                time.setMillis(time.getMillis() - 60 * 60 * 1000);
                mapHistory.setTimeState(time, speeds[speedIndex], true);
            }
        } else {
            synchronized (time) {
                // Any other state restarts from now and passes null to the map with speed 1.
                time = new TalnolorDateTime();
                mapHistory.setTimeState(null, 1, true);
            }
        }

        this.speedIndex = 0;

        updateSpeedLabel();
        scheduleTick();
        updateDateLabel();
        // In STATE_INITIAL only the on button shows; otherwise close, time and speed show instead.
        onButton.setVisibility(newState == HistoricState.STATE_INITIAL ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(newState == HistoricState.STATE_INITIAL ? View.GONE : View.VISIBLE);
        timeButton.setVisibility(newState == HistoricState.STATE_INITIAL ? View.GONE : View.VISIBLE);
        speedButton.setVisibility(newState == HistoricState.STATE_INITIAL ? View.GONE : View.VISIBLE);
    }

    public boolean isActive() {
        return state != HistoricState.STATE_INVISIBLE;
    }
}
