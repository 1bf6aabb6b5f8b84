/*
 * Reacts to the full-width switch in a PenaltyEditor by storing the checked state in
 * RouteDiagramSettings and then asking the editor's updater to refresh.
 */
package de.talnolor.ui.view;

import android.widget.CompoundButton;

import de.talnolor.utils.RouteDiagramSettings;

class FullWidthCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PenaltyEditor owner;

	FullWidthCheckListener(PenaltyEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		RouteDiagramSettings.getInstance().setUseFullWidth(isChecked);
		owner.updater.refresh();
	}

}
