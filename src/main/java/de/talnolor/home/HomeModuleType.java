/*
 * Kinds of home screen module. HomeModuleConfig stores a module by its constant name, and
 * HomeModuleAdapter builds views only for constants it has a case for.
 */
package de.talnolor.home;

public enum HomeModuleType {
    TAKE_ME,
    MAP,
    CUSTOMER_LINK,
    NEARBY_DEPARTURES,
    FAVORITE_CONNECTIONS,
    CONNECTION_REQUEST,
    PLANNED_CONNECTIONS,
    ONE_FIELD_SEARCH,
    SIMPLE_SEARCH,
    TICKET_LINK_LIST,
    TAKE_ME_RESULTS,
    ACTIVE_CONNECTION,
    DASHBOARD,
    SHORTCUTS,

    // RSS_0 .. RSS_3 are configured by HOME_MODULE_RSS_FEED_0 .. HOME_MODULE_RSS_FEED_3
    RSS_TABS,
    RSS_0,
    RSS_1,
    RSS_2,
    RSS_3,

    POIS_NEARBY,
    RSS_OPERATING_SITUATION_AND_CONSTRUCTIONS
}
