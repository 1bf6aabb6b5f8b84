/*
 * Views that redraw their date and time and can toggle its input.
 */
package de.talnolor.datetime;

public interface DateTimeDisplay {
    void update();
    void setDateTimeEnabled(boolean enabled);
}
