/*
 * Runs the app's startup work in two tracks and tells the listener once both are done. Serial
 * tasks wait in a priority queue ordered by phase and run one at a time on a dedicated handler
 * thread, guarded by serialRunning; parallel tasks all start at once on a thread pool and are
 * counted down in pendingTaskCount. A finished task may hand back follow-up tasks, and these
 * always join the serial queue. The listener fires once no serial task runs, the queue is empty
 * and every parallel task has reported; cancel stops both tracks and suppresses that call.
 */
package de.talnolor.app.startup;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.CrashReporter;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup2.ClientUpdateTask;
import de.talnolor.app.startup2.ConnectionGroupsTask;
import de.talnolor.app.startup2.CrashlyticsTask;
import de.talnolor.app.startup2.DataCheckTask;
import de.talnolor.app.startup2.HistoryMigrationTask;
import de.talnolor.app.startup2.LocationPrefetchTask;
import de.talnolor.app.startup2.MapPreloadTask;
import de.talnolor.app.startup2.MapReloadTask;
import de.talnolor.app.startup2.MapScreenTask;
import de.talnolor.app.startup2.NotificationDisplayTask;
import de.talnolor.app.startup2.OptInDialogTask;
import de.talnolor.app.startup2.PermissionCheckTask;
import de.talnolor.app.startup2.PermissionTrackingTask;
import de.talnolor.app.startup2.PushRegistrationTask;
import de.talnolor.app.startup2.RatingPromptTask;
import de.talnolor.app.startup2.RssSyncTask;
import de.talnolor.app.startup2.SmartReviewTask;
import de.talnolor.app.startup2.SplashTask;
import de.talnolor.app.startup2.TicketingSetupTask;
import de.talnolor.app.startup2.TicketingTask;
import de.talnolor.app.startup2.TutorialTask;
import de.talnolor.app.startup2.WearSyncTask;
import de.talnolor.app.startup2.WhatsNewTask;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupCoordinator {

    /**
     * One less than the core count but at least 3: 8 cores give 7 threads, 2 cores give 3.
     */
    private static int defaultPoolSize() {
        return Math.max(Runtime.getRuntime().availableProcessors() - 1, 3);
    }

    /**
     * Parallel tasks that have not reported yet; set in runParallelTasks and counted down by
     * onParallelTaskDone.
     */
    private int pendingTaskCount;

    /**
     * Set by checkFirstStart and read when tasks are built, so checkFirstStart must run first.
     */
    private boolean versionChanged;
    private boolean firstVersionInstall;
    /**
     * Stops the listener from firing twice, since both the serial and the parallel path call
     * finishIfDone.
     */
    private boolean finished = false;
    private boolean cancelled = false;


    private final CoordinatorParallelCallback parallelCallback = new CoordinatorParallelCallback(this);

    /**
     * Core and maximum size are equal and the queue is unbounded, so the pool stays at that size
     * and extra tasks wait in the queue.
     */
    private final ThreadPoolExecutor executor = new StartupExecutor(
        defaultPoolSize(),
        defaultPoolSize(),
        30L,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>()
    );

    private final CoordinatorSerialCallback serialCallback = new CoordinatorSerialCallback(this);

    private final AppCompatActivity activity;
    private final StartupListener listener;
    private final HandlerThread serialThread;
    private final Handler serialHandler;

    /**
     * Polls the task with the lowest phase first, whatever the order of offering.
     */
    private final PriorityQueue<StartupTask> serialQueue = new PriorityQueue<>();
    /**
     * True while a posted serial task has not reported; set in runNextSerial and cleared by the
     * serial callback, both under this object's lock.
     */
    boolean serialRunning;

    public StartupCoordinator(@NonNull AppCompatActivity activity, @NonNull StartupListener listener) {
        this.activity = activity;
        this.listener = listener;

        // A single looper thread runs the serial tasks, so they never overlap; it is quit when
        // startup finishes or is cancelled.
        this.serialThread = new HandlerThread("StartupCoordinator.serialExecutionThread");
        this.serialThread.start();

        this.serialHandler = new Handler(this.serialThread.getLooper());
    }

    /**
     * Holding the lock through all three steps makes callbacks from early serial tasks wait until
     * pendingTaskCount is set, so finishIfDone cannot see a zero count before the parallel tasks
     * are submitted.
     */
    public synchronized void start() {
        checkFirstStart();
        enqueueSerialTasks();
        runParallelTasks();
    }

    private void checkFirstStart() {
        final AppConfig2 appConfig = AppConfig2.getInstance();

        // The flag defaults to false, so crash reporting starts only when the config turns it on.
        if (appConfig.getBoolean("CRASH_REPORTER_ACTIVATED", false)) {
            CrashReporter.setApplication(this.activity.getApplication());
        }

        KeyValueStore kvs = StorageManager.open("firststart");
        final String appDataVersion = AppConfig2.getInstance().getString("DATA_VERSION", null);
        final String dataVersionKey = "DATA_VERSION";

        // with DATA_VERSION 4 the storage is never reset
        if (!appDataVersion.equals("4")) {

            // Storage is reinitialised when no data version is stored yet or it differs from the
            // configured one.
            if (kvs.get(dataVersionKey) == null || !kvs.get(dataVersionKey).equals(appDataVersion)) {
                StorageManager.init(this.activity);
            }
        }

        // Stored in every case, so the next start compares against this version.
        kvs.putString(dataVersionKey, appDataVersion);

        // Written only once; the first start time is never overwritten.
        if (kvs.get("TIMESTAMP_FIRSTSTART") == null) {
            kvs.putString("TIMESTAMP_FIRSTSTART", String.valueOf(new TalnolorDateTime().getMillis()));
        }

        String kvsversion = kvs.get("version");

        // A differing stored version sets versionChanged only; a missing one also sets
        // firstVersionInstall; an equal one leaves both false.
        if (kvsversion == null || !kvsversion.equals(ContextUtils.getVersionName(true))) {
            firstVersionInstall = kvsversion == null;

            kvs.putString("version", ContextUtils.getVersionName(true));
            versionChanged = true;
        }
    }

    /**
     * Offering order does not decide running order; the queue sorts by each task's phase.
     */
    private void enqueueSerialTasks() {
        serialQueue.offer(new OptInDialogTask(this.serialCallback));
        serialQueue.offer(new TutorialTask(this.serialCallback, firstVersionInstall));
        serialQueue.offer(new PermissionCheckTask(this.serialCallback));
        serialQueue.offer(new HistoryMigrationTask(this.serialCallback, versionChanged));
        serialQueue.offer(new SmartReviewTask(this.serialCallback));
        serialQueue.offer(new RatingPromptTask(this.serialCallback));
        serialQueue.offer(new WhatsNewTask(this.serialCallback, firstVersionInstall));
        serialQueue.offer(new LocationPrefetchTask(this.serialCallback, firstVersionInstall, versionChanged));
        serialQueue.offer(new ClientUpdateTask(this.serialCallback));

        serialQueue.add(new RssSyncTask(this.serialCallback));
        serialQueue.add(new CrashlyticsTask(this.serialCallback, firstVersionInstall));

        // Starts the first serial task; the rest follow one by one as each reports through
        // serialCallback.
        this.runNextSerial();
    }

    private void runParallelTasks() {
        List<StartupTask> parallelTasks = new ArrayList<>();
        parallelTasks.add(new SplashTask(this.parallelCallback));
        parallelTasks.add(new MapReloadTask(this.parallelCallback, versionChanged));
        parallelTasks.add(new DataCheckTask(this.parallelCallback, versionChanged));
        parallelTasks.add(new TicketingTask(this.parallelCallback));
        parallelTasks.add(new WearSyncTask(this.parallelCallback));
        parallelTasks.add(new TicketingSetupTask(this.parallelCallback));
        parallelTasks.add(new PermissionTrackingTask(this.parallelCallback));
        parallelTasks.add(new MapPreloadTask(this.parallelCallback));
        parallelTasks.add(new ConnectionGroupsTask(this.parallelCallback));
        parallelTasks.add(new NotificationDisplayTask(this.parallelCallback));
        parallelTasks.add(new PushRegistrationTask(this.parallelCallback, versionChanged));
        parallelTasks.add(new MapScreenTask(this.parallelCallback));

        // Set before submitting, so the count starts from the full total of 12.
        pendingTaskCount = parallelTasks.size();

        for (StartupTask task : parallelTasks) {
            // Attached just before submission; tasks hold the activity only weakly.
            task.setActivity(this.activity);

            this.executor.submit(task);
        }
    }

    /**
     * Ignored after cancel. Each task's listener becomes serialCallback, so a follow-up handed
     * back by a parallel task reports as a serial one.
     */
    synchronized void enqueue(StartupTask... tasks) {
        if (cancelled) {
            return;
        }

        for (StartupTask task : tasks) {
            task.setListener(this.serialCallback);

            this.serialQueue.offer(task);
        }
    }

    /**
     * Starts the next serial task, or finishes if nothing is left to run.
     */
    final synchronized void runNextSerial() {
        // Only one serial task at a time: while one runs, this does nothing, and that task's
        // callback calls again once it reports.
        if (!cancelled && !serialRunning && !serialQueue.isEmpty()) {
            serialRunning = true;
            StartupTask task = serialQueue.poll();
            task.setActivity(this.activity);

            serialHandler.post(task);
        } else if (!cancelled) {
            finishIfDone();
        }
    }

    /**
     * Thread safe method to check if everything is finished.
     * Can be called from any thread.
     */
    private synchronized void finishIfDone() {
        // Calls the listener on whichever thread reported last, not necessarily the main thread,
        // while holding this lock.
        if (!cancelled && !finished && isSerialIdle() && isParallelDone()) {
            listener.onStartupComplete();
            finished = true;
            serialThread.quit();
        }
    }

    private boolean isParallelDone() {
        return pendingTaskCount == 0;
    }

    private boolean isSerialIdle() {
        return !serialRunning && serialQueue.isEmpty();
    }

    final synchronized void onParallelTaskDone() {
        // Shutdown only refuses new submissions; every parallel task was already submitted by now.
        if (--pendingTaskCount <= 0) {
            this.executor.shutdown();

            finishIfDone();
        }
    }

    /**
     * Afterwards enqueue and runNextSerial do nothing and the listener is never called;
     * shutdownNow interrupts pool threads, and StartupTask.execute does not report on an
     * interrupted thread.
     */
    public synchronized void cancel() {
        this.cancelled = true;
        this.serialQueue.clear();
        this.serialThread.quit();
        this.executor.shutdownNow();
    }
}
