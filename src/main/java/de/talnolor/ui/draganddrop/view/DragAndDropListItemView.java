/*
 * Base row for the drag-and-drop list: a RelativeLayout that acts as a drop target and shows a
 * hover style during drags. Subclasses call inflateLayout from their constructors to add their
 * child views. The drag callbacks set the dragHovered flag, and onCreateDrawableState adds the
 * custom hovered state so backgrounds can react. Every drop is accepted, and both canDrop and
 * onDragRejected clear the hover.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.draganddrop.DragAndDropTarget;

/**
 * Base class for items in the drag and drop list view
 */
public abstract class DragAndDropListItemView extends RelativeLayout
        implements DragAndDropTarget {

    private static final int[] STATE_DRAG_HOVERED = {R.attr.state_drag_hovered};

    private boolean dragHovered = false;

    /**
     * {@inheritDoc}
     */
    public DragAndDropListItemView(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropListItemView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (dragHovered) {
            // One extra slot is requested because mergeDrawableStates copies the single hovered
            // state into the spare space of the array.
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
        // Causes onCreateDrawableState to be called again, so the new flag takes effect on the
        // next draw.
        refreshDrawableState();
    }

    protected void inflateLayout(int layout) {
        // Passing true as the third argument adds the layout's children directly into this row.
        LayoutInflater.from(getContext()).inflate(layout, this, true);

        // set clickable "manually" on the row
        setClickable(true);
    }
}
