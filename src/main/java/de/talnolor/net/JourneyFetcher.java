/*
 * Loads the details of several products with one HCI request and returns the parsed connections.
 * It builds the request with the journey details builder, runs it through HciClient over a new
 * HTTP client, and then parses the result with the same builder's parser.
 */
package de.talnolor.net;

import android.content.Context;

import de.talnolor.data.Connection;
import de.talnolor.data.Product;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.JourneyDetailsRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

import java.util.Collections;
import java.util.List;

/**
 * This class fetches multiple journeys
 */
public class JourneyFetcher {

    public static List<Connection> fetchJourneys(Context context, List<Product> journeys) throws Exception {
        // A null or empty list returns an empty list without contacting the server.
        if (journeys != null && journeys.size() != 0) {
            try {
                JourneyDetailsRequestBuilder serviceBuilder = HciServiceFactory.createJourneyDetailsService(context);
                HCIRequest request = serviceBuilder.buildMultiJourneyDetailsRequest(journeys);
                HCIResult result = new HciClient(context).execute(HttpClientFactory.create(context), request, null);
                return serviceBuilder.getParser().getJourneyDetailsList(result);
            } catch (Exception e) {
                // Any failure while building, sending or parsing is rethrown as a single Exception
                // that keeps the original as its cause.
                throw new Exception("Could not get journeys from server", e);
            }
        }
        return Collections.emptyList();
    }

}
