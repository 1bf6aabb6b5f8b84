/*
 * Forwards a view-selected accessibility event from the target row to the destination input field,
 * so the selection is also reported for the field. The base class still initialises the host's own
 * event first.
 */
package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class TargetAccessibilityDelegate extends View.AccessibilityDelegate {

    final TargetFieldUpdater updater;

    TargetAccessibilityDelegate(TargetFieldUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);

        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED) {
            if (updater.planner.targetInput != null) {
                updater.planner.targetInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        }
    }

}
