package de.talnolor.utils;

/**
 * Some item that contains a label.
 */
public interface LabeledItem {
	/**
	 * Returns the text label of this item.
	 */
	String getLabel();
}
