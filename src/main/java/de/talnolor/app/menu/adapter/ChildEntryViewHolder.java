/*
 * Row holder for children under an expanded entry: inflates the shared child frame, then puts the
 * entry's own layout into its stub.
 */
package de.talnolor.app.menu.adapter;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.view.ViewStub;

import de.talnolor.android.sbahnberlin.R;

class ChildEntryViewHolder extends EntryViewHolder {

	public ChildEntryViewHolder(TalnolorDrawerAdapter adapter, ViewGroup parent, @LayoutRes int layout) {
		super(adapter, parent, R.layout.haf_nav_draweritem_child);
		inflateWrapper(layout);
		// Looks views up again because the stub's views did not exist when the superclass
		// constructor first bound them.
		bindViews();
	}

	private void inflateWrapper(@LayoutRes int layout) {
		ViewStub wrapper = (ViewStub) itemView.findViewById(R.id.drawer_item_wrapper);
		if (wrapper != null) {
			wrapper.setLayoutResource(layout);
			wrapper.inflate();
		}
	}

}
