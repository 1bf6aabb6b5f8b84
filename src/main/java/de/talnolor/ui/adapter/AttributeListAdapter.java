/*
 * Shows a journey's stop values as attribute rows, keeping only values found in an allowed list,
 * and appends a bracketed range line built from the journey to each row's text.
 */
package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.data.Journey2;
import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.utils.TextFormatter;

import java.util.List;

public class AttributeListAdapter extends AttributeAdapter {

	private Journey2 connection;
	private List<TypedValue2<Labeled>> allowedItems;

	public AttributeListAdapter(Context context,
			List<TypedValue2<Labeled>> allowedItems) {
		super(context, new de.talnolor.data.impl.AnnotatedList<>(),
				allowedItems);

		this.allowedItems = allowedItems;
	}

	public AttributeListAdapter(Context context,
			Journey2 connection, List<TypedValue2<Labeled>> allowedItems) {
		this(context, allowedItems);
		setConnection(connection);
	}

	public void setConnection(Journey2 connection) {
		this.connection = connection;
		// A null connection is stored but leaves the current items untouched; otherwise the items
		// are cleared and refilled from the journey's stops. A null allowed list keeps every stop
		// value.
		if (connection != null) {
			items.clear();
			for (int i = 0; i < connection.getStops().getCount(); i ++) {
				if (allowedItems == null || allowedItems.contains(connection.getStops().getValueAt(i)))
					items.add(connection.getStops().getValueAt(i));
			}
		}
	}

	@Override
	protected String getAttributeText(int position) {
		TypedValue2<Labeled> labeled = items.get(position);

		return super.getAttributeText(position)
				+ TextFormatter.buildRangeLine(context, labeled.getKind(),
						connection, " (", "; ", ")");
	}
}
