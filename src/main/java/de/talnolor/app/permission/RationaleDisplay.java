/*
 * Decides whether a rationale is due and shows it, answering through RationaleCallback.
 */
package de.talnolor.app.permission;

public interface RationaleDisplay {

	boolean needsRationale(PermissionCheckResultMap results);

	void showRationale(PermissionCheckResultMap results, RationaleCallback callback);
}
