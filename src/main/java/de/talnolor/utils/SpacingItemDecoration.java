/*
 * Adds the same horizontal spacing on both sides of every item, and vertical spacing below it.
 * Only the item at layout position 0 also gets spacing above, so items stacked in a list are
 * separated by a single vertical gap rather than a doubled one.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Protected so that subclasses such as GridItemDecoration can reuse both values in their own
	 * offset calculations.
	 */
	protected final int verticalSpacing;
	protected final int horizontalSpacing;

	public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = horizontalSpacing;
		outRect.right = horizontalSpacing;
		outRect.bottom = verticalSpacing;
		if (parent.getChildLayoutPosition(view) == 0) {
			outRect.top = verticalSpacing;
		} else {
			// The top is reset explicitly because outRect may still hold values from an earlier
			// layout pass.
			outRect.top = 0;
		}
	}

}
