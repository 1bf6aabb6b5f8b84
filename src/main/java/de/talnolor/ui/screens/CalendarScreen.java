/*
 * Shows the device's calendar entries that have a location and begin today or tomorrow, as a
 * vertical list. The view is inflated once and kept, so later onCreateView calls return the same
 * container. Each time the style is applied, the screen is tracked and loadIfPermitted runs. The
 * first time, it starts a permission request; after that it queries the calendar provider
 * directly, but only while calendar access is granted. loadCalendarEvents builds a fresh event
 * list and hands it to a new adapter, together with the result listener and mode from the
 * constructor.
 */
package de.talnolor.ui.screens;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Instances;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.CalendarPermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.adapter.CalendarEntriesAdapter;
import de.talnolor.ui.view.DividerItemDecoration;
import de.talnolor.utils.ActionMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarScreen extends TalnolorFragment {

    /**
     * Passed to the action menu as this screen's parent.
     */
    private final TalnolorFragment parentScreen;
    private ViewGroup calendarContainer;
    private RecyclerView calendarList;
    private ArrayList<CalendarEvent> events;
    private ResultListener connectionFilter;
    /**
     * Not read here; it is handed unchanged to the adapter.
     */
    private int mode;
    private TextView legendView;
    /**
     * Set before the permission request starts, so the request is started only on the first
     * applyPendingStyle.
     */
    private boolean loaded = false;

    public CalendarScreen(TalnolorFragment screen, ResultListener resultListener, int activeField) {
        parentScreen = screen;
        connectionFilter = resultListener;
        mode = activeField;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        setTitleRes(R.string.haf_title_conn_details);
        setActionListener(new ActionMenu(context, talnolorContext.getFragmentStackManager(), talnolorContext, this,
                parentScreen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hierarchy is built once per instance. Returning the cached container keeps the
        // layout manager and the divider decoration from being added a second time.
        if (calendarContainer == null) {
            calendarContainer = (ViewGroup) inflater.inflate(R.layout.haf_view_calendar_recyclerview, container, false);

            calendarList = (RecyclerView) calendarContainer.findViewById(R.id.list_calendar_recyclerview);

            LinearLayoutManager layoutManager = new NoScrollLayoutManager(this, getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            calendarList.setLayoutManager(layoutManager);
            calendarList.addItemDecoration(new DividerItemDecoration(getContext()));

            legendView = (TextView) calendarContainer.findViewById(R.id.text_calendar_legend);
        }

        return calendarContainer;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        TrackingManager.trackScreen(getActivity(), "locationsearch-fromcalendar");

        loadIfPermitted();
    }

    private void loadIfPermitted() {
        CalendarPermissionChecker calendarChecker = new CalendarPermissionChecker(getContext());

        if (!loaded) {
            loaded = true;

            // On this first pass nothing is loaded here; loading is left to the listener passed
            // in.
            new PermissionRequester(this, calendarChecker, null, new NearbyStatusListener(this)).start();
        } else if (calendarChecker.isGranted()) {
            // Later passes reload only if the permission is granted at that moment.
            loadCalendarEvents(getContext());
        }
    }

    void loadCalendarEvents(Context context) {
        // A new list on each call, so a reload replaces the entries instead of appending to them.
        events = new ArrayList<>();

        // Truncated to midnight today in the default time zone; this is the start of the query
        // window.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        ContentResolver cr = context.getContentResolver();
        // The window runs from midnight today to 172800000 ms later, which is 48 hours (2 × 24 ×
        // 60 × 60 × 1000). The instances "when" path returns each occurrence that overlaps this
        // range, including repeats of recurring events.
        Uri uri = Uri.parse("content://com.android.calendar/instances/when/" + cal.getTimeInMillis() + "/" + (cal.getTimeInMillis() + 172800000L));

        // Drops instances with a null or empty location, so every listed event has one.
        String selection = "eventLocation is not null AND eventLocation != ''";

        // Sorted by start time. The projection order matters, because rows are read by index
        // below: 0 BEGIN, 1 END, 7 TITLE, 8 EVENT_LOCATION, 9 DESCRIPTION.
        Cursor cursor = cr.query(uri, new String[]{Instances.BEGIN, Instances.END, Instances.END_DAY,
                Instances.END_MINUTE, Instances.EVENT_ID, Instances.START_DAY, Instances.START_MINUTE, Instances.TITLE, Instances.EVENT_LOCATION, Instances.DESCRIPTION}, selection, null, Instances.BEGIN);

        while (cursor.moveToNext()) {

            // BEGIN and END hold epoch milliseconds. They are read as strings and parsed, so a
            // non-numeric value would throw NumberFormatException.
            Date start = new Date(Long.valueOf(cursor.getString(0)).longValue());
            Date end = new Date(Long.valueOf(cursor.getString(1)).longValue());

            // Today and tomorrow are recomputed from the current time for each row.
            Calendar today = Calendar.getInstance();

            // Only the start's day of year is compared with today's and tomorrow's. For example,
            // an event from 23:00 yesterday to 01:00 today overlaps the window and is returned,
            // but its start day is yesterday, so it is not listed.
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);

            Calendar tomorrow = Calendar.getInstance();
            // Now plus one day. Adding a day rolls the year over, so Jan 1 still matches when today
            // is Dec 31.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);

            // Only show events from today and tomorrow
            if (startCal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) || startCal.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                CalendarEvent event;
                // Arguments are the title (column 7), start, end, the description (column 9) and
                // then the location (column 8).
                event = new CalendarEvent(cursor.getString(7), start, end, cursor.getString(9), cursor.getString(8));
                events.add(event);
            }
        }

        cursor.close();

        // Each load sets a new adapter, which replaces any earlier one. The legend view is passed
        // so the adapter can use it.
        CalendarEntriesAdapter adapter = new CalendarEntriesAdapter(getContext(), events, connectionFilter, mode, legendView);
        calendarList.setAdapter(adapter);
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
