package de.talnolor.data;

/**
 * zusammengehörige Werte
 *
 */
public interface ValueList<T> {

	/**
	 * @return Anzahl der zusammen gehörenden Werte
	 */
	int getCount();

	/**
	 * @param idx
	 *            Index der TypedValue
	 * @return Element
	 */
	TypedValue2<T> getValueAt(int idx);

	/**
	 * @return Titel
	 */
	String getTitle();

}
