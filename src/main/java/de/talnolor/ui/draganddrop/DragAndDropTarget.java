package de.talnolor.ui.draganddrop;

/**
 * DragAndDropLayout calls these only on views carrying a tag under R.id.tag_drag_and_drop.
 */
public interface DragAndDropTarget {

    /**
     * Called when a drag starting at this view was initiated
     */
    void onDragStart();
    /**
     * Called when a dragging object entered the viewgroup
     */
    void onDragEnter();

    /**
     * Called when a dragging object exited the viewgroup
     */
    void onDragExit();

    /**
     * Returns true if the DragAndDropTarget
     * is able to perform an drop action
     */
    boolean canDrop();

    /**
     * Called when a drop on this target was rejected by the drag source
     */
    void onDragRejected();
}
