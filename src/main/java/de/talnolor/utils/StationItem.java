/*
 * Plain mutable holder for one station entry's display data: title, subtitle, icon URL,
 * description, hint, an int index and a screen position. Setters store values as given. Strings
 * and position start null, and index starts at 0.
 */
package de.talnolor.utils;

import android.graphics.Point;

public class StationItem {

	private String title;
	private String subtitle;
	private String iconUrl;
	private String description;
	private String hint;
	private int index;
	/**
	 * The setter keeps the Point reference passed in, so later changes to that Point show through
	 * here.
	 */
	private Point position;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Point getPosition() {
		return position;
	}

	public void setPosition(Point position) {
		this.position = position;
	}
}
