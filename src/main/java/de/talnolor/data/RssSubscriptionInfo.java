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
}
