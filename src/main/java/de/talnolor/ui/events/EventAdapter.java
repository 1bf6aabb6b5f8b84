/*
 * Supplies one EventView per event in the list given by setEvents. Each view is built once and
 * then reused from a map keyed by the event, until clearEvents empties both the list and the map.
 * A single EmptyAdapterView serves as the footer; it is created with the no-events text and with
 * progress off. setLoading and setMessage post their changes to that footer onto the main looper,
 * so callers on any thread can use them.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneyInfo;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.view.EmptyAdapterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAdapter extends CustomListAdapter {
    private List<JourneyInfo> events;

    /**
     * Keyed by the event object itself, so lookups follow JourneyInfo's equals and hashCode;
     * entries stay until clearEvents.
     */
    private Map<JourneyInfo, EventView> viewCache = new HashMap<>();
    private Context context;
    EmptyAdapterView emptyView;

    public EventAdapter(Context context) {
        this.context = context;
        this.emptyView = new EmptyAdapterView(context);
        this.emptyView.setText(context.getString(R.string.haf_no_event_found));
        this.emptyView.setProgressMode(false);
    }

    @Override
    public int getCount() {
        // When no list has been set, or after clearEvents, the count is zero instead of a failure.
        return events == null ? 0 : events.size();
    }

    @Nullable
    @Override
    public View getFooterView(ViewGroup parent) {
        return emptyView;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        JourneyInfo evt = events.get(position);
        if (viewCache.get(evt) != null) {
            return viewCache.get(evt);
        } else {
            EventView view = new EventView(context);
            view.setEvent(events.get(position));
            viewCache.put(evt, view);
            return view;
        }
    }

    public void setEvents(List<JourneyInfo> events) {
        this.events = events;
    }

    public void clearEvents() {
        events = null;
        viewCache.clear();
    }

    public void setLoading(boolean startLoading) {
        // A new Handler on the main looper is made per call; the runnable changes the footer only
        // when the main thread runs it.
        new Handler(Looper.getMainLooper()).post(new SetProgressModeRunnable(this, startLoading));
    }

    public void setMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new SetMessageRunnable(this, message));
    }
}
