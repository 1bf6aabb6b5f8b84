/*
 * Holds one drawer row and fills it from an entry. Each optional part, title, icon, expand toggle
 * and badge, is bound only when the entry implements the matching interface and the layout has the
 * view, so one class serves every row layout. bindEntry runs the steps in a fixed order with the
 * marker step late, so a highlight can override the title color and icon set before it. The
 * adapter is read weakly for the active tag and click callbacks.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.utils.ViewUtils;

import java.lang.ref.WeakReference;

class EntryViewHolder extends RecyclerView.ViewHolder {

	// marks a child item view, used when item is expanded.
	public static final int VIEW_TYPE_FLAG_EXPANDED_CHILD = 1 << 15;

	private TextView titleView;
	private TextView badgeView;
	private ImageView iconView;
	private ImageView expandView;
	/**
	 * Shared with the click listeners so none of them keeps the adapter alive.
	 */
	protected final WeakReference<TalnolorDrawerAdapter> adapterRef;

	EntryViewHolder(TalnolorDrawerAdapter adapter, ViewGroup parent, @LayoutRes int layout) {
		super(inflateItemView(parent, layout));
		this.adapterRef = new WeakReference<>(adapter);
		bindViews();
	}

	/**
	 * Lookups give null for views the inflated layout lacks, and every binder checks for that;
	 * ChildEntryViewHolder reruns this after inflating its stub.
	 */
	protected final void bindViews() {
		titleView = (TextView) itemView.findViewById(R.id.drawer_item_text);
		iconView = (ImageView) itemView.findViewById(R.id.drawer_item_image);
		expandView = (ImageView) itemView.findViewById(R.id.drawer_item_toggle_expand);
		badgeView = (TextView) itemView.findViewById(R.id.drawer_item_badge);
	}

	void bind(@NonNull NavigationMenuEntry entry) {
		Context ctx = itemView.getContext();
		if (ctx != null) {
			bindEntry(ctx, entry);
		}
	}

	@CallSuper
	private void bindEntry(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		bindBackground(context, entry);
		bindTitle(context, entry);
		bindIcon(context, entry);
		bindClick(entry);
		bindExpandIndicator(context, entry);
		bindMarker(context, entry);
		// mark the item as activated if its tag is the active one
		TalnolorDrawerAdapter adapter = adapterRef.get();
		// Recycled rows carry the previous entry's state, so activation is set on every bind; with
		// no adapter or a null active tag the row is not activated.
		itemView.setActivated(adapter != null && entry.getTag().equals(adapter.getActiveItemTag()));
	}

	private void bindBackground(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		Drawable background = entry.getBackground(context);
		// Drawing from the constant state gives each row its own Drawable instance; a missing
		// background or one without constant state clears the row background.
		Drawable clonedBackground = background != null && background.getConstantState() != null ?
				background.getConstantState().newDrawable() : null;
		itemView.setBackground(clonedBackground);
	}

	private void bindTitle(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		if (entry instanceof TextualMenuEntry && titleView != null) {
			TextualMenuEntry textual = (TextualMenuEntry) entry;
			titleView.setText(textual.getTitle(context));
			titleView.setTextColor(textual.getTitleTextColor(context));
		}
	}

	/**
	 * Bind icon to view if entry implements {@link IconizedMenuEntry}. A clone of the drawable is used.
	 *
	 * @param context the context to use
	 * @param entry   the entry to bind the icon from
	 */
	private void bindIcon(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		if (entry instanceof IconizedMenuEntry && iconView != null) {
			Drawable icon = loadIcon(context, (IconizedMenuEntry) entry);
			iconView.setImageDrawable(icon);
			// Hides the icon view when no cloneable icon is available, so the row keeps no empty
			// space for it.
			ViewUtils.setVisibleOrGone(iconView, icon != null);
		}
	}

	/**
	 * Clones the icon drawable or returns <code>null</code>.
	 *
	 * @param context the context to load the icon with
	 * @param entry   the entry implementing the icon
	 * @return the icon drawable or <code>null</code>
	 */
	private Drawable loadIcon(@NonNull Context context, @NonNull IconizedMenuEntry entry) {
		Drawable icon = entry.getIcon(context);
		return icon != null && icon.getConstantState() != null ? icon.getConstantState().newDrawable() : null;
	}

	private void bindClick(@NonNull NavigationMenuEntry entry) {
		if (entry instanceof ClickableMenuEntry) {
			// setClickable follows setOnClickListener so the entry's flag, not the listener call,
			// decides the final clickable state.
			itemView.setOnClickListener(((ClickableMenuEntry) entry).isClickable() ?
					new EntryClickListener(adapterRef, (ClickableMenuEntry) entry) : null);
			itemView.setClickable(((ClickableMenuEntry) entry).isClickable());
		} else {
			// Entries that are not ClickableMenuEntry leave the row not clickable.
			itemView.setClickable(false);
		}
	}

	private void bindExpandIndicator(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		if (entry instanceof ExpandableEntry && expandView != null) {
			expandView.setImageDrawable(((ExpandableEntry) entry).getExpandIndicator(context));
			// A new toggle listener is attached on each bind because a recycled holder may show a
			// different entry.
			expandView.setOnClickListener(new ExpandToggleClickListener(adapterRef, ((ExpandableEntry) entry)));
		}
	}

	private void bindMarker(@NonNull Context context, @NonNull NavigationMenuEntry entry) {
		if (entry instanceof MarkerEntry) {
			MarkerEntry marker = (MarkerEntry) entry;
			bindHighlight(context, marker);
			bindBadge(marker);
		} else {
			// A recycled view may still show a badge from an earlier marker entry, so it is hidden
			// here.
			if (badgeView != null) {
				badgeView.setVisibility(View.GONE);
			}
		}
	}

	private void bindHighlight(@NonNull Context context, @NonNull MarkerEntry entry) {
		// Runs after bindTitle and bindIcon: a highlighted entry replaces the color and icon they
		// set, and an unhighlighted one has both set again, undoing a highlight a recycled view
		// may still show.
		if (entry.isHighlighted()) {
			if (titleView != null) {
				// use push highlight text color
				titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.haf_drawer_text_push_highlight));
			}
			if (iconView != null) {
				// remove (maybe) attached image and use push highlight icon
				iconView.setImageResource(R.drawable.haf_menu_push_highlight);
			}
		} else {
			if (titleView != null) {
				// use default title color
				titleView.setTextColor(entry.getTitleTextColor(context));
			}
			if (iconView != null) {
				// use default icon
				iconView.setImageDrawable(loadIcon(context, (IconizedMenuEntry) entry));
			}
		}
	}

	private void bindBadge(MarkerEntry entry) {
		if (badgeView == null) {
			return;
		}
		// State 1 shows the unread badge and its description, 2 the read badge, 3 hides it; any
		// other value leaves the badge as the view last showed it.
		switch (entry.getBadgeState()) {
			case 2:
				badgeView.setBackgroundResource(R.drawable.haf_ic_push_badge_read);
				badgeView.setVisibility(View.VISIBLE);
				//noinspection ConstantConditions
				badgeView.setContentDescription(badgeView.getContext().getString(R.string.haf_descr_push_messages_available));
				break;
			case 1:
				badgeView.setBackgroundResource(R.drawable.haf_ic_push_badge_unread);
				badgeView.setVisibility(View.VISIBLE);
				//noinspection ConstantConditions
				badgeView.setContentDescription(badgeView.getContext().getString(R.string.haf_descr_push_new_messages_available));
				break;
			case 3:
				badgeView.setVisibility(View.GONE);
				badgeView.setContentDescription(null);
				break;
			default:
				// no op
		}
	}

	/**
	 * Static because it runs inside the super call before the instance exists; attachToRoot is
	 * false since RecyclerView attaches item views itself, while parent still supplies layout
	 * params.
	 */
	private static View inflateItemView(ViewGroup parent, @LayoutRes int layout) {
		return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}

}
