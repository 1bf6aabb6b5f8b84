/*
 * Adapts a departure list to a list widget, with one row per entry showing scheduled time, delay,
 * line title and end name. A row view offered by the widget is reused, and a fresh row is inflated
 * otherwise. Observers are kept in a set, so registering the same one twice keeps a single copy.
 */
package de.talnolor.ar;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;

import java.util.HashSet;

public class DepartureListAdapter implements ListAdapter
{
	/**
	 * Must be non-null, since getCount, getItem, getView and isEmpty call it directly.
	 */
	private ConnectionList departures;
	private Context context;
	private HashSet<DataSetObserver> observers;

	public DepartureListAdapter(Context context, ConnectionList departures)
	{
		this.departures = departures;
		this.context = context;
		this.observers = new HashSet<DataSetObserver>();
	}

	@Override
	public int getCount()
	{
		return this.departures.getEntryCount();
	}

	@Override
	public Object getItem(int position)
	{
		return this.departures.getEntry(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Positions double as ids; because hasStableIds returns false, the widget does not expect
		// an id to stay with the same entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Save departure into local variables
		ConnectionListEntry departure  =this.departures.getEntry(position);
		
		// Assign correct view for element at next position
		ViewGroup view;

		// Reuse layout from view container if possible
		if (convertView != null && convertView instanceof ViewGroup)
		{
			// Reuse existing view
			view = (ViewGroup)convertView;
		}
		else
		{
			// Inflate new view from layout file
			view = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.ar_list_item, parent, false);
		}

		// Set background for layout element
		view.setBackgroundResource(R.drawable.haf_widget_arr_member);

		// The ar_list_item layout must contain all four ids, otherwise findViewById returns null
		// and the setText calls below fail.
		TextView timeView = (TextView)view.findViewById(R.id.dep_time);
		TextView delayView = (TextView)view.findViewById(R.id.dep_delay);
		TextView lineView = (TextView)view.findViewById(R.id.dep_line);
		TextView directionView = (TextView)view.findViewById(R.id.dep_direction);
		
		// Combines the day of the entry's time with the section's scheduled departure time.
		timeView.setText(TextFormatter.formatTimeShort(this.context, new TalnolorDateTime(departure.getTime().getDaysSince1980(), departure.getSection().getDepartureTime())));
		// Real-time minus scheduled departure: 3 shows "+3", 0 shows "+0", and a negative value
		// shows nothing.
		int delay = departure.getSection().getRealtimeDeparture() - departure.getSection().getDepartureTime();
		delayView.setText(delay < 0 ? "" : "+" + Integer.toString(delay));
		lineView.setText(departure.getTitle());
		directionView.setText(departure.getEndName());

		return view;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Single view type only
		return 0;
	}

	@Override
	public int getViewTypeCount()
	{
		// Single view type only
		return 1;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return this.departures.getEntryCount() <= 0;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		this.observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.observers.remove(observer);
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		// False makes the widget ask isEnabled row by row.
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Rows are enabled for each position below the entry count, e.g. positions 0 to 4 when
		// there are five entries.
		return this.departures.getEntryCount() > position;
	}
}
