/*
 * Contract for anything that can be closed through a single no-argument dismiss call.
 */
package de.talnolor.maps.view;

public interface Dismissible {

	void dismiss();

}
