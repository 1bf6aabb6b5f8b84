/*
 * Starts a connection search with the from and to locations the drag layout reports each time a
 * drag and drop is completed.
 */
package de.talnolor.planner.request.waehlscheibe;

import de.talnolor.data.Location2;
import de.talnolor.ui.draganddrop.DragAndDropEventListener;

class DragEventHandler implements DragAndDropEventListener<Location2>
{
	final DialRequestFragment fragment;

	DragEventHandler(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onDragAndDrop(Location2 from, Location2 to)
	{
		fragment.searchConnection(from, to);
	}
}
