/*
 * Lists the kinds of content a ContentLink can carry: none, URL variants, HTML and tariff
 * variants.
 */
package de.talnolor.data;

public enum ContentType {
    WITHOUT_CONTENT,
    URL_EXT,
    URL_APP,
    URL_INT,
    URL_UNIVERSAL,
    HTML,
    TARIFF_WITH_LIB,
    TARIFF_WITH_EOS_MOBILE_SHOP,
    TARIFF_WITH_HANSE_COM_LIB,
    TARIFF_WITH_WEB,
    TARIFF_WITH_BYTEMARK
}
