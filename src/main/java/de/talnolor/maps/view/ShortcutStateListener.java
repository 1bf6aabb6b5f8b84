/*
 * Copies the selection manager's current state onto each shortcut button of the view. For every
 * child tagged with a group, it folds the group's quick-selectable items into a single checked
 * value and writes that value to the button while updatingChecks is raised, so
 * ShortcutCheckListener ignores the write. The mode argument is not read, and the view also calls
 * this with null right after attaching.
 */
package de.talnolor.maps.view;

import de.talnolor.maps.hint.ModeListener;
import de.talnolor.maps.livemap.MapRefreshScheduler;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.ui.view.ComplexToggleButton;

class ShortcutStateListener implements ModeListener {

	final MobilityMapShortcutView view;

	ShortcutStateListener(MobilityMapShortcutView view) {
		this.view = view;
	}

	@Override
	public void onMapModeChanged(String newMode) {

		// sync the checked state of each shortcut button with the current selection state
		for (int i = 0; i < view.getChildCount(); i++) {
			// Untagged children are skipped, and while updatingChecks is set every child is
			// skipped, so a sync triggered in the middle of a toggle does nothing.
			if (view.getChildAt(i).getTag() == null || !(view.getChildAt(i).getTag() instanceof QuickSelectionGroup) || view.updatingChecks) {
				continue;
			}

			QuickSelectionGroup group = (QuickSelectionGroup) view.getChildAt(i).getTag();

			MapRefreshScheduler scheduler = view.managerRef != null ? view.managerRef.get() : null;

			if (scheduler == null) {
				// A released scheduler ends the whole sync and leaves the remaining buttons
				// unchanged.
				return;
			}

			// a group is checked only if all of its items are active
			boolean checked = true;
			// checked starts true, so a group with no quick-selectable items shows as checked. For
			// example, a layer that is on and a traffic mode of -1 give true & true & false, which
			// is false.
			for (QuickSelectionItem item : group.getQuickSelectionItem()) {
				if (item.getLayerRef() != null && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
					checked = checked & scheduler.getSelectionManager().isItemEnabled(item);
				} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
					checked = checked & scheduler.getSelectionManager().isItemEnabled(item);
				} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TIME") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
					// The time item counts as on whenever any date is set.
					checked = checked & (scheduler.getSelectionManager().getDate() != null);
				} else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("TRAFFIC") && item.getQuickSelectionEnabled() != null && item.getQuickSelectionEnabled()) {
					// Any traffic mode of 0 or above counts as on; -1 counts as off.
					checked = checked & (scheduler.getSelectionManager().getTrafficMode() > -1);
				}
			}


			// Raised around setChecked so that a change listener fired by it returns early in
			// ShortcutCheckListener.
			view.updatingChecks = true;
			((ComplexToggleButton) view.getChildAt(i)).setChecked(checked);
			view.updatingChecks = false;
		}
	}

}
