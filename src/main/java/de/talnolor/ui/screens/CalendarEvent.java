/*
 * Plain holder for a calendar entry. The constructor stores the title, start and end dates,
 * description and location as given, and the getters return those same references. toString prints
 * all five fields. No field is checked, so any of them may be null.
 */
package de.talnolor.ui.screens;

import java.util.Date;

public class CalendarEvent {
    private String title;
    private Date startDate;
    private Date endDate;
    private String description;
    private String location;

    public CalendarEvent(String title, Date startDate, Date endDate, String description, String location) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.location = location;
    }

    public String getTitle() {

        return title;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The label reads eventTitle for the title field. The description has no getter and appears
     * only here.
     */
    @Override
    public String toString() {
        return "CalendarEvent{"
                + "eventTitle='" + title + '\''
                + ", startDate=" + startDate
                + ", endDate=" + endDate
                + ", description='" + description + '\''
                + ", location='" + location + '\''
                + '}';
    }
}
