/*
 * Base for request options shown as checkboxes: subclasses read and write one request value
 * through isOptionChecked and setChecked, and this class keeps the box in step with that value.
 * The constructor registers itself as the click listener, so clicks flow into the request.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

import de.talnolor.ui.adapter.SummaryUpdatable;

abstract class CheckBoxOption implements View.OnClickListener, SummaryUpdatable {

	final ConnectionOptions planner;
	private final CheckBox checkBox;

	CheckBoxOption(ConnectionOptions pl, @NonNull CheckBox cb) {
		this.planner = pl;

		this.checkBox = cb;
		this.checkBox.setOnClickListener(this);
	}

	@Override
	public void updateSummary() {
		// Syncs the box from the request, never the other way round.
		checkBox.setChecked(isOptionChecked());
	}

	@Override
	public void refresh() {
		// Writes the default into the request first and then redraws, so the box shows what was
		// actually stored.
		setChecked(getDefaultValue());
		updateSummary();
	}

	@Override
	public void onClick(View view) {
		// The box has already toggled when onClick fires; its new state is written to the request,
		// then read back, so the box reflects the request.
		setChecked(((CheckBox) view).isChecked());
		updateSummary();
	}

	protected abstract void setChecked(boolean b);

	protected abstract boolean isOptionChecked();

	protected boolean getDefaultValue() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
}
