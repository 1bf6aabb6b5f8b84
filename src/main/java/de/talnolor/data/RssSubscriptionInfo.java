package de.talnolor.data;

/**
 * An RSS subscription as the subscription server reports it: the feed address and the id the
 * server gave the subscription.
 */
public class RssSubscriptionInfo {

    private final String rssAddress;
    private final String subscriptionId;

    public RssSubscriptionInfo(String rssAddress, String subscriptionId) {
        this.rssAddress = rssAddress;
        this.subscriptionId = subscriptionId;
    }

    /** The feed address, matched against the URL of a stored RSS channel. */
    public String getUrl() {
        return rssAddress;
    }

    /** The server's subscription id, kept as the note of the matching RSS channel. */
    public String getNote() {
        return subscriptionId;
    }
}
