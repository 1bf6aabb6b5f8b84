/*
 * Lists detail, statistics and feed types as enum constants, running from UNDEF to INCOMP.
 */
package de.talnolor.data;

public enum DetailsType {
    UNDEF, DETAILS_JOURNEY, DETAILS_CONNECTION, DETAILS_INTERVAL, STATISTICS_REGION,
    STATISTICS_LINE, STATISTICS_STOP, STATISTICS_ORGANISATION, FEED_RSS,
    FEED_TWITTER, INCOMP
}
