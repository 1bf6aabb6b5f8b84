/*
 * Holds four text fields of one event, title, content, date and received, with getters and setters
 * and no checks.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrEventHIM {

    @Expose
    private String title;
    @Expose
    private String content;
    /**
     * The date is kept as a raw string; nothing here parses or checks its format, so callers must
     * interpret it themselves.
     */
    @Expose
    private String date;
    @Expose
    private String received;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

}
