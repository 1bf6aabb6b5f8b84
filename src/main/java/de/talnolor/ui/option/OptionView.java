/*
 * Joins a checked state with the DateTimeDisplay operations.
 */
package de.talnolor.ui.option;

import de.talnolor.datetime.DateTimeDisplay;

public interface OptionView extends OptionHolder, DateTimeDisplay {

}
