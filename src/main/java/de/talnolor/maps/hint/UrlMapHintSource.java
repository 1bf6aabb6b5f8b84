/*
 * Item loader that fills a URL template from a journey query, sends it as a GET request through
 * the HCI client and converts the response into locations, returning an empty list when inputs are
 * missing or anything fails.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.data.Location2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.hci.client.HciClient;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UrlMapHintSource implements ItemLoader {

    private String url;

    /**
     * The no-argument constructor allows reflective creation, as MapHintHandlerRegistry does; the
     * URL then stays null and loadItems returns an empty list.
     */
    public UrlMapHintSource() {

    }

    public UrlMapHintSource(@NonNull String url) {
        this.url = url;
    }

    @Override
    public List<Location2> loadItems(Context context, JourneyQuery query) {
        if (query.getOriginArea() == null || query.getDestinationArea() == null || TextUtils.isEmpty(url)) {
            return new LinkedList<>();
        }

        // $(z) takes the minimum transfer time, and the bbox placeholders take the origin area's
        // longitude and latitude as the min corner and the destination area's as the max; language
        // placeholders are filled afterwards.
        String resultUrl = UrlRequest.replaceLanguagePlaceholders(context,
                url.replace("$(z)", query.getMinTransferTime() + "")
                        .replace("$(bbox_minx)", query.getOriginArea().getLongitude() + "")
                        .replace("$(bbox_miny)", query.getOriginArea().getLatitude() + "")
                        .replace("$(bbox_maxx)", query.getDestinationArea().getLongitude() + "")
                        .replace("$(bbox_maxy)", query.getDestinationArea().getLatitude() + ""));
        if (resultUrl.contains("$(layer)")) {
            // Products are joined with '+', so A and B give "A+B"; without products the
            // placeholder becomes empty.
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = (query.getProducts() != null) ? query.getProducts().iterator() : null;
            String sep = "";
            while (it != null && it.hasNext()) {
                sb.append(sep);
                sb.append(it.next());
                sep = "+";
            }

            resultUrl = resultUrl.replace("$(layer)", sb.toString());
        }
        // Any failure in request or conversion is dropped and ends in the empty list below, so
        // callers never get null.
        try {

            HciClient loader = new HciClient(context);

            HCIResult result = loader.executeWithMethod(HttpClientFactory.create(context), resultUrl, new NoOpRequestCallback(this), TalnolorDataTypes.HttpMethod.GET);
            if (result != null) {
                HciLocationConverter converter = new HciLocationConverter();
                return converter.convertLocations(result, true);
            }

        } catch (Exception ex) {

        }

        return new LinkedList<>();
    }
}
