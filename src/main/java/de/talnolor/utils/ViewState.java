/*
 * Mutable bundle of a view's display flags (visible, clickable, expanded, selected, enabled) plus
 * a text label, each with a getter and setter. All flags start false and the label starts null, so
 * a fresh instance describes a hidden, disabled view until set.
 */
package de.talnolor.utils;

public class ViewState {

	private boolean visible;
	private boolean clickable;
	private boolean expanded;
	private boolean selected;
	private boolean enabled;
	private String label;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isClickable() {
		return clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
