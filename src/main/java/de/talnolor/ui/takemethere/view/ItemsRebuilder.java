/*
 * Rebuilds the owner's children from the item store. Each stored item becomes an item view, or the
 * icon templates do when the store is empty. One blank slot follows when there is room for more,
 * and finally every child gets the owner's click listener.
 */
package de.talnolor.ui.takemethere.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.utils.TakeMeThereIcons;

class ItemsRebuilder implements Runnable {
    final TakeMeThereView owner;

    ItemsRebuilder(TakeMeThereView view) {
        owner = view;
    }

    @Override
    public void run() {
        // Clearing first keeps repeated rebuilds from stacking duplicate views.
        owner.removeAllViews();
        TakeMeThereManager manager = TakeMeThereManager.getInstance();
        TakeMeThereIcons icons = new TakeMeThereIcons(owner.getContext());
        TakeMeThereItemView item;
        boolean showTemplates = manager.getCount() == 0;
        int itemCount = showTemplates ? icons.getTemplateCount() : manager.getCount();
        TakeMeThereItem data;
        for (int i = 0; i < itemCount; i++) {
            data = showTemplates ? icons.getTemplate(i) : manager.getItemAt(i);
            item = TakeMeThereItemView.create(
                    owner.getContext(),
                    data,
                    owner,
                    owner.textColor,
                    owner.dragAndDrop
            );
            item.setEditItemClickListener(owner.editListener);
            // Template views carry 0 instead of a location, which sets them apart from stored
            // items.
            item.setTag(R.id.tag_drag_and_drop, showTemplates ? 0 : data.getLocation()); // Set dnd tag
            owner.addView(item);
        }
        // With 3 stored items and a maximum of 5, a blank add slot is appended; at 5 of 5 none is.
        if (manager.getCount() < manager.getMaxItemCount()) {
            item = TakeMeThereItemView.create(owner.getContext(), new TakeMeThereItem(), owner, owner.textColor, owner.dragAndDrop);
            item.setEditItemClickListener(owner.editListener);
            owner.addView(item);
        }
        // Item views store this as their external listener, so their own empty-location handling
        // still runs before it.
        for (int i = 0; i < owner.getChildCount(); i++) {
            owner.getChildAt(i).setOnClickListener(owner.itemClickListener);
        }
    }
}
