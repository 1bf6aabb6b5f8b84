/*
 * Dial adapter for the edit screen that always reports a fixed number of slots, filling the slots
 * after the saved places with one empty placeholder followed by nulls. Every item view is made
 * clickable and long-clickable. A tap is reported as a cleared place to DialEditItemListener,
 * which turns it into onItemLongClick on the adapter's clickListener. The center view shows the
 * avatar image and reports avatar taps.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.ui.view.PlaceSelectionListener;

public class DialEditAdapter extends TakeMeThereDialAdapter
{
	@Nullable
	protected Drawable avatarImage;
	/**
	 * The initial value 8 is always replaced by the constructor argument.
	 */
	private int count = 8;

	/**
	 * Item taps arrive here as onPlaceCleared and long presses as onPlaceSelected, which this
	 * listener ignores.
	 */
	PlaceSelectionListener listener = new DialEditItemListener(this);


	public DialEditAdapter(Context context, int count)
	{
		super(context);
		this.count = count;
	}

	@Override
	public int getCount()
	{
		// This is the configured slot count, not the number of places, so the circle is always
		// laid out with that many slots.
		return count;
	}

	@Override
	public Object getItem(int i)
	{
		// With 3 places and 8 slots, indices 0 to 2 return places, index 3 returns a new empty
		// item, and indices 4 to 7 return null.
		int realCount = super.getCount();

		if (i < realCount)
		{
			return super.getItem(i); // normal button
		}
		if (i == realCount)
		{
			return new TakeMeThereItem(); // empty item after the existing ones
		}
		return null; // invalid button
	}

	@Override
	public View getView(int i, View v, ViewGroup parent)
	{
		DialTakeMeThereItemView dial;

		if (i < super.getCount())
		{
			dial = (DialTakeMeThereItemView) super.getView(i, v, parent);
		}

		else
		{
			// Slots after the places reuse or create an item view and receive the placeholder or
			// null from getItem.
			dial = (v != null) ? (DialTakeMeThereItemView) v : new DialTakeMeThereItemView(context);
			dial.setItem((TakeMeThereItem) getItem(i));
		}

		dial.setHighlighting(DialHighlighting.HIGHLIGHTING_EDIT);
		dial.setClickable(true);
		// Setting new listeners replaces any already on the view, so every slot gets the edit
		// behavior.
		dial.setOnClickListener(new DialItemClickListener(this));
		dial.setLongClickable(true);
		dial.setOnLongClickListener(new DialItemLongClickListener(this));

		return dial;
	}

	@Override
	public View getCenterView(View v, ViewGroup parent)
	{
		DialCenterView dial = (v == null) ? new DialCenterView(context) : (DialCenterView) v;
		// The empty title leaves only the avatar image, which stays null until an avatar has been
		// delivered.
		dial.setTitle("");
		dial.setImage(avatarImage);
		dial.setHighlighting(DialHighlighting.HIGHLIGHTING_EDIT);
		dial.setOnClickListener(new DialCenterClickListener(this));

		//noinspection ConstantConditions
		dial.setContentDescription(context.getString(R.string.haf_kids_descr_dial_edit_avatar));

		return dial;
	}


	@MainThread
	public void setAvatarImage(Drawable image)
	{
		this.avatarImage = image;
		// Notifying the adapter's observers lets the center view be rebound with the new image.
		notifyDataSetChanged();
	}
}
