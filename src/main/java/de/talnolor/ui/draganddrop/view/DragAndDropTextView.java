/*
 * Makes a text view a drop target that changes its look while a drag hovers over it. Drag start
 * and enter set the hover flag, while exit, rejection and a drop clear it, and each change
 * refreshes the drawable state. onCreateDrawableState then merges in the custom hovered state so
 * drawables and color lists can respond. Drops are always accepted.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.draganddrop.DragAndDropTarget;

/**
 * Enable DragAndDrop via {@link #setDragHovered(boolean)}
 */
public class DragAndDropTextView extends AppCompatTextView implements DragAndDropTarget {
    private static final int[] STATE_DRAG_HOVERED = {R.attr.state_drag_hovered};

    private boolean dragHovered = false;

    /**
     * {@inheritDoc}
     */
    public DragAndDropTextView(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (dragHovered) {
            // mergeDrawableStates fills the spare slots of the array, so one slot is added for the
            // single hovered state.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_DRAG_HOVERED);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    @Override
    public void onDragStart() {
        setDragHovered(true);
    }

    @Override
    public void onDragEnter() {
        setDragHovered(true);
    }

    @Override
    public void onDragExit() {
        setDragHovered(false);
    }

    @Override
    public boolean canDrop() {
        // The hover is cleared before the drop is accepted, so the view goes back to its normal
        // look.
        setDragHovered(false);
        return true;
    }

    @Override
    public void onDragRejected() {
        setDragHovered(false);
    }

    /**
     * Flag for drag hover styling
     *
     * @param in the flag
     */
    public void setDragHovered(boolean in) {
        dragHovered = in;
        refreshDrawableState();
    }
}
