package de.talnolor.data.rss;

import de.talnolor.data.TalnolorDateTime;

/**
 * A pushed message kept in the RssStore: its text, when it was received and until when it is
 * relevant.
 */
public class RssMessage {
    private final String text;
    private final TalnolorDateTime received;
    private final TalnolorDateTime relevantDate;

    public RssMessage(String text, TalnolorDateTime received, TalnolorDateTime relevantDate) {
        this.text = text;
        this.received = received;
        this.relevantDate = relevantDate;
    }

    public String getText() {
        return text;
    }

    /** When the message was received. */
    public TalnolorDateTime getStartTime() {
        return received;
    }

    /** The date the message is relevant for. */
    public TalnolorDateTime getEndTime() {
        return relevantDate;
    }
}
