/*
 * Loads journey details for a connection in the background, copies them onto it, and reports the
 * outcome to a ChangeCallback. onPreExecute records an offline error, and doInBackground checks
 * for it before any network work. A Journey target supplies its product directly. Any other target
 * is first matched online by a train search on its title and then on a fallback query, and a
 * result is accepted only if exactly one match comes back. Errors from the searches and the
 * request arrive through a TaskCallback that writes into the error field. notifyFinished then
 * turns the boolean result and that field into onSuccess or onError.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.Product;
import de.talnolor.data.binary.PlnJourney;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.Journey;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.JourneyDetailsRequestBuilder;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.LegacyJourneyService;
import de.talnolor.utils.ContextUtils;

import java.util.List;

/**
 * loads details for legacy journeys.
 */
public class HciRequestTask2 extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final ChangeCallback listener;
    private final Connection target;
    /**
     * Package-visible so TaskCallback can write request errors into it; notifyFinished reports
     * whatever is stored here when the task fails.
     */
    RequestErrorInfo error;

    public HciRequestTask2(Context context, Connection target, ChangeCallback listener) {
        this.context = context;
        this.target = target;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (!ContextUtils.isNetworkConnected(context)) {
            this.error = new RequestErrorInfo(RequestErrorCode.DEVICE_OFFLINE, null);
        }
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (error != null)
            return false;

        try {
            //build JourneyRequest
            JourneyDetailsRequestBuilder builder = HciServiceFactory.createJourneyDetailsService(context);
            HttpClient httpClient = HttpClientFactory.create(context);
            RequestListener listener = new TaskCallback(this);

            // A null product means no unique online match was found, and findTarget has already
            // set the error.
            Product product = resolveRequest(httpClient, listener);
            if (product == null)
                return false;

            HCIRequest request = builder.buildJourneyDetailsRequest(product);

            //execute request
            HCIResult result = new HciClient(context).execute(httpClient, request, listener);
            Journey2 vehicleInfo = builder.getParser()
                    .getJourneyDetails(result);

            if (vehicleInfo != null) {
                //copy vehicle info to journey
                if (target instanceof Journey)
                    ((Journey) target).setVehicleInfo(vehicleInfo);
                // A PlnJourney receives the same details as price info; a target of neither type
                // gets nothing copied but still counts as success.
                if (target instanceof PlnJourney)
                    ((PlnJourney) target).setPriceInfo(vehicleInfo);
                return true;
            } else {
                // When no details could be parsed, the error is derived from the error code of the
                // first service result.
                error = HciMessageConverter.convertResult(result,
                        result.getSvcResL().get(0).getErr());
            }
        } catch (Throwable e) {
            // Any throwable, including a missing service result list, becomes CGI_FAIL carrying
            // the exception's message.
            error = new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null, e.getLocalizedMessage());
        }

        return false;
    }

    private Product resolveRequest(HttpClient httpClient, RequestListener listener) {
        if (target instanceof Journey)
            return target.getProduct();

        Connection connection = findTarget(httpClient, listener);
        return connection == null ? null : connection.getProduct();
    }

    /**
     * tries to identify the connection by searching for its name and, if nothing is found, for the fallback query.
     *
     * @return the single matching {@link Connection}, or null
     */
    private Connection findTarget(HttpClient httpClient, RequestListener listener) {
        List<ConnectionResult> matches;

        matches = searchList(httpClient, target.getTitle(), listener);
        // A null or empty result from the title search triggers the second search with the
        // fallback query.
        if (matches == null || matches.size() == 0)
            matches = searchList(httpClient, fallbackQuery(), listener);

        // Zero matches and several matches are both treated as no match.
        if (matches != null && matches.size() == 1) {
            // NONE replaces any error a listener stored during the searches, because a unique
            // match was found.
            error = new RequestErrorInfo(RequestErrorCode.NONE, null);
            return matches.get(0);
        }

        // An error already stored during the searches, for example one passed in through
        // TaskCallback, is kept instead of the generic match failure.
        if (error == null)
            error = new RequestErrorInfo(RequestErrorCode.ONLINE_MATCH_FAILED, null);

        return null;
    }

    private String fallbackQuery() {
        String query = target.getViaName();
        if (query != null && query.length() > 0)
            return query;

        // if no number is set fall back to the trailing digits of the name
        String name = target.getTitle();
        // Example: for the title "ICE 123" the loop steps back over 3, 2 and 1 and stops at len 4,
        // returning "123"; a title made only of digits, or one with no trailing digits, returns
        // null.
        int len = name.length();
        while (len > 0 && Character.isDigit(name.charAt(len - 1)))
            len--;
        if (len > 0 && len < name.length())
            return name.substring(len);

        return null;
    }

    private List<ConnectionResult> searchList(HttpClient httpClient, String query, RequestListener listener) {
        if (query == null || query.length() == 0)
            return null;

        Product journeyProduct = target.getProduct();
        TrainSearchQuery trainQuery = new TrainSearchQuery();
        trainQuery.setTrain(query);

        // Without a product the search is exact and backward with no date; with a product but a
        // missing leg or missing attributes, only the train name is set.
        if (journeyProduct != null) {
            Leg leg = target.getProduct().getProductInfo();
            TalnolorDateTime attributes = target.getProduct().getAttributes();
            if (leg != null && attributes != null) {
                trainQuery.setTrainDeparture(leg.getLocation());
                // The departure minute is used when it is not negative, otherwise the arrival
                // minute; a negative result makes the search run backward.
                int time = (leg.getDepartureTime() >= 0) ? leg.getDepartureTime() : leg.getArrivalTime();
                trainQuery.setDate(new TalnolorDateTime(attributes.getDaysSince1980(), time));
                trainQuery.setSearchBackward(time >= 0 ? false : true);
                trainQuery.setExactMatch(false);
            }
        } else {
            trainQuery.setSearchBackward(true);
            trainQuery.setExactMatch(true);
        }
        return LegacyJourneyService.queryJourneys(context, trainQuery, httpClient, listener);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyFinished(result);
    }

    /**
     * A false result with no stored error is reported as UNKNOWN; with a null listener nothing is
     * reported.
     */
    protected void notifyFinished(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result) {
                listener.onSuccess();
            } else if (error != null) {
                listener.onError(error);
            } else {
                listener.onError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, null));
            }
        }
    }
}
