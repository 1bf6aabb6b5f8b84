/*
 * Spreads horizontal spacing across the items of a fixed-column grid so that every item gives up
 * the same total width. It adds vertical spacing below every row except the last one, unless
 * includeEdge is set. It overrides the parent's offsets without calling super, so no top offset is
 * ever set here.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends SpacingItemDecoration {

	private final int columnCount;
	private final boolean includeEdge;

	public GridItemDecoration(int columnCount, int horizontalSpacing, int verticalSpacing) {
		this(columnCount, horizontalSpacing, verticalSpacing, false);
	}

	public GridItemDecoration(int columnCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
		super(horizontalSpacing, verticalSpacing);
		this.columnCount = columnCount;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int currentPosition = parent.getChildAdapterPosition(view);
		// Items fill rows from left to right, so the adapter position modulo the column count
		// gives the column.
		int columnIndex = currentPosition % columnCount;

		// With 3 columns and spacing 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10
		// and 20/0: each item loses 20, and each gap between neighbours adds up to 30.
		outRect.left = horizontalSpacing * columnIndex / columnCount;
		outRect.right = horizontalSpacing - ((columnIndex + 1) * horizontalSpacing / columnCount);
		// An item gets a bottom gap only if another item sits one row below it. With 7 items in 3
		// columns, position 3 gets one (6 < 7) but position 4 does not (7 is not < 7).
		if (includeEdge || currentPosition + columnCount < parent.getAdapter().getItemCount()) {
			outRect.bottom = verticalSpacing;
		}
	}

}
