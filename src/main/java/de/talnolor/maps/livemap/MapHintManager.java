package de.talnolor.maps.livemap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewGroup;

import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.hint.MapHintConsumer;
import de.talnolor.maps.hint.MapHintKey;
import de.talnolor.maps.hint.RunnableMapHint;
import de.talnolor.maps.hint.RunnableMapHintConsumer;
import de.talnolor.maps.hint.SimpleMapHintConsumer;
import de.talnolor.maps.view.LoadingNotification;
import de.talnolor.maps.view.MapNotification;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds one queue per hint type. The consumers created in attachHints take from these queues, so
 * anything queued before attaching waits there until then.
 */
public class MapHintManager {

    private Map<TalnolorDataTypes.MapHintType, BlockingQueue<MapHintKey>> pendingHints;

    private Map<TalnolorDataTypes.MapHintType, BlockingQueue<RunnableMapHint>> pendingTasks;

    private List<MapHintConsumer> hintViews;

    private LoadingNotification loadingIndicator;

    private Context context;

    /**
     * Creates a new {@link MapHintManager}
     *
     * @param context      the current context
     */
    public MapHintManager(Context context) {
        this.context = context;

        this.hintViews = new LinkedList<>();

        this.pendingHints = new HashMap<>();
        // Only these types get queues. addHint with any other type, including BACKGROUND_TASK,
        // fails on the missing queue and is only logged.
        this.pendingHints.put(TalnolorDataTypes.MapHintType.LOADING_INDICATOR, new LinkedBlockingQueue<MapHintKey>());
        this.pendingHints.put(TalnolorDataTypes.MapHintType.NOTIFICATION, new LinkedBlockingQueue<MapHintKey>());
        this.pendingTasks = new HashMap<>();
        this.pendingTasks.put(TalnolorDataTypes.MapHintType.BACKGROUND_TASK, new LinkedBlockingQueue<RunnableMapHint>());
    }

    /**
     * Enqueue a hint of the given {@link TalnolorDataTypes.MapHintType} for the given resource String
     *
     * @param type              the type of the notification
     * @param resourceId        the resource id of the text to show
     */
    public void showHintResource(TalnolorDataTypes.MapHintType type, int resourceId) {
        addHint(type, context.getString(resourceId));
    }

    /**
     * Enqueue a hint of the given {@link TalnolorDataTypes.MapHintType} for the given text
     *
     * @param type              the type of the notification
     * @param text              the text to show
     */
    public void addHint(TalnolorDataTypes.MapHintType type, String text) {
        try {
            MapHintKey key = new MapHintKey(type, text);
            // A key equal to one still pending is not queued again.
            if (!pendingHints.get(type).contains(key)) {
                pendingHints.get(type).put(key);
            }
        } catch (Exception ex) {
            // On failure the hint is dropped and only logged.
            Log.i("MapHintManager", ex.getMessage(), ex);
        }
    }

    /**
     * Adds a new background task to this hint manager
     *
     * @param resourceId    the resource id of the text to show while the task is running
     * @param task          the background task to execute
     */
    public void queueBackgroundTaskResource(int resourceId, @NonNull Runnable task) {
        queueBackgroundTask(context.getString(resourceId), task);
    }

    /**
     * Adds a new background task to this hint manager
     *
     * @param text          the text to show while the task is running
     * @param task          the background task to execute
     */
    public void queueBackgroundTask(String text, @NonNull Runnable task) {
        try {
            RunnableMapHint hint = new RunnableMapHint(TalnolorDataTypes.MapHintType.BACKGROUND_TASK, text, task);
            // Failures are only logged; the task is then not run.
            pendingTasks.get(TalnolorDataTypes.MapHintType.BACKGROUND_TASK).put(hint);
        } catch (Exception ex) {
            Log.i("MapHintManager", ex.getMessage(), ex);
        }
    }

    private MapHintConsumer createHintView(TalnolorDataTypes.MapHintType hintType, ViewGroup parent) {
        MapHintConsumer hintView;

        // The existing queue is reused so that items queued before attaching reach the new
        // consumer. A queue is created only if none exists.
        switch (hintType) {

            case BACKGROUND_TASK:
                BlockingQueue<RunnableMapHint> tasks;
                if (pendingTasks.containsKey(hintType)) {
                    tasks = pendingTasks.get(hintType);
                } else {
                    tasks = new LinkedBlockingQueue<>();
                }
                pendingTasks.put(hintType, tasks);

                hintView = new RunnableMapHintConsumer(context, hintType, tasks, obtainHintContainer(hintType, parent));
                break;

            case NOTIFICATION:
            case LOADING_INDICATOR:
                BlockingQueue<MapHintKey> hints;
                if (pendingHints.containsKey(hintType)) {
                    hints = pendingHints.get(hintType);
                } else {
                    hints = new LinkedBlockingQueue<>();
                }
                pendingHints.put(hintType, hints);

                hintView = new SimpleMapHintConsumer(hintType, hints, obtainHintContainer(hintType, parent));
                break;

            default:
                // attachHints walks every MapHintType value, so a new enum value without a case
                // here makes it throw.
                throw new IllegalArgumentException("MapHintType " + hintType + " is not supported");
        }

        return hintView;
    }

    private MapNotification obtainHintContainer(TalnolorDataTypes.MapHintType hintType, ViewGroup parent) {
        // With the single loading indicator set, background tasks and the loading indicator share
        // one LoadingNotification. Notifications always get their own MapNotification.
        if (hintType == TalnolorDataTypes.MapHintType.BACKGROUND_TASK || hintType == TalnolorDataTypes.MapHintType.LOADING_INDICATOR) {
            if (loadingIndicator != null) {
                return loadingIndicator;
            }
        }

        return new MapNotification(context, parent);
    }

    /**
     * Attaches all types of {@link MapHintConsumer} supported to the given container
     *
     * @param parent        the container to attach the notifications
     */
    public void attachHints(ViewGroup parent) {
        // The config defaults to true. A previous indicator is dismissed before it is replaced.
        if (MainConfig.getInstance().getBoolean("MAP_SINGLE_LOADING_INDICATOR", true)) {
            if (loadingIndicator != null) {
                loadingIndicator.dismiss();
            }

            this.loadingIndicator = new LoadingNotification(parent.getContext(), parent);
        }

        // One consumer is created and started per hint type.
        for (TalnolorDataTypes.MapHintType hintType : TalnolorDataTypes.MapHintType.values()) {
            MapHintConsumer hintView = createHintView(hintType, parent);
            hintViews.add(hintView);
            hintView.start();
        }
    }

    /**
     * Detaches all {@link MapHintConsumer}
     */
    public void detachHints() {
        // Only the consumers are stopped. The queues are kept, so hints queued while detached are
        // shown after the next attach.
        for (MapHintConsumer hintView : hintViews) {
            hintView.stop();
        }

        hintViews.clear();

        this.loadingIndicator = null;
    }

}
