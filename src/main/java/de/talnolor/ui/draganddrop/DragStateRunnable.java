/*
 * Applies a DragAndDropLayout's drag-enabled flag to its views. When enabled, it attaches the
 * start and target icons if needed and makes them fully transparent. When disabled, it clears the
 * drag coordinates and views and hides the icons; in the avatar style the avatar's visibility
 * follows the flag.
 */
package de.talnolor.ui.draganddrop;

import android.view.View;

class DragStateRunnable implements Runnable {
    final DragAndDropLayout layout;

    DragStateRunnable(DragAndDropLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.dragEnabled) {
            if (layout.indexOfChild(layout.startIcon) == -1) {
                layout.addView(layout.startIcon);
            }
            if (layout.indexOfChild(layout.targetIcon) == -1) {
                layout.addView(layout.targetIcon);
            }
            layout.startIcon.setVisibility(View.VISIBLE);
            layout.targetIcon.setVisibility(View.VISIBLE);
            // Alpha 0 keeps the icons unseen until the drag code fades them in.
            layout.startIcon.setAlpha(0.0f);
            layout.targetIcon.setAlpha(0.0f);
        } else {
            layout.startX = layout.startY = layout.touchDownX = layout.touchDownY = layout.currentX = layout.currentY = layout.rawY = layout.rawX = 0.0f;
            layout.dragSource = layout.dropTarget = layout.currentHover = layout.previousHover = null;
            layout.startIcon.setVisibility(View.GONE);
            layout.targetIcon.setVisibility(View.GONE);
        }
        if (layout.style == layout.STYLE_AVATAR) {
            layout.avatarView.setVisibility(layout.dragEnabled ? View.VISIBLE : View.GONE);
        }
        layout.invalidate();
    }
}
