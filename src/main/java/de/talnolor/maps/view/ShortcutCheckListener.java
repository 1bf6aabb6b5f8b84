/*
 * Applies a shortcut button toggle to the map's selection state. The group tagged on the button is
 * matched by identity against the scheduler's configured groups, and each quick-selectable item in
 * it is switched. Layer and view-mode items go through setItemEnabled, the time item sets or
 * clears the date, and the traffic item sets mode 0 or -1.
 */
package de.talnolor.maps.view;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.maps.livemap.MapRefreshScheduler;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.ComplexToggleListener;

class ShortcutCheckListener implements ComplexToggleListener {

	final MobilityMapShortcutView view;

	ShortcutCheckListener(MobilityMapShortcutView view) {
		this.view = view;
	}

	@Override
	public void onToggled(ComplexToggleButton container, boolean isChecked) {
		// Untagged buttons are skipped, and so is any toggle made while updatingChecks is set;
		// this keeps checks written by ShortcutStateListener out of the selection manager.
		if (container.getTag() == null || !(container.getTag() instanceof QuickSelectionGroup) || view.updatingChecks) {
			return;
		}
		// The talkback description is updated even when the scheduler has already been released.
		view.setDescription(container, ((QuickSelectionGroup) container.getTag()).getTalkbackKey(), isChecked);
		QuickSelectionGroup group = (QuickSelectionGroup) container.getTag();

		MapRefreshScheduler scheduler = view.managerRef != null ? view.managerRef.get() : null;

		if (scheduler == null) {
			return;
		}

		for (QuickSelectionGroup configuredGroup : scheduler.getConfig().getMobilityMap().getQuickSelectionGroup()) {
			// The match is by identity: the tag must be the very group object from the current
			// config, so a group object taken from another config instance matches nothing.
			if (group == configuredGroup) {
				// Raised for the item updates so that any sync ShortcutStateListener receives
				// meanwhile is skipped and cannot reset buttons partway through.
				view.updatingChecks = true;
				for (QuickSelectionItem item : group.getQuickSelectionItem()) {
					// Items whose quick selection flag is null or false are left untouched.
					if (item.getLayerRef() != null && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
						scheduler.getSelectionManager().setItemEnabled(item, isChecked);
					} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
						scheduler.getSelectionManager().setItemEnabled(item, isChecked);
					} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TIME") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
						// Checked sets a newly created date-time and unchecked clears the date to
						// null, which the state listener reads as off.
						scheduler.getSelectionManager().setDate(isChecked ? new TalnolorDateTime() : null);
					} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TRAFFIC") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
						// 0 turns traffic on and -1 turns it off, matching the state listener's
						// test for a value above -1.
						scheduler.getSelectionManager().setTrafficMode(isChecked ? 0 : -1);
					}
				}
				view.updatingChecks = false;
			}
		}

	}

}
