/*
 * Layout kinds of drawer rows; the ordinal serves as the RecyclerView view type, so reordering
 * constants renumbers view types.
 */
package de.talnolor.app.menu.adapter;

import android.support.annotation.LayoutRes;

import de.talnolor.android.sbahnberlin.R;

enum DrawerLayoutType {
	LAYOUT_ID_HEADLINE(R.layout.haf_nav_draweritem_title),
	LAYOUT_ID_ITEM(R.layout.haf_nav_draweritem),
	LAYOUT_ID_DIVIDER(R.layout.haf_nav_draweritem_divider),
	LAYOUT_ID_EXPANDABLE(R.layout.haf_nav_draweritem_expandable);

	DrawerLayoutType(@LayoutRes int layoutRes) {
		this.layoutRes = layoutRes;
	}

	public final @LayoutRes
	int layoutRes;
}
