package de.talnolor.ui.draganddrop;

/**
 * Told when the tag of a dragged view is dropped on the view of another tag.
 *
 * @param <T> type of the tags that are dragged and dropped on
 */
public interface DragAndDropEventListener<T> {

    /**
     * @param from tag of the dragged view
     * @param to   tag of the view it was dropped on
     */
    void onDragAndDrop(T from, T to);
}
