/*
 * Receives whether the request may go ahead after a rationale was shown.
 */
package de.talnolor.app.permission;

interface RationaleCallback {

	void onRationaleResult(boolean accepted);
}
