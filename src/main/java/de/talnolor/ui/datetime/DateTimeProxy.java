/*
 * Holds the date and time that a widget shows and edits.
 */
package de.talnolor.ui.datetime;

import de.talnolor.data.TalnolorDateTime;

public interface DateTimeProxy {
    void setDate(TalnolorDateTime dateTime);

    TalnolorDateTime getDate();
}
