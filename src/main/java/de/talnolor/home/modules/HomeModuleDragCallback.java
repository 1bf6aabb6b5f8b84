/*
 * Lets an ItemTouchHelper reorder home module entries by dragging them vertically, and raises the
 * dragged card while it is held. Each move is passed on to the editor adapter. Swiping and
 * long-press dragging are off, so a drag starts only when startDrag is called on the helper. No
 * item can be dropped onto position 0. Until setAdapter is called, onMove rejects every move.
 */
package de.talnolor.home.modules;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.home.pager.HomeEditorAdapter;
import de.talnolor.home.view.EditorViewHolder;

/**
 * An {@link android.support.v7.widget.helper.ItemTouchHelper.Callback} to handle drag actions on home module entries.
 */
public class HomeModuleDragCallback extends ItemTouchHelper.SimpleCallback {

	/**
	 * The associated editor adapter to propagate changes.
	 */
	private HomeEditorAdapter adapter;

	/**
	 * Pixel elevations read once from dimension resources in the constructor and reused on every
	 * draw.
	 */
	private int normalElevation;
	private int draggingElevation;

	public HomeModuleDragCallback(Context context) {
		// UP | DOWN are the allowed drag directions; the 0 allows no swipe direction.
		super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);

		normalElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_cards);
		draggingElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_high);
	}

	/**
	 * Set the associated {@link HomeEditorAdapter}.
	 * @param adapter adapter to set.
	 */
	public void setAdapter(HomeEditorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// With no adapter, returning false tells ItemTouchHelper the move did not happen, so the
		// item stays where it was.
		if (adapter != null) {
			int sourcePosition = source.getAdapterPosition();
			int targetPosition = target.getAdapterPosition();
			// Adapter positions are passed as-is; returning true tells ItemTouchHelper the item
			// now sits at the target position.
			adapter.moveItem(sourcePosition, targetPosition);
			return true;
		}
		return false;
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		// Keeps the first entry fixed. For example, an item dragged up from position 3 may land on
		// 1 but never on 0.
		return target.getAdapterPosition() != 0;
	}

	@Override
	public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
								RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
								boolean isCurrentlyActive) {
		super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

		// The cast assumes every holder in this list is an EditorViewHolder; any other holder
		// throws ClassCastException.
		EditorViewHolder holder = (EditorViewHolder) viewHolder;
		// Runs on every draw pass, so the card is high while the finger holds it and drops back to
		// card elevation once it is released.
		if (isCurrentlyActive) {
			ViewCompat.setElevation(holder.moduleItem, draggingElevation);
		} else {
			ViewCompat.setElevation(holder.moduleItem, normalElevation);
		}
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
	}
}
