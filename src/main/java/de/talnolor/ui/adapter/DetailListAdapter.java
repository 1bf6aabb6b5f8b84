package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.config.messages.MessageContainer;
import de.talnolor.app.config.messages.MessageFormat;
import de.talnolor.app.config.messages.MessageTag;
import de.talnolor.data.Journey;
import de.talnolor.data.MessageHolder;
import de.talnolor.data.impl.CombinedHimMessage;
import de.talnolor.ui.view.RtMessageViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * class to represent the messages of a {@link de.talnolor.data.MessageHolder} as
 * views. The shown items are selected and formatted using a
 * {@link de.talnolor.app.config.messages.MessageContainer}.
 *
 * @param <T> type of the data holding the messages
 */
public class DetailListAdapter<T extends MessageHolder> extends
		ConnectionListAdapter<T> {
	/**
	 * One view per loaded item, at the same index as items.
	 */
	protected List<View> itemViews;
	protected boolean clickable = true;
	protected MessageContainer formatter;

	/**
	 * constructor of this adapter
	 *
	 * @param context
	 *            calling context
	 * @param formatter
	 *            {@link de.talnolor.app.config.messages.MessageContainer} used to specify the data which
	 *            should be loaded
	 * @param descProvider
	 *            loader of the items of the data
	 * @param data
	 *            data which should be converted by this adapter
	 * @param clickable
	 *            true, if the data items are clickable, false otherwise
	 */
	public DetailListAdapter(Context context, MessageContainer formatter,
			AttributeListBuilder descProvider, T data, boolean clickable) {
		super(context, data, descProvider);
		this.formatter = formatter;
		this.clickable = clickable;
		// formatter and clickable are assigned before this call, so any loading it triggers sees
		// both.
		reloadItems();
	}

	/**
	 * constructor of this adapter
	 *
	 * @param context
	 *            calling context
	 * @param formatter
	 *            {@link de.talnolor.app.config.messages.MessageContainer} used to specify the data which
	 *            should be loaded
	 * @param data
	 *            data which should be converted by this adapter
	 */
	public DetailListAdapter(Context context, MessageContainer formatter,
			T data) {
		// This form always makes items clickable.
		this(context, formatter, new AttributeListBuilder(context, formatter),
				data, true);
	}

	/**
	 * constructor of this adapter
	 *
	 * @param context
	 *            calling context
	 * @param formatter
	 *            {@link de.talnolor.app.config.messages.MessageContainer} used to specify the data which
	 *            should be loaded
	 * @param data
	 *            data which should be converted by this adapter
	 * @param clickable
	 *            true, if the data items are clickable, false otherwise
	 */
	public DetailListAdapter(Context context, MessageContainer formatter,
			T data, boolean clickable) {
		this(context, formatter, new AttributeListBuilder(context, formatter),
				data, clickable);
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		return itemViews.get(position);
	}

	@Override
	protected void onItemsLoaded() {
		if (itemViews != null)
			itemViews.clear();
		// When formatter or data is missing, the list is left empty, never null.
		itemViews = new ArrayList<>();

		if (formatter == null || data == null)
			return;
		RtMessageViewFactory modelFactory = new RtMessageViewFactory(context,
				clickable);
		for (int i = 0; i < this.items.size(); i++) {
			Journey journey = this.items.get(i);
			MessageTag tag = formatter.findTag(journey);
			// A view is clickable only if the adapter is clickable and the item is either SHORT
			// format or a combined message.
			View view = modelFactory.createViewOfType(journey, tag);
			// add clickable config
            view.setClickable(clickable && (tag.getFormat() == MessageFormat.SHORT
                    || journey instanceof CombinedHimMessage));

			itemViews.add(view);
		}
	}

	@Override
	public String getSubtitle() {
		// Joins the content descriptions and ends each with ". ". For example, "Delay" and "Works.
		// " give "Delay. Works. ".
		StringBuilder builder = new StringBuilder();

		if (itemViews != null)
			for (View view : itemViews) {
				String contentDesc = view.getContentDescription().toString();
				builder.append(contentDesc);
				if (!contentDesc.endsWith(". ")) {
					builder.append(". ");
				}
			}
		return builder.toString();
	}

	@Override
	public View getFooterView(ViewGroup parent) {
		return null;
	}
}
