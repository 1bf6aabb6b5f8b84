/*
 * Adapter over its view's shortcuts array. The count is the array length, and each item view is
 * inflated from the shortcuts item layout and filled from the ShortcutItem at that index.
 */
package de.talnolor.home.view;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;

/**
 * An adapter for the shortcut items, each showing a title and an icon.
 */
class ShortcutsAdapter extends CustomListAdapter {

    final HomeModuleShortcutsView shortcutsView;

    ShortcutsAdapter(HomeModuleShortcutsView shortcutsView) {
        this.shortcutsView = shortcutsView;
    }

    @Override
    public int getCount() {
        // The shortcuts array must be set before the list asks for the count; a null array throws
        // here.
        return shortcutsView.shortcuts.length;
    }

    @Nullable
    @Override
    public View getFooterView(ViewGroup viewGroup) {
        // No footer is supported, so any call throws with a configuration message instead of
        // returning a view.
        throw new IllegalArgumentException("HomeModuleShortcutsView seems to be missing configuration! See haf_nav_main.xml!");
    }

    @Override
    public View getView(int i, ViewGroup viewGroup) {
        ShortcutItem shortcut = shortcutsView.shortcuts[i];
        // A new view is inflated on every call; none is reused.
        View view = LayoutInflater.from(shortcutsView.getContext()).inflate(R.layout.haf_view_home_module_shortcuts_item, viewGroup, false);

        TextView title = view.findViewById(R.id.home_module_shortcuts_item_title);
        // The title and icon are set only if the layout contains those ids.
        if (title != null) {
            title.setText(shortcut.title);
        }

        ImageView icon = view.findViewById(R.id.home_module_shortcuts_item_icon);
        if (icon != null) {
            icon.setImageDrawable(shortcut.icon);
        }

        return view;
    }
}
