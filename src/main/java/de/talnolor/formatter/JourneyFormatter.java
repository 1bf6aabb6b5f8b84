package de.talnolor.formatter;

import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Leg;

/**
 * Text formatting interface for journeys.
 */
public interface JourneyFormatter {

	/**
	 * Gets the trip text.
	 * 
	 * @param item
	 *            object to format.
	 * @return formatted text.
	 */
	public CharSequence getTripText(ConnectionSet item);

	/**
	 * Gets the location text.
	 * 
	 * @param item
	 *            object to format.
	 * @return formatted text.
	 */
	public CharSequence getLocationText(Leg item);

	/**
	 * Gets the trip subtitle.
	 * 
	 * @param item
	 *            object to format.
	 * @return formatted subtitle.
	 */
	public CharSequence getTripSubtitle(ConnectionSet item);

	/**
	 * Gets the trip detail.
	 * 
	 * @param item
	 *            object to format.
	 * @return formatted detail.
	 */
	public CharSequence getTripDetail(ConnectionSet item);

	/**
	 * Gets the text without a data object.
	 * 
	 * @return formatted text.
	 */
	public CharSequence getEmptyText();

}
