/*
 * Lists the message types that TypedValue3 pairs carry, stored in JSON by constant name.
 */
package de.talnolor.data;

public enum UrlMessageType {
    UNDEF, NO_SOUND, URL_PLANDATA_CHANGED,
    URL_REALTIME_EVENT, URL_OBSERVATION_END, QUERY_LINK_PARAMS,
    CUSTOMER_TYPE, SALUTATION, TITLE, FIRSTNAME, LASTNAME,
    REFID, TEXT, SILENT, INCOMP
}
