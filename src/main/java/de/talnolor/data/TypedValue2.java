package de.talnolor.data;

/**
 * Ein Wert mit zugehörigem Zeitbereich.
 *
 */
public interface TypedValue2<T> {

	/**
	 * @return den Wert
	 */
	public T getValue();

	/**
	 * @return den zugehörigen {@link TimedRange}
	 */
	public TimedRange getKind();

}
