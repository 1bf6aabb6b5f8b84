/*
 * Makes an image button act as a drop target that restyles itself while a drag hovers over it. The
 * DragAndDropTarget callbacks only toggle the dragHovered flag through setDragHovered, which
 * refreshes the drawable state. onCreateDrawableState then adds the custom drag-hovered state, so
 * a state-list drawable can switch to a hover look.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.draganddrop.DragAndDropTarget;

/**
 * Enable DragAndDrop for Image buttons via {@link #setDragHovered(boolean)}
 */
public class DragAndDropImageButton extends AppCompatImageButton implements DragAndDropTarget {

    private static final int[] STATE_DRAG_HOVERED = {R.attr.state_drag_hovered};

    private boolean dragHovered = false;

    /**
     * {@inheritDoc}
     */
    public DragAndDropImageButton(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public DragAndDropImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (dragHovered) {
            // mergeDrawableStates writes into the free slots of the array, so one more slot is
            // requested for the single hovered state.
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
        // Clears the hover look before accepting; every drop is accepted.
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
        // Rebuilding the drawable state makes onCreateDrawableState run again with the new flag.
        refreshDrawableState();
    }
}
