/*
 * Turns a list of calendar events into flat RecyclerView rows. It adds marker strings for a today
 * header and a tomorrow header, or a single empty-list message when there are no events.
 * getItemViewType maps each row to a type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it. The noteView is shared state: the constructor clears it,
 * and binding sets the day-jump note once any event ends on a different weekday than it starts.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.screens.CalendarEvent;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarEntriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The rows are the marker strings "header" and "headerTomorrow" mixed with CalendarEvent
     * objects, or, for no events, just the empty-list string. getItemViewType tells them apart by
     * value and type.
     */
    private ArrayList<Object> entries;
    /**
     * Package-visible, like context and entryIndex, because CalendarEntryHolder reads them when a
     * row is clicked.
     */
    ResultListener callback;
    int entryIndex;
    private TextView noteView;
    /**
     * Each flag makes sure its header is inserted at most once, however many events share that
     * day.
     */
    private boolean hasHeader = false;
    private boolean hasTomorrowHeader = false;
    private String logTag = "CalendarEntriesAdapter";

    public CalendarEntriesAdapter(Context context, ArrayList<CalendarEvent> entries, ResultListener callback, int entryIndex, TextView noteView) {

        this.context = context;
        this.entries = new ArrayList<>();
        this.callback = callback;
        this.entryIndex = entryIndex;
        this.noteView = noteView;
        noteView.setText("");

        if (entries.size() == 0) {
            // This row is neither a marker nor a CalendarEvent, so getItemViewType gives it type 3
            // and an EmptyListHolder shows it.
            this.entries.add(context.getString(R.string.haf_calendar_empty_list));
        } else {
            for (int i = 0; i < entries.size(); i++) {
                CalendarEvent entry = entries.get(i);
                Calendar cal = Calendar.getInstance();
                Calendar calEntry = Calendar.getInstance();
                calEntry.setTime(entry.getStartDate());
                // Only the day of year is compared with the current time. For events today, today,
                // tomorrow the rows become: header, event 1, event 2, headerTomorrow, event 3. The
                // first event adds "header", the second adds nothing because its diff is 0, and
                // the third adds "headerTomorrow" in the next check.
                if (cal.get(Calendar.DAY_OF_YEAR) == calEntry.get(Calendar.DAY_OF_YEAR) && !hasHeader) {
                    this.entries.add("header");
                    hasHeader = true;
                }
                if (cal.get(Calendar.DAY_OF_YEAR) != calEntry.get(Calendar.DAY_OF_YEAR) && !hasTomorrowHeader) {
                    this.entries.add("headerTomorrow");
                    hasTomorrowHeader = true;
                } else if (i > 0) {
                    CalendarEvent prevEntry = entries.get(i - 1);
                    // This compares the local day of year of both events, so two events on the
                    // same local date give a diff of 0.
                    Calendar calPrev = Calendar.getInstance();
                    calPrev.setTime(prevEntry.getStartDate());
                    int diff = calEntry.get(Calendar.DAY_OF_YEAR) - calPrev.get(Calendar.DAY_OF_YEAR);
                    if (diff != 0 && !hasTomorrowHeader) {
                        this.entries.add("headerTomorrow");
                        hasTomorrowHeader = true;
                    }
                }

                this.entries.add(entry);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType; any other type returns null. Both headers
        // share one layout but use different holder classes, which is how binding picks today's or
        // tomorrow's text.
        if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_entries, parent, false);
            return new CalendarEntryHolder(this, v);
        }
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_header, parent, false);
            return new HeaderHolder(this, v);
        }
        if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_header, parent, false);
            return new TomorrowHeaderHolder(this, v);
        }
        if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_calendar_empty, parent, false);
            return new EmptyListHolder(this, v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderHolder) {
            HeaderHolder hh = (HeaderHolder) holder;
            Date nowDate = new Date();
            TalnolorDateTime nowDateTime = new TalnolorDateTime(nowDate);
            hh.headerText.setText(context.getString(R.string.haf_calendar_header_holder_title, context.getString(R.string.haf_date_today), TextFormatter.formatDateStyled(context, nowDateTime, true, TimeFormatStyle.LONG)));
        } else if (holder instanceof TomorrowHeaderHolder) {
            TomorrowHeaderHolder hh = (TomorrowHeaderHolder) holder;
            Date nowDate = new Date();
            // Tomorrow is taken as now plus 24 hours: 24*60*60*1000 = 86,400,000 ms, which still
            // fits in an int.
            Date tomorrowDate = new Date(nowDate.getTime() + 24 * 60 * 60 * 1000);
            TalnolorDateTime tomorrowDateTime = new TalnolorDateTime(tomorrowDate);
            hh.headerText.setText(context.getString(R.string.haf_calendar_header_holder_title, context.getString(R.string.haf_date_tomorrow), TextFormatter.formatDateStyled(context, tomorrowDateTime, true, TimeFormatStyle.LONG)));
        } else if (holder instanceof CalendarEntryHolder) {
            CalendarEvent ce = (CalendarEvent) entries.get(position);
            String titleText = "";
            if (ce.getTitle() == null || ce.getTitle().equals("")) {
                titleText = context.getString(R.string.haf_calendar_no_title);
            } else {
                titleText = ce.getTitle();
            }
            // Puts a multi-line location on one line. "Street 1\r\nCity" becomes "Street 1\r,
            // City" after the first replace and "Street 1, City" after the second.
            String subTitle = ce.getLocation().replace("\n", ", ").replace("\r", "");
            Date startDate = ce.getStartDate();
            Date endDate = ce.getEndDate();
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            // Zero-pads to two digits, so 9:05 gives "09" and "05"; the fixed locale keeps the
            // digits the same whatever the device locale is.
            String startH = String.format(Locale.GERMANY, "%02d", startCal.get(Calendar.HOUR_OF_DAY));
            String startM = String.format(Locale.GERMANY, "%02d", startCal.get(Calendar.MINUTE));
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            String endH = String.format(Locale.GERMANY, "%02d", endCal.get(Calendar.HOUR_OF_DAY));
            String endM = String.format(Locale.GERMANY, "%02d", endCal.get(Calendar.MINUTE));
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(startDate);
            int startDay = calStart.get(Calendar.DAY_OF_WEEK);
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(endDate);
            int endDay = calEnd.get(Calendar.DAY_OF_WEEK);
            String dayJump = "";
            // Compares start and end by weekday, so an event from 22:00 to 01:00 the next day gets
            // "*" in its time text.
            if (startDay != endDay) {
                dayJump = "*";
            }

            CalendarEntryHolder ch = (CalendarEntryHolder) holder;
            ch.titleView.setText(titleText);
            ch.timeView.setText(context.getString(R.string.haf_calendar_entry_text, startH, startM, endH, endM, dayJump));
            ch.timeView.setContentDescription(context.getString(R.string.haf_descr_calendar_entry, startH, startM, endH, endM, dayJump));
            ch.subtitleView.setText(subTitle);

            // Nothing in this adapter clears the note after construction, so once one day-jump
            // event has been bound, the note stays.
            if (dayJump.equals("*")) {
                noteView.setText(context.getString(R.string.haf_note_dayjump));
            }
        } else if (holder instanceof EmptyListHolder) {

            EmptyListHolder cm = (EmptyListHolder) holder;
            cm.emptyText.setText(context.getString(R.string.haf_calendar_empty_list));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The marker strings are checked first; only CalendarEvent rows get type 2, and anything
        // else, here the empty-list string, gets type 3.
        if (entries.get(position).equals("header")) {
            return 0;
        } else if (entries.get(position).equals("headerTomorrow")) {
            return 4;
        } else if (entries.get(position) instanceof CalendarEvent) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemCount() {

        // Counts the header markers and the empty-list row too, so positions index directly into
        // entries.
        return entries.size();
    }

}
