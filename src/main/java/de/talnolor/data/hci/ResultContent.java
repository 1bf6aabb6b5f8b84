/*
 * Maps an HCI content type to the app's ContentType and keeps the content string unchanged;
 * getRoute returns the mapped type and getRouteName returns the string.
 */
package de.talnolor.data.hci;

import de.talnolor.data.ContentType;
import de.talnolor.data.RouteSource;
import de.talnolor.hci.model.HCIContentType;

public class ResultContent implements RouteSource {

    private ContentType type;

    private String content;

    public ResultContent(HCIContentType type, String content) {
        // type must not be null, because switching on a null enum throws NullPointerException.
        // UNDEF and any type not listed map to WITHOUT_CONTENT, and LIB_TARIFF becomes
        // TARIFF_WITH_LIB.
        switch (type) {
            case HTML:
                this.type = ContentType.HTML;
                break;
            case LIB_TARIFF:
                this.type = ContentType.TARIFF_WITH_LIB;
                break;
            case URL_EXT:
                this.type = ContentType.URL_EXT;
                break;
            case URL_INT:
                this.type = ContentType.URL_INT;
                break;
            case URL_APP:
                this.type = ContentType.URL_APP;
                break;
            case URL_UNIVERSAL:
                this.type = ContentType.URL_UNIVERSAL;
                break;
            case UNDEF:
                this.type = ContentType.WITHOUT_CONTENT;
                break;
            default:
                this.type = ContentType.WITHOUT_CONTENT;
                break;
        }

        this.content = content;
    }

    @Override
    public ContentType getRoute() {
        return type;
    }

    @Override
    public String getRouteName() {
        return content;
    }
}
