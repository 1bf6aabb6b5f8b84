/*
 * Rebuilds a CustomListView's children from its adapter in one pass, usually when posted to the
 * list's message queue. It clears the list, then adds either the adapter's footer view as the
 * empty state or each item view in order. Dividers, spacing and elevation come from the list's
 * settings. When done it posts a ForceLayoutRunnable so the new children are laid out on a later
 * pass.
 */
package de.talnolor.ui.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ChildLayoutRunnable implements Runnable {
    final CustomListView list;

    ChildLayoutRunnable(CustomListView list) {
        this.list = list;
    }

    /**
     * Refresh this view and rebuild all child elements and extras.
     */
    @Override
    public void run() {
        // Reset at the start rather than the end, so that a request made while this rebuild runs
        // is not cleared afterwards.
        list.updatePending.set(false);

        // Removes every child, including dividers and spacer views from an earlier run, before the
        // null check, so a missing adapter leaves the list empty.
        list.removeAllViews();
        if (list.adapter == null) {
            return;
        }

        // no items: show the adapter's empty view, if any
        if (list.adapter.getCount() == 0) {
            View v = list.adapter.getFooterView(list);
            if (v != null) {
                // A view can have only one parent, and addView throws IllegalStateException if it
                // is still attached elsewhere, so it is detached first.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                list.addView(v);
            }
        } else {
            View child;
            for (int position = 0; position < list.adapter.getCount(); position++) {
                // build position specific layout/view
                child = list.adapter.getView(position, list);
                // A null view skips the whole position: no listeners, no divider and no spacing.
                // If position 0 is null, no top divider is added at all.
                if (child == null) {
                    continue;
                }
                list.attachListeners(child, position);

                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                if (position == 0 && list.addDividers && list.topDivider) {
                    list.addView(list.createDivider());
                }

                // add the child
                list.addView(child);

                // add extras, both spacing and divider
                boolean dividerAdded = false;
                // Example with 3 items: dividers follow positions 0 and 1, and follow position 2
                // only when lastDivider is set.
                if (list.addDividers && (position < list.adapter.getCount() - 1 || list.lastDivider)) {
                    list.addView(list.createDivider());
                    dividerAdded = true;
                }
                // Example: itemSpacing 4 and itemElevation 8 give a bottom gap of 8.
                int minimumSpacing = Math.max(list.itemSpacing, list.itemElevation);
                if (minimumSpacing > 0 || list.itemMargin > 0) {
                    // in horizontal mode the first and last child get no outer margin
                    ViewGroup.MarginLayoutParams childParams = null;
                    if (child.getLayoutParams() == null) {
                        childParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    } else if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        childParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    }
                    // Margins are set in place on MarginLayoutParams; for any other params type a
                    // spacer view is inserted instead.
                    if (childParams != null) {
                        int childLeftMargin = list.itemMargin;
                        int childRightMargin = list.itemMargin;
                        if (list.getOrientation() == LinearLayout.HORIZONTAL) {
                            if (position == 0) {
                                childLeftMargin = 0;
                            }
                            if (position == list.adapter.getCount() - 1) {
                                childRightMargin = 0;
                            }
                        }
                        // Example, horizontal with 3 items and itemMargin 10: first child gets
                        // left 0 and right 10, the middle one 10 and 10, the last one 10 and 0.
                        // The top margin is always 0.
                        childParams.setMargins(childLeftMargin, 0, childRightMargin, minimumSpacing);
                        child.setLayoutParams(childParams);
                    } else {
                        // Example: child at index 4, its divider at 5, count 6 gives index 5, so
                        // the spacer goes between the child and its divider.
                        int spaceIndex = list.getChildCount() - (dividerAdded ? 1 : 0);
                        View spaceChild = new View(list.getContext());
                        // With only itemMargin set, minimumSpacing is 0 and the spacer has zero
                        // height.
                        list.addView(spaceChild, spaceIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minimumSpacing));
                    }
                }
                // View.setElevation exists only from API 21 on; below that the elevation only
                // widens the spacing.
                if (list.itemElevation > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    child.setElevation(list.itemElevation);
                }
            }
        }

        // refresh layout
        list.invalidate();
        // Posting defers the forced layout to a later message, after this rebuild has returned.
        list.post(new ForceLayoutRunnable(this));
    }
}
