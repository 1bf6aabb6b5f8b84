/*
 * Drives navigation section by section along a journey. Each section goes to a SectionHandler
 * chosen by its type, and the handler reports back through onSectionChanged and onNavigationEvent.
 * Start, pause, resume, stop and route refresh arrive as hooks from BaseNavigationManager, which
 * holds the lock and the run state. Exact alarms broadcast the trip start and the switch to the
 * next section to receivers registered at run time. A repeating alarm requests data updates every
 * three minutes.
 */
package de.talnolor.navigation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.AlarmManagerCompat;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.data.hci.ConnectionSection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationListener;
import de.talnolor.navigation.events.SectionHandler;
import de.talnolor.navigation.realtime.NavigationPushReceiver;
import de.talnolor.utils.DateTimeUtils;

/**
 * Navigationsmanger, der einfache Entscheidungen bezüglich der Navigation trifft.
 */
public class SimpleNavigationManager extends BaseNavigationManager implements NavigationListener {

    /**
     * Set and cleared together with nextSectionReceiver, so the receiver's null check covers both.
     */
    private PendingIntent nextSectionIntent;
    private BroadcastReceiver nextSectionReceiver;
    /**
     * currentSection indexes getRoute().getSection(); progress is the handler's last reported
     * value and is reset to 0 on each section change.
     */
    private int currentSection = 0, progress = 0;
    /**
     * No-op handlers until initSections runs, so calls made without a journey report failure
     * instead of dereferencing null.
     */
    private SectionHandler
            transitHandler = new NoOpSectionHandler(this),
            routeHandler = new NoOpSectionHandler(this),
            individualHandler = new NoOpSectionHandler(this),
            specialHandler = new NoOpSectionHandler(this),
            fallbackHandler = new NoOpSectionHandler(this);

    private SectionHandler currentHandler = new NoOpSectionHandler(this);

    private PendingIntent updateIntent;

    private NavigationPushReceiver pushReceiver;

    /**
     * Key-value store into which scheduleUpdatePush writes the id of the update push.
     */
    private KeyValueStore log = StorageManager.open("simplenavigationmanager");

    private PendingIntent tripStartIntent;
    private TripStartReceiver tripStartReceiver;

    final private AlarmManager alarmManager;

    /**
     * Initialisiert den SimpleNavigationManager mit der Verbindung, nach der navigiert werden soll.
     *
     * @param ctx     der Kontext der Anwendung
     * @param journey die Verbindung, nach der navigiert werden soll, oder null
     * @param request die Anfrage, die zum erhalten der Verbindung geführt hat, oder null
     */
    SimpleNavigationManager(@NonNull Context ctx, @Nullable Connection2 journey, @Nullable ConnectionRequest request) {
        super(ctx, journey, request);
        alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Without a journey the handlers stay no-op until a route refresh calls initSections.
        if (journey != null) {
            initSections();
        }
    }

    /**
     * Erstellt die Abschnitts-Handler für die aktuelle Verbindung.
     */
    protected void initSections() {
        // Replaces all four handlers with new ones built for the current route; onRefreshRoute
        // calls this again.
        transitHandler = NavigationFactory.createNavigation(context, getRoute());
        routeHandler = NavigationFactory.createDefaultNavigation(context, getRoute());
        individualHandler = NavigationFactory.createAlternateNavigation(context, getRoute());
        specialHandler = NavigationFactory.createFallbackNavigation(context, getRoute());
    }

    @Override
    protected void reset() {
        super.reset();
        currentSection = 0;
        progress = 0;
        // -1 lets any scheduled next-section broadcast pass NextSectionReceiver's check, because
        // the index it carries is a valid section index.
        arrivalSectionIndex = -1;
    }

    @Override
    protected boolean onStartNavigation() {

        Connection2 route = getRoute();

        // Without a route, or when the route has expired, the start fails
        // and the base class reports NOT_STARTED.
        if (route == null || NavigationUtils.isNavigationExpired(route)) {
            return false;
        }

        boolean success = false;
        // -1 means no unfinished section starts later than now; the start then fails without
        // calling super.
        currentSection = findNextSectionIndex();
        if (currentSection >= 0) {
            // super runs first so the base class sees its hook was called. advanceSection only
            // runs when super returns true, and a handler that refuses the section fails the whole
            // start.
            success = super.onStartNavigation() && advanceSection();
        }

        if (success) {
            // Startalarm nur setzen, wenn die Fahrt noch nicht begonnen hat
            if (!isOnSchedule()) {
                scheduleTripStart();
            }

            scheduleUpdatePush();
        }

        return success;
    }

    private void scheduleTripStart() {
        // Clears any previous receiver and alarm so two receivers are never registered for the
        // same action.
        cancelTripStartAlarm();
        tripStartReceiver = new TripStartReceiver(this);
        context.registerReceiver(tripStartReceiver, new IntentFilter("de.talnolor.android.actions.TRIP_START"));

        Intent intent = new Intent("de.talnolor.android.actions.TRIP_START");
        tripStartIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Type 0 is AlarmManager.RTC_WAKEUP, which matches the wall-clock UTC millis of the time
        // built for section 0.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, 0, DateTimeUtils.createTimeForSegment(getRoute(), getRoute().getSection(0), true).getUtcMillis(), tripStartIntent);
    }

    private void cancelTripStartAlarm() {
        // The null checks make repeated calls harmless; both fields are null afterwards.
        if (tripStartReceiver != null) {
            context.unregisterReceiver(tripStartReceiver);
        }
        tripStartReceiver = null;

        if (tripStartIntent != null) {
            alarmManager.cancel(tripStartIntent);
        }
        tripStartIntent = null;
    }

    private boolean advanceSection() {

        currentHandler = getSectionHandler(currentSection);
        // Listeners read getCurrentSectionIndex and getProgress when their notifier runs, so the
        // new index is already visible to them.
        notifyProgress();
        // The handler gets the start time of the following section, or null on the last one. The
        // next-section alarm is only set when the handler accepts the section.
        boolean success = currentHandler.advance(getRoute().getSection(currentSection), this, getNextSectionTime());

        if (success) {
            scheduleNextSection();
        }

        return success;
    }

    @Nullable
    private TalnolorDateTime getNextSectionTime() {

        // Example: with 3 legs, sections 0 and 1 get the start times of sections 1 and 2, and
        // section 2 gets null.
        return currentSection < getRoute().getLegCount() - 1 ? DateTimeUtils.createTimeForSegment(getRoute(), getRoute().getSection(currentSection + 1), true) : null;
    }

    /**
     * Registriert einen Alarm in dauerhaft wiederholenden Intervallen
     */
    private void scheduleUpdatePush() {

        log.put("udpatepushsid", "navigate_update_push");
        if (pushReceiver == null) {
            pushReceiver = new NavigationPushReceiver(context, this, "navigate_update_push");
        }

        pushReceiver.register();

        Intent intent = new Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA", null).putExtra("sid", "navigate_update_push");
        updateIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Alarm on the boot clock that fires first after 3 minutes (180000 ms), then every 3
        // minutes. The PendingIntent uses the same action and request code 0, so a restart
        // replaces the earlier alarm instead of adding one.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3 * 60000L, 3 * 60000L, updateIntent);
    }


    @Override
    protected boolean onPauseNavigation() {
        cancelNextSectionAlarm();
        // The handler's pause result is ignored; the hook's result comes from super alone.
        currentHandler.pause();
        cancelTripStartAlarm();

        return super.onPauseNavigation();
    }

    private void cancelNextSectionAlarm() {
        if (nextSectionReceiver != null) {
            context.unregisterReceiver(nextSectionReceiver);
            alarmManager.cancel(nextSectionIntent);

            nextSectionReceiver = null;
            nextSectionIntent = null;
        }
    }

    @Override
    protected boolean onResumeNavigation() {
        currentHandler.resume();

        // Set next item
        int newSection = findNextSectionIndex();
        // If a section remains, advanceSection's result is ignored and the trip-start alarm is set
        // again while the trip has not begun. If none remains, DestinationReachedTask is posted.
        // It needs the same lock as resumeNavigation, so the stop runs only after this resume has
        // set its running flag, which would otherwise override the stop.
        if (newSection != -1) {
            currentSection = newSection;

            //Resume navigation
            advanceSection();

            if (!isOnSchedule()) {
                scheduleTripStart();
            }
        } else {
            // No section left: stop the navigation
            new Handler(Looper.getMainLooper()).post(new DestinationReachedTask(this));
        }

        // Always the base result true, so the base class reports a successful resume even when no
        // section was left.
        return super.onResumeNavigation();
    }

    @Override
    protected void onStopNavigation() {
        cancelNextSectionAlarm();

        if (currentHandler != null) {
            currentHandler.reset();
        }

        cancelPushUpdates();
        cancelTripStartAlarm();

        // Reset so that a later start searches from the first section.
        currentSection = 0;

        super.onStopNavigation();
    }

    /**
     * Deregistriert die vom Navigationsmanager beanspruchten Alarme
     */
    private void cancelPushUpdates() {
        if (pushReceiver != null) {
            pushReceiver.unregister();
        }

        pushReceiver = null;

        if (updateIntent != null) {
            alarmManager.cancel(updateIntent);
        }

        updateIntent = null;
    }

    @Override
    protected boolean onRefreshRoute() {
        currentHandler.reset();
        currentSection = 0;

        initSections();
        // Minus one because startNextSection increments before testing. Example: a found index of
        // 2 becomes 1, then 2 again. If nothing is found, -1 becomes -2, the increment gives -1,
        // the loop's >= 0 test fails and the refresh returns false.
        currentSection = findNextSectionIndex() - 1;

        return startNextSection();
    }

    @Override
    public int getCurrentSectionIndex() {
        return currentSection;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void onSectionChanged(int progress) {
        // Listeners are only notified when the value actually changes.
        if (progress != this.progress) {
            this.progress = progress;
            notifyProgress();
        }
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {

        switch (event) {
            case DESTINATION_REACHED:
                // Recorded so that the next-section alarm set for this same section is ignored by
                // NextSectionReceiver.
                arrivalSectionIndex = currentSection;
                // With no later section to start, the destination notification also stops
                // navigation with fromFinish true.
                if (!startNextSection()) {
                    notifyDestinationReached(true);
                }
                break;
            case ABORTED:
                // notifyAborted posts ABORTED to each listener, then stops without discarding the
                // stored route.
                notifyAborted();
                break;
            default:
                notifyEvent(event);

        }
    }

    /**
     * Startet Navigation für die folgende Teilverbindung.
     *
     * @return true, wenn eine folgende Teilverbindung existiert und plausibilisiert werden konnte,
     * sonst false
     */
    final synchronized boolean startNextSection() {
        // Synchronized on the manager, the same lock as the base class's start, pause, resume and
        // stop. The old handler is reset even when there is no route.
        currentHandler.reset();

        if (getRoute() == null) {
            return false;
        }

        progress = 0;

        // Hands the first unfinished section after the current one to advanceSection and returns
        // its result; unlike findNextSectionIndex, start times are not checked. Example: with 3
        // legs, currentSection 0 and section 1 finished, section 2 is advanced.
        while (++currentSection >= 0 && currentSection < getRoute().getLegCount()) {

            if (isSectionFinished(getRoute().getSection(currentSection))) {
                continue;
            }

            return advanceSection();
        }

        return false;
    }

    @Override
    protected boolean requiresRealtimeUpdates() {
        // false keeps the base class from creating a voice output on start.
        return false;
    }

    protected boolean scheduleNextSection() {
        cancelNextSectionAlarm();

        if (currentSection < getRoute().getLegCount() - 1) {
            nextSectionReceiver = new NextSectionReceiver(this);
            context.registerReceiver(nextSectionReceiver, new IntentFilter("de.talnolor.android.actions.START_NEXT_SECTION"));

            Intent intent;

            // One second (1000 ms) after the time built for the next section.
            long nextTime = DateTimeUtils.createTimeForSegment(getRoute(), getRoute().getSection(currentSection + 1), true).getUtcMillis() + 1000;

            // The extra carries the section that is current now, not the next one.
            intent = new Intent("de.talnolor.android.actions.START_NEXT_SECTION").putExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", currentSection);

            nextSectionIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, 0, nextTime, nextSectionIntent);

            return true;

        }

        return false;
    }

    private int findNextSectionIndex() {

        TalnolorDateTime now = new TalnolorDateTime();
        // Clamps a negative index to 0 and never revisits sections before the current one.
        int start = Math.max(0, currentSection);
        for (int ix = start; ix < getRoute().getLegCount(); ++ix) {

            JourneySection section = getRoute().getSection(ix);

            if (isSectionFinished(section)) {
                continue;
            }

            TalnolorDateTime startDate = DateTimeUtils.createTimeForSegment(getRoute(), section, false);

            // A strict comparison of getMinutes values: a section whose start minute is now or
            // earlier is passed over.
            if (now.getMinutes() < startDate.getMinutes()) {
                return ix;
            }
        }

        return -1;
    }

    private boolean isSectionFinished(JourneySection section) {

        // A section counts as finished when its departure and arrival times compare equal with ==.
        // Both section searches skip such sections.
        return section.getDeparture().getDepartureTime() == section.getArrival().getArrivalTime();
    }

    @Override
    public boolean isOnSchedule() {
        return super.isOnSchedule();
    }

    /**
     * Package-visible for NextSectionReceiver; -1 means no arrival has been recorded since the
     * last reset.
     */
    int arrivalSectionIndex = -1;

    protected SectionHandler getSectionHandler(int ix) {

        JourneySection section = getRoute().getSection(ix);

        // ConnectionSet is tested first. GisElement sections are split by isPartial, and partial
        // ones are split again by whether they are an editable ConnectionSection.
        if (section instanceof ConnectionSet) {
            return transitHandler;
        } else if (section instanceof GisElement) {

            if (((GisElement) section).isPartial()) {

                if (section instanceof ConnectionSection && ((ConnectionSection) section).isEditable()) {
                    return specialHandler;
                }

                return routeHandler;
            }

            return individualHandler;

        }

        // Any other type fails here, and the exception propagates out of advanceSection.
        throw new IllegalArgumentException("Ungültiger ConSection-Typ: " + section);
    }
}
