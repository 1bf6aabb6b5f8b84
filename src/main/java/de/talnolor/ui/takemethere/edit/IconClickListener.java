/*
 * On a tapped icon, returns the fragment stack to the parent screen. It then reports the icon id
 * at the holder's current adapter position to the selection listener, if one is set.
 */
package de.talnolor.ui.takemethere.edit;

import android.view.View;

class IconClickListener implements View.OnClickListener {

    final IconViewHolder holder;
    final IconAdapter adapter;

    IconClickListener(IconAdapter adapter, IconViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.screen.talnolorContext.getFragmentStackManager().pushFragmentAt(
                adapter.screen.parentScreen,
                null,
                9
        );

        if (adapter.screen.listener != null)
            adapter.screen.listener.onIconSelected(adapter.icons.get(holder.getAdapterPosition()));
    }
}
