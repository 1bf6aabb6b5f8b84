package de.talnolor.navigation.events;

import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.ActivityHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.description.VoiceOutputManager;
import de.talnolor.navigation.ConnectionNavigationController;
import de.talnolor.navigation.logging.NavigationLogger;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Basisklasse für Navigationsmanager. Verwaltet den Zustand der Navigation (geladen, gestartet,
 * pausiert, gestoppt) und benachrichtigt die registrierten Listener.
 */
public abstract class BaseNavigationManager {

    /**
     * deferStart is set in onRouteLoaded. When true, loaded stays false.
     */
    private boolean loaded = false, loading = false, running = false, paused = false, stopped = false, deferStart;
    /**
     * Package-visible so RouteUpdateHandler can decide whether to start.
     */
    boolean started = false;

    /**
     * Der Kontext der Anwendung.
     */
    protected Context context;
    /**
     * Die Verbindung, nach der navigiert werden soll.
     */
    Connection2 route;
    /**
     * Die Anfrage, die zur Verbindung geführt hat.
     */
    private ConnectionRequest request;

    @Nullable
    private VoiceOutputManager voiceOutput;
    private int initialIndex, index;
    /**
     * CopyOnWriteArrayList lets notifiers iterate without the lock while writers still synchronize
     * on it.
     */
    final List<NavigationEventListener> listeners;
    /**
     * Plain list without locking. clearListeners replaces it with a new instance.
     */
    List<NavigationStateListener> stateListeners;
    UpdateListener updateListener;
    private Vibrator vibrator;
    /**
     * Each flag is cleared before its hook runs, to detect overrides that skip the super call.
     */
    private boolean superStartCalled, superPauseCalled, superResumeCalled, superStopCalled;

    /**
     * Erstellt einen NavigationManager für die gegebene Verbindung mit der gegebenen Anfrage.
     *
     * @param ctx     der Kontext der Anwendung
     * @param journey die Verbindung, nach der navigiert werden soll, oder null
     * @param request die Anfrage, die zum erhalten der Verbindung geführt hat, oder null
     */
    protected BaseNavigationManager(@NonNull Context ctx, @Nullable Connection2 journey, @Nullable ConnectionRequest request) {
        // The application context is kept rather than the given one.
        this.context = ctx.getApplicationContext();
        route = journey;
        this.request = request;
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        listeners = new CopyOnWriteArrayList<>();
        // Also creates stateListeners, so it must run before addStateListener.
        clearListeners();
        if (ContextUtils.isDebugBuild()) {
            addEventListener(new NavigationLogger());
            addStateListener(new NavigationLogger());
        }
    }

    /**
     * Lädt die für die Route benötigten Daten in einem Hintergrund-Thread und meldet das Ergebnis
     * an den Listener.
     */
    public void loadRoute(@Nullable UpdateListener listener) {
        // A call while loading is ignored, including its listener.
        if (loading) {
            return;
        }

        loaded = false;
        loading = true;
        updateListener = listener;

        // The load runs off the calling thread. The result returns through RouteUpdateCallback.
        new Thread(new RouteMapLoader(this)).start();
    }

    /**
     * Wird nach dem Laden der Route aufgerufen und bestimmt den Startindex.
     */
    synchronized void onRouteLoaded() {

        index = 0;
        initialIndex = getStartIndex();
        // Deferred only if the subclass forbids an immediate start and the start index exceeds 0.
        // Then loaded stays false and loading stays true, so startNavigation throws and loadRoute
        // returns early until reset.
        deferStart = !canStartImmediately() && initialIndex > 0;
        if (!deferStart) {
            onLoadComplete();
        }

    }

    /**
     * Meldet einen Fehler an den Listener.
     *
     * @param errmsg die Fehlermeldung
     */
    protected void notifyError(@Nullable String errmsg) {
        // Posted to the main thread. updateListener must be set by then, because ErrorNotifier
        // dereferences it.
        ContextUtils.runOnMainThread(new ErrorNotifier(this, errmsg));
    }

    /**
     * Meldet erfolgreiches Laden, wenn {@link #loadRoute(de.talnolor.navigation.events.UpdateListener)} gelaufen ist.
     */
    private void onLoadComplete() {
        // The route is persisted before loaded is set.
        saveRoute();

        loaded = true;
        loading = false;

        ContextUtils.runOnMainThread(new UpdateNotifier(this));
    }

    /**
     * Startet die Navigation und benachrichtigt alle in {@link #addEventListener(NavigationEventListener)}
     * registrierten Listener.
     */
    public final synchronized void startNavigation(ActivityHost appState) {

        // Starting before onLoadComplete throws NavigationStateException.
        if (!loaded) {
            throw new NavigationStateException();
        }

        // Repeated starts are ignored.
        if (started || running) {
            return;
        }

        stopped = false;

        // Voice output is created only for subclasses that require realtime updates. It is kept
        // until stopNavigation.
        if (requiresRealtimeUpdates() && voiceOutput == null) {
            voiceOutput = VoiceOutputManager.getInstance(context, appState);
        }

        saveRoute();

        boolean success = false;
        if (route != null) {
            // Cleared before the hook. Only a successful start without the super call throws.
            superStartCalled = false;
            success = onStartNavigation();
            if (success && !superStartCalled) {
                throw new NavigationException("super.onStartNavigation() wurde nicht aufgerufen!");
            }

        }

        // A null route also counts as a failed start.
        if (!success) {
            ContextUtils.runOnMainThread(new NotStartedNotifier(this));
        } else {

            started = true;
            running = true;

            // One StartedNotifier is posted per listener.
            synchronized (listeners) {
                for (NavigationEventListener l : listeners) {
                    ContextUtils.runOnMainThread(new StartedNotifier(this, l));
                }
            }
        }
    }

    private void saveRoute() {
        if (route != null) {
            new ConnectionNavigationController(context).setConnection(route, request);
        }
    }

    /**
     * Wird beim Starten der Navigation ausgeführt. Überschreibende Methoden müssen
     * {@code super.onStartNavigation()} aufrufen.
     *
     * @return {@code true}, wenn die Navigation gestartet ist, sonst {@code false}
     */
    protected boolean onStartNavigation() {
        superStartCalled = true;
        return true;
    }

    /**
     * Hält die Navigation an, sodass keine weiteren Updates mehr laufen.
     */
    public final synchronized void pauseNavigation() {
        if (!running) {
            return;
        }

        if (voiceOutput != null) {
            voiceOutput.clearQueue();
        }

        superPauseCalled = false;
        boolean success = onPauseNavigation();
        // A missing super call first stops navigation, without discarding the route, then throws.
        if (!superPauseCalled) {
            stopNavigation(false);
            throw new NavigationException("super.onPauseNavigation() wurde nicht aufgerufen!");
        }

        // isKeepAlive lets the state switch to paused even when the hook failed.
        if (success || isKeepAlive()) {
            paused = true;
            running = false;

            synchronized (listeners) {
                for (NavigationEventListener l : listeners) {
                    ContextUtils.runOnMainThread(new PausedNotifier(this, l));
                }
            }

        } else {
            // paused stays false, so resumeNavigation ignores later calls. started stays true, so
            // startNavigation does too.
            ContextUtils.runOnMainThread(new NotPausedNotifier(this));
            running = false;
        }
    }

    /**
     * Wird beim Pausieren der Navigation ausgeführt. Überschreibende Methoden müssen
     * {@code super.onPauseNavigation()} aufrufen.
     *
     * @return true, wenn die Navigation pausiert werden konnte.
     */
    protected boolean onPauseNavigation() {
        superPauseCalled = true;
        return true;
    }

    /**
     * Setzt die Navigation fort.
     */
    public final synchronized void resumeNavigation() {
        // Resume only proceeds from paused and never after a stop.
        if (!paused || running || stopped) {
            return;
        }

        superResumeCalled = false;
        boolean success = onResumeNavigation();
        if (!superResumeCalled) {
            stopNavigation(false);
            throw new NavigationException("super.onResumeNavigation() wurde nicht aufgerufen!");
        }

        if (success || isKeepAlive()) {
            running = true;
            paused = false;
            // A single runnable notifies all listeners, unlike the per-listener posts on pause.
            ContextUtils.runOnMainThread(new ResumedNotifier(this));
        } else {
            ContextUtils.runOnMainThread(new NotResumedNotifier(this));
        }
    }

    /**
     * Wird beim Fortsetzen der Navigation ausgeführt. Überschreibende Methoden müssen
     * {@code super.onResumeNavigation()} aufrufen.
     *
     * @return true, wenn die Fortsetzen der Navigation erfolgreich war.
     */
    protected boolean onResumeNavigation() {
        superResumeCalled = true;
        return true;
    }

    /**
     * Stoppt die Navigation.
     *
     * @param fromFinish true, wenn die gespeicherte Verbindung ebenfalls verworfen werden soll
     */
    public final synchronized void stopNavigation(boolean fromFinish) {
        // The voice output is stopped and dropped; the next start creates a new one.
        if (voiceOutput != null) {
            voiceOutput.stop(true);
            voiceOutput = null;
        }

        superStopCalled = false;
        // Unlike start, the super check applies regardless of outcome.
        onStopNavigation();

        if (!superStopCalled) {
            throw new NavigationException("super.onStopNavigation wurde nicht aufgerufen!");
        }

        running = false;
        started = false;
        stopped = true;

        // fromFinish also clears the stored connection and drops route and request. A later start
        // then fails until setRoute.
        if (fromFinish) {
            new ConnectionNavigationController(context).stopNavigation();
            route = null;
            request = null;
        }

        synchronized (listeners) {
            ContextUtils.runOnMainThread(new StopNotifier(this));
        }
    }

    /**
     * Benachrichtig alle Listener, dass das ziel erreicht wurde.
     *
     * @param stop true, wenn die Navigation danach gestoppt werden soll
     */
    protected final void notifyDestinationReached(boolean stop) {
        // With stop true, the notifier stops navigation with fromFinish after informing listeners.
        ContextUtils.runOnMainThread(new DestinationReachedNotifier(this, stop));
    }

    protected final void notifyAborted() {
        synchronized (listeners) {
            for (NavigationEventListener l : listeners) {
                ContextUtils.runOnMainThread(new AbortedNotifier(this, l));
            }
        }

        // ABORTED notifiers are queued before the stop runs.
        stopNavigation(false);
    }

    /**
     * Benachrichtigt alle Listener über den aktuellen Fortschritt.
     */
    protected final void notifyProgress() {
        synchronized (listeners) {
            for (NavigationEventListener l : listeners) {
                ContextUtils.runOnMainThread(new ProgressNotifier(this, l));
            }
        }
    }

    /**
     * Wird ausgeführt, wenn die Navigation gestoppt wird. Überschreibende Methoden müssen
     * {@code super.onStopNavigation()} aufrufen.
     */
    protected void onStopNavigation() {
        superStopCalled = true;
    }

    public final void addEventListener(NavigationEventListener listener) {
        synchronized (listeners) {
            // Duplicate listeners are ignored.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final boolean removeEventListener(NavigationEventListener listener) {
        synchronized (listeners) {
            return listeners.remove(listener);
        }
    }

    public final void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
        // Replaced rather than cleared.
        stateListeners = new ArrayList<>();
    }

    public final void addStateListener(NavigationStateListener listener) {
        // Duplicate state listeners are ignored.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    protected final void notifyEvent(NavigationEvent event) {
        synchronized (listeners) {
            for (NavigationEventListener l : listeners) {
                ContextUtils.runOnMainThread(new EventNotifier(this, l, event));
            }
        }
    }

    /**
     * Entfernt einen {@link NavigationStateListener} von der Liste, wird
     * benachrichtigt wenn der Navigationsmanager seinen Zustand ändert.
     *
     * @param listener der zu entfernende Listener
     * @return true, wenn das entfernen erfolgreich war, sonst false
     */
    public final boolean removeStateListener(NavigationStateListener listener) {
        return stateListeners.remove(listener);
    }

    /**
     * Bestimmt, ob die Navigation ausgeführt wird.
     *
     * @return {@code true}, wenn die Navigation ausgeführt wird, sonst {@code false}
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * Bestimmt, ob die Navigation pausiert ist.
     *
     * @return true, wenn die Navigation pausiert ist, sonst false
     */
    public final boolean isPaused() {
        return paused;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * Gibt die aktuelle Verbindung zurück, falls eine Verbindung vorhanden ist.
     *
     * @return die aktuelle Verbindung oder {@code null}, falls keine Verbindung vorhanden ist
     */
    public Connection2 getRoute() {
        return route;
    }

    /**
     * Setzt eine neue Verbindung und lädt die Route neu.
     */
    public final void setRoute(@NonNull Connection2 newRoute, @Nullable ConnectionRequest newRequest, ActivityHost appState) {
        // reset clears loaded, so startNavigation throws until the new route has loaded.
        reset();

        route = newRoute;
        request = newRequest;
        saveRoute();

        // RouteUpdateHandler refreshes the subclass state and starts navigation if it was not
        // started.
        loadRoute(new RouteUpdateHandler(this, appState));
    }

    /**
     * Wird bei neuer Verbindung aufgerufen.
     */
    @CallSuper
    protected void reset() {
        // Subclasses add their own fields and must call this.
        deferStart = false;
        loaded = false;
        loading = false;
        initialIndex = 0;
        index = 0;
    }

    public boolean isRouteValid(@NonNull Connection2 newRoute, @Nullable ConnectionRequest newRequest) {
        return new ConnectionNavigationController(context).isNavigationAlertNeeded(newRoute, newRequest);
    }

    /**
     * Liefert die ConRequest der aktuellen Verbindung, falls eine Verbindung vorhanden ist.
     *
     * @return der ConRequest der aktuellen Verbindung oder {@code null}, falls keine Verbindung vorhanden
     * ist
     */
    public ConnectionRequest getRequest() {
        return request;
    }

    /**
     * Bestimmt, ob die Fahrt heute bereits begonnen hat.
     *
     * @return true, wenn dieser Fall vorliegt.
     */
    public boolean isOnSchedule() {
        // Without a route the trip never counts as begun.
        if (route == null) {
            return false;
        }

        TalnolorDateTime first = DateTimeUtils.createTimeForSegment(route, route.getSection(0), true);
        TalnolorDateTime current = new TalnolorDateTime();
        // Same day and first time already reached. With getMinutes() of 480 for the first section,
        // now at 479 gives false and 480 gives true. A first section on another day gives false.
        return current.getDaysSince1980() - first.getDaysSince1980() == 0
                && first.getMinutes() <= current.getMinutes();
    }

    public final void notifyTripStart() {
        notifyEvent(NavigationEvent.TRIP_START);
    }

    /**
     * Wird nach einer Aktualisierung der Verbindung aufgerufen.
     *
     * @return true, wenn die Navigation fortgesetzt werden konnte, sonst false
     */
    protected abstract boolean onRefreshRoute();

    /**
     * @return true, wenn beim Start der Navigation eine Sprachausgabe angelegt werden soll.
     */
    protected abstract boolean requiresRealtimeUpdates();

    /**
     * @return Welcher Index zuerst angefahren werden soll
     */
    protected int getStartIndex() {
        return 0;
    }

    /**
     * @return Der Index der aktuellen Stelle auf der Strecke
     */
    public abstract int getCurrentSectionIndex();

    /**
     * @return Den Fortschritt der aktuellen Strecke
     */
    public abstract int getProgress();

    /**
     * @return true, wenn die Navigation auch bei einem Startindex größer 0 sofort starten darf.
     */
    protected boolean canStartImmediately() {
        return true;
    }

    /**
     * @return true, wenn die Navigation auch bei fehlgeschlagenem Pausieren oder Fortsetzen
     * ihren Zustand wechseln soll.
     */
    public boolean isKeepAlive() {
        return false;
    }
}
