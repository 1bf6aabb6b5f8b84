/*
 * Joins getting and setting a date with the DateTimeDisplay operations.
 */
package de.talnolor.ui.datetime;

import de.talnolor.datetime.DateTimeDisplay;

public interface DateTimeSelector extends DateTimeProxy, DateTimeDisplay {

}
