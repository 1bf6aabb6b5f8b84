/*
 * Contract for settings controls that can update their summary text, reset to a default and report
 * whether they can be selected.
 */
package de.talnolor.ui.adapter;

public interface SummaryUpdatable {

	public void updateSummary();

	public void refresh();

	public boolean isSelectable();

}
