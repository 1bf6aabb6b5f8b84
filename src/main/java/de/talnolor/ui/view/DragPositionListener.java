/*
 * Callback for drag changes of a DragableLinearLayout, reporting position and delta.
 */
package de.talnolor.ui.view;

public interface DragPositionListener {

    void onDragChanged(DragableLinearLayout layout, int position, float delta);

}
