/*
 * Callback through which ConnectionViewModel.onItemClick reports which connection was tapped.
 */
package de.talnolor.ui.viewmodel;

import de.talnolor.data.Connection2;

public interface ConnectionClickListener {
	void onConnectionClick(Connection2 connection);
}
