/*
 * Holds the name, description and swipe layout views of one profile row.
 */
package de.talnolor.ui.adapter;

import android.widget.TextView;

import de.talnolor.ui.view.HorizontalSwipeLayout;

class ProfileItemHolder {
	TextView nameView;
	TextView descriptionView;
	HorizontalSwipeLayout swipeLayout;
}
