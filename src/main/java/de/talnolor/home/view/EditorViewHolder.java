/*
 * Holds the views of one home screen editor row, which contains both a module item and a section
 * item. The constructor looks up every child once, so the adapter can bind them without further
 * searches.
 */
package de.talnolor.home.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * View holder for the module and section items of the home screen editor.
 */
public class EditorViewHolder extends RecyclerView.ViewHolder {

    public View moduleItem;
    public View sectionItem;

    public TextView sectionTitle;

    public TextView sectionDescription;
    public View sectionDragTarget;

    public TextView moduleTitle;
    public ImageView moduleHandle;
    public ImageView moduleAddRemove;

    public EditorViewHolder(View itemView) {
        super(itemView);
        // Both items must exist in the inflated layout. The child lookups below call findViewById
        // on them, which throws a NullPointerException if either one is null.
        moduleItem = itemView.findViewById(R.id.view_home_screen_editor_module_item);
        sectionItem = itemView.findViewById(R.id.view_home_screen_editor_section_item);

        // Section
        sectionTitle = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_title);
        sectionDescription = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_description);
        sectionDragTarget = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_drag_target);

        // Module
        moduleTitle = moduleItem.findViewById(R.id.view_home_module_item_title);
        moduleHandle = moduleItem.findViewById(R.id.view_home_module_item_handle);
        moduleAddRemove = moduleItem.findViewById(R.id.view_home_module_item_add_remove);
    }

}
