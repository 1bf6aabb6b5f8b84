/*
 * A toggle-styled tile for one connection group. It shows the group icon and name, plus the
 * shortest trip duration and fewest changes across a ConnectionSet2. The duration and changes
 * lines are shown according to attributes, or boolean resources when the attributes are absent.
 * Child views are bound in onFinishInflate, and setGroup stores the group and refreshes every
 * child. The content description combines group name, duration description and the 1-based
 * position set by setSelectedItemPosition.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class ConnectionGroupItemView extends LinearLayout
{
	private Context context;
	private ImageView iconView;
	private TextView durationView;
	private TextView changesView;
	private TextView nameView;

	private boolean showDuration;
	private boolean showChanges;
	private boolean hideDetails;
	private ConnectionGroupConfiguration group;
	private int selectedPosition;
	private int selectedCount;
	/**
	 * Written by getDurationText as a side effect. It starts empty and keeps its last value when a
	 * later set has no connections.
	 */
	private String description = "";
	
	public ConnectionGroupItemView(Context context)
	{
		super(context);
		init(context, null);
	}
	
	public ConnectionGroupItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}
	
	public ConnectionGroupItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		readAttributes(attrs);

		// Stored after readAttributes, which uses getContext instead.
		this.context = context;
		
		// Only a background missing from XML or style gets this default.
		if (getBackground() == null)
		{
			setBackgroundResource(R.drawable.haf_button_complex_toggle);
		}
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// In edit mode the children are never bound, so they stay null; updateViews checks each
		// one.
		if (isInEditMode())
		{
			return;
		}
		
		iconView = (ImageView) findViewById(R.id.image_conngroupitem_icon);
		durationView = (TextView) findViewById(R.id.text_conngroupitem_duration);
		changesView = (TextView) findViewById(R.id.text_conngroupitem_changes);
		nameView = (TextView) findViewById(R.id.text_conngroupitem_name);
		
		// Called with a null set, so the children show placeholders until setGroup is called.
		updateViews(null);
	}

	private void readAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectionGroupItemView, 0, 0);
		try
		{
			// in case of missing or invalid attribute, use the boolean resource
			showDuration = a.getBoolean(1, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_duration));
			showChanges = a.getBoolean(0, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_changes));
			// For example, with both duration and changes disabled, the details container and
			// spacer are hidden.
			hideDetails = !showChanges && !showDuration;
		}
		finally
		{
			a.recycle();
		}
	}

	private void updateViews(ConnectionSet2 connectionSet)
	{
		if (iconView != null)
		{
			iconView.setImageDrawable(loadIcon());
		}
		
		if (durationView != null)
		{
			// This must run before buildContentDescription below, because it refreshes the
			// description field that the content description uses.
			durationView.setText(getDurationText(connectionSet));
			ViewUtils.setVisibleOrGone(durationView, showDuration);
		}
		
		if (changesView != null)
		{
			changesView.setText(getChangesText(connectionSet));
			ViewUtils.setVisibleOrGone(changesView, showChanges);
		}
			
		if (nameView != null)
		{
			nameView.setText(group == null ? "--" : TextFormatter.getConnectionGroupName(context, group));
		}

		ViewUtils.setVisibleOrGone(findViewById(R.id.text_conngroupitem), !hideDetails);
		ViewUtils.setVisibleOrGone(findViewById(R.id.spacer), !hideDetails);

		setContentDescription(buildContentDescription());
	}
	
	public void setSelectedItemPosition(int position, int total)
	{
		// Converts a zero-based position to 1-based; position 0 of total 3 stores 1 and 3.
		selectedPosition = position + 1;
		selectedCount = total;
		
		setContentDescription(buildContentDescription());
	}
	
	private CharSequence buildContentDescription()
	{
		// Before any group is set there is no content description.
		if (group == null)
		{
			return null;
		}
		
		return context.getString(R.string.haf_descr_conn_cluster, TextFormatter.getConnectionGroupName(context, group), description, selectedPosition, selectedCount);
	}

	public void setGroup(ConnectionGroupConfiguration group, ConnectionSet2 connectionSet)
	{
		this.group = group;
		
		updateViews(connectionSet);
	}

	@Nullable
	private Drawable loadIcon()
	{
		if (group != null && group.getIcon() != null)
		{
			// The drawable is looked up by name at runtime; an icon value "fast" resolves to
			// haf_button_group_fast.
			String drawableName = "haf_button_group_" + group.getIcon();
			int iconRes = getContext().getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
			
			// getIdentifier returns 0 when no drawable has that name.
			if (iconRes == 0)
			{
				// Fallback to broken image when the resource could not be found

				Log.i("ConnGroupItemView", "Could not find connection group icon '" + drawableName + "'");
				return ContextCompat.getDrawable(getContext(), R.drawable.haf_file_broken);
			}
			else
			{
				return ContextCompat.getDrawable(getContext(), iconRes);
			}
		}

		return null;
	}
	
	private String getDurationText(ConnectionSet2 connectionSet)
	{
		String defaultValue = "--:--";
		if (group == null)
		{
			return defaultValue;
		}

		// MAX_VALUE marks "no connection seen"; a null or empty set leaves it unchanged and yields
		// the placeholder. Durations 45, 30 and 60 give 30.
		int minDuration = Integer.MAX_VALUE;

		if (connectionSet != null)
		{
			for (int i = 0; i < connectionSet.getCount(); i++)
			{
				minDuration = Math.min(connectionSet.getConnection(i).getTripDuration(), minDuration);
			}
		}

		// if there is (valid) text use it, else the default
		String timeText = minDuration != Integer.MAX_VALUE ? TextFormatter.formatDurationDetailed(getContext(), minDuration, true, true) : defaultValue;
		if (minDuration != Integer.MAX_VALUE)
		{
			// The spoken form uses different formatter flags from the displayed text.
			description = TextFormatter.formatDurationDetailed(getContext(), minDuration, false, false);
		}

		return timeText;
	}
	
	private String getChangesText(ConnectionSet2 connectionSet)
	{
		String defaultValue = "-- --";
		if (group == null)
		{
			return defaultValue;
		}

		int minChanges = Integer.MAX_VALUE;

		if (connectionSet != null)
		{
			for (int i = 0; i < connectionSet.getCount(); i++)
			{
				minChanges = Math.min(connectionSet.getConnection(i).getNumberOfChanges(), minChanges);
			}
		}

		// The same sentinel rule applies: changes of 2, 0 and 1 give 0, which is formatted with
		// the short changes string.
		return minChanges != Integer.MAX_VALUE ? context.getResources().getString(R.string.haf_changes_short, String.valueOf(minChanges)) : defaultValue;
	}
}
