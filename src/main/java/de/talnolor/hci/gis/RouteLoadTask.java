/*
 * Loads the drawn route for one section of a connection in two network steps on a background
 * thread. First a journey handle (train number, cycle and puic) is requested and read from an XML
 * response through the parser callbacks. Then the route document is fetched using a tid built from
 * that handle. On the main thread the task makes sure the section's stop list is loaded, matches
 * the section's first and last stop in that list, and stores the JSON route points between them in
 * the RouteResult. Results and errors go to the given ChangeCallback.
 */
package de.talnolor.hci.gis;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes.HttpMethod;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.RouteResult;
import de.talnolor.data.RouteSetBuilder;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.net.ConfiguredRequest;
import de.talnolor.net.DefaultTaskFactory;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteLoadTask extends AsyncTask<Void, Void, Boolean> implements ChangeCallback, MainHost {

    /**
     * Target that applyRoute fills with the cut route, or with null when the route JSON cannot be
     * parsed.
     */
    private RouteResult routeResult;
    /**
     * First failure reason; once set before the background step, loadRoute skips all network work
     * and deliverResult reports this code.
     */
    private RequestErrorCode errorCode;
    /**
     * Journey handle parts; -1 means not received, and createTid returns null while any of them is
     * -1.
     */
    private int trainNumber;
    private int cycle;
    private int puic;
    private Vector<GeoPoint> routePoints;
    private Connection2 connection;
    private int sectionIndex;
    /**
     * Raw route response, written in the background step and decoded later on the main thread by
     * applyRoute.
     */
    private byte[] routeData;
    private Context context;
    private HttpClient httpClient;
    private ChangeCallback callback;

    public RouteLoadTask(Context context, Connection2 connection, int sectionIndex, RouteResult routeResult, ChangeCallback changeCallback) {
        this.context = context;
        this.connection = connection;
        this.sectionIndex = sectionIndex;
        this.routeResult = routeResult;
        this.callback = changeCallback;
        this.routePoints = new Vector();
        this.httpClient = HttpClientFactory.create(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!MainConfig.getInstance2().isUseRealGraph()) {
            this.errorCode = RequestErrorCode.REQUEST_UNSUPPORTED;
        }
        if (!ContextUtils.isNetworkConnected(this.context)) {
            this.errorCode = RequestErrorCode.DEVICE_OFFLINE;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadRoute(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        deliverResult(success);
    }

    @Override
    public void onError(RequestErrorInfo requestErrorInfo) {
        if (this.callback != null) {
            this.callback.onError(requestErrorInfo);
        }
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            applyRoute();
            this.callback.onSuccess();
        }
    }

    /**
     * Returns false at once when onPreExecute set an error, and fetches the route only after a
     * complete handle was received.
     */
    protected Boolean loadRoute(Void... params) {
        if (this.errorCode != null) {
            return false;
        }
        if (requestJourneyHandle()) {
            return Boolean.valueOf(loadRouteData());
        }
        return false;
    }

    protected void deliverResult(Boolean success) {
        super.onPostExecute(success);
        // The section at sectionIndex must be a ConnectionSet, or this cast fails. A success with
        // an incomplete stop list goes to the else branch instead of being reported here.
        if (!success.booleanValue() || ((ConnectionSet) this.connection.getSection(this.sectionIndex)).isComplete()) {
            if (success.booleanValue()) {
                applyRoute();
                this.callback.onSuccess();
            } else if (this.errorCode != null) {
                this.callback.onError(new RequestErrorInfo(this.errorCode, null));
            } else {
                // Failure with no recorded reason, such as a route fetch that returned null, is
                // reported as CGI_FAIL.
                this.callback.onError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null));
            }
        } else {
            // the section's stops are needed first; this task is called back once they are loaded
            ((ConnectionSet) this.connection.getSection(this.sectionIndex)).load2(DefaultTaskFactory.getInstance(this.context), this);
        }
    }

    @Override
    public void refreshView() {
        this.trainNumber = -1;
        this.cycle = -1;
        this.puic = -1;
    }

    @Override
    public boolean handleLink(String name, Hashtable<String, String> attributes, boolean closed, String text) {
        if (name.equals("JHandle")) {
            if (!(attributes.get("cycle") == null || attributes.get("puic") == null || attributes.get("tNr") == null)) {
                try {
                    this.trainNumber = Integer.parseInt(attributes.get("tNr"));
                    this.cycle = Integer.parseInt(attributes.get("cycle"));
                    this.puic = Integer.parseInt(attributes.get("puic"));
                } catch (Exception e) {
                    this.errorCode = RequestErrorCode.REQUEST_INCOMPLETE;
                }
            }
        } else if (name.equals("Err")) {
            this.errorCode = RequestErrorCode.CGI_FAIL;
        }
        return false;
    }

    @Override
    public void finish() {
        // If any part is missing or negative, all three are reset to -1, so a partial handle never
        // reaches createTid.
        if (this.trainNumber < 0 || this.cycle < 0 || this.puic < 0) {
            this.trainNumber = -1;
            this.cycle = -1;
            this.puic = -1;
        }
    }

    private boolean requestJourneyHandle() {
        // Resetting first makes the result below depend only on this response.
        this.puic = -1;
        this.cycle = -1;
        this.trainNumber = -1;
        try {
            // A non-negative departure time selects a departure-based query; otherwise the query
            // is keyed on the arrival.
            UrlRequest request = buildHandleRequest(this.connection.getSection(this.sectionIndex).getDeparture().getDepartureTime() >= 0);
            // isEnabled chooses GET, otherwise POST; the parser writes the handle fields through
            // handleLink while the response is read.
            this.httpClient.execute(UrlRequest.replaceLanguagePlaceholders(this.context, request.getUrl()), null, new XmlStreamParser(this), request.isEnabled() ? HttpMethod.GET : HttpMethod.POST);
            boolean complete = (this.trainNumber == -1 || this.cycle == -1 || this.puic == -1) ? false : true;
            return complete;
        } catch (TalnolorNetworkException e) {
            this.errorCode = RequestErrorCode.CANCELLED;
        } catch (Throwable th) {
            this.errorCode = RequestErrorCode.CGI_FAIL;
        }
        return false;
    }

    private UrlRequest buildHandleRequest(boolean departure) {
        ConfiguredRequest configuredRequest = new ConfiguredRequest(this.context, "URL_TID_", "");
        // The boarding type value comes from config, with one key for departure and another for
        // arrival.
        configuredRequest.addParam("BOARDTYPE", MainConfig.getInstance2().getStringOrNull(departure ? "URL_TID_VAL_AB" : "URL_TID_VAL_AN"));
        JourneySection journeySection = this.connection.getSection(this.sectionIndex);
        int departureStationId = journeySection.getDeparture().getLocation().getIdNumber();
        int arrivalStationId = journeySection.getArrival().getLocation().getIdNumber();
        // STID holds the queried end of the section; LOCF_STID adds the other end only when its id
        // is not 0.
        configuredRequest.addParam("STID", "#" + (departure ? departureStationId : arrivalStationId));
        if (departure && arrivalStationId != 0) {
            configuredRequest.addParam("LOCF_STID", arrivalStationId + "");
        } else if (!departure && departureStationId != 0) {
            configuredRequest.addParam("LOCF_STID", departureStationId + "");
        }
        if (journeySection instanceof LocationInfo) {
            configuredRequest.addParam("TEXTF", journeySection.getTitle());
        }
        // Day from the connection start, time from the queried end of the section.
        TalnolorDateTime fromDateTimeInt = TalnolorDateTime.fromDateTimeInt(this.connection.getStart().getDaysSince1980(), departure ? journeySection.getDeparture().getDepartureTime() : journeySection.getArrival().getArrivalTime());
        int hourMinute = fromDateTimeInt.getHourMinute();
        StringBuffer stringBuffer = new StringBuffer();
        // The code reads hourMinute as hours*100+minutes and wraps the hour at 24, so 2505 becomes
        // "01:05" and 930 becomes "09:30".
        int hour = (hourMinute / 100) % 24;
        if (hour < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(hour);
        stringBuffer.append(":");
        int minute = hourMinute % 100;
        if (minute < 10) {
            stringBuffer.append("0");
        }
        stringBuffer.append(minute);
        configuredRequest.addParam("TIME", stringBuffer.toString());
        configuredRequest.addParam("DATE", fromDateTimeInt.getDateFormatted());
        return configuredRequest;
    }

    /**
     * Returns true only when some response body came back; a null body leaves errorCode unset.
     */
    private boolean loadRouteData() {
        try {
            UrlRequest request = buildRouteRequest();
            this.routeData = this.httpClient.fetch(UrlRequest.replaceLanguagePlaceholders(this.context, request.getUrl()));
            if (this.routeData != null) {
                return true;
            }
        } catch (TalnolorNetworkException e) {
            this.errorCode = RequestErrorCode.CANCELLED;
        } catch (Throwable th) {
            this.errorCode = RequestErrorCode.CGI_FAIL;
        }
        return false;
    }

    private UrlRequest buildRouteRequest() {
        // Server, document and every parameter key and value come from config; only the tid is
        // computed here.
        MainConfig instance2 = MainConfig.getInstance2();
        UrlRequest urlRequest = new UrlRequest(instance2.getStringOrNull("URL_RG_SERVER"), instance2.getStringOrNull("URL_RG_DOCUMENT"));
        urlRequest.putParam(instance2.getStringOrNull("URL_RG_LOC_KEY"), instance2.getStringOrNull("URL_RG_LOC_VAL"));
        urlRequest.putParam(instance2.getStringOrNull("URL_RG_TPL_KEY"), instance2.getStringOrNull("URL_RG_TPL_VAL"));
        urlRequest.putParam(instance2.getStringOrNull("URL_RG_NV"), instance2.getStringOrNull("URL_RG_NV_RG"));
        urlRequest.putParam(instance2.getStringOrNull("URL_RG_TID"), createTid());
        return urlRequest;
    }

    // Builds the masked journey handle parameter from train number, cycle and puic
    public String createTid() {
        // Each call draws new random numbers, so the same handle gives a different string each
        // time. With random=100, random2=40, trainNumber=5, cycle=2 and puic=7, the fields are
        // 300, 105, 80, 2+|100-40|=62 and 7, giving "300/105/80/62/7".
        int offset = 0;
        if (this.trainNumber == -1 || this.puic == -1 || this.cycle == -1) {
            return null;
        }
        int random = (int) (Math.random() * 333333.0d);
        int random2 = (int) (Math.random() * 499999.0d);
        int abs = Math.abs(random - random2);
        StringBuilder append = new StringBuilder().append(random * 3).append("/").append(this.trainNumber + random).append("/").append(random2 * 2).append("/");
        int cycleValue = this.cycle;
        if (abs >= 0) {
            offset = abs;
        }
        return append.append(cycleValue + offset).append("/").append(this.puic).toString();
    }

    // Finds the positions of the section's first and last stop within the journey's stop list
    private int[] findStopIndices() {
        // Each index stays -1 when no stop matches.
        int[] indices = new int[]{-1, -1};
        ConnectionSet journey = (ConnectionSet) this.connection.getSection(this.sectionIndex);
        Leg departure = this.connection.getSection(this.sectionIndex).getDeparture();
        Leg arrival = this.connection.getSection(this.sectionIndex).getArrival();
        int departureStationId = departure.getLocation().getIdNumber();
        // Times are taken modulo 2400 so that a value past midnight, such as 2510, compares as 110
        // against the stop list.
        int startMinutes = departure.getDepartureTime() % 2400;
        int arrivalStationId = arrival.getLocation().getIdNumber();
        int endMinutes = arrival.getArrivalTime() % 2400;
        int stopCount = journey.getJourney().getLegCount();
        for (int i = 0; i < stopCount; i++) {
            Leg stop = journey.getJourney().getLeg(i);
            int stopStartMinutes = stop.getDepartureTime() % 2400;
            int stopEndMinutes = stop.getArrivalTime() % 2400;
            int stationId = stop.getLocation().getIdNumber();
            // A stop matches on station id plus time. The last match wins, and the end index is
            // only taken once a start was found, so an end stop that comes before the first start
            // match is ignored.
            if (stationId == departureStationId && startMinutes == stopStartMinutes) {
                indices[0] = i;
            }
            if (stationId == arrivalStationId && indices[0] != -1 && stopEndMinutes == endMinutes) {
                indices[1] = i;
            }
        }
        return indices;
    }

    // Reads all route points and keeps those between the given stops
    private Vector<GeoPoint> parseRoute(String json, int[] stopIndices) {
        // Each stop's pathIdx gives the point index where that stop lies on the path. Walking the
        // points, start and end are set when the wanted stop indices are reached. The last stop is
        // treated as lying on the final point and is never matched itself, so a wanted last stop
        // leaves end at the point count and keeps everything to the end. Example: pathIdx [0,4,9],
        // 12 points, stops {0,1} give points 0..4, and {1,2} give points 4..11.
        Vector<GeoPoint> vector = new Vector();
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONArray stops = jSONObject.getJSONArray("stops");
            JSONArray points = jSONObject.getJSONArray("rgpoints");
            int stopCount = stops.length();
            // An empty stops array throws here, and the method then returns null.
            int nextPathIndex = stops.getJSONObject(0).getInt("pathIdx");
            int pointCount = points.length();
            int end = pointCount;
            int stopIndex = 0;
            int start = 0;
            for (int i = 0; i < pointCount; i++) {
                if (nextPathIndex == i) {
                    int lastStop = stopCount - 1;
                    if (stopIndex < lastStop) {
                        if (stopIndex == stopIndices[0]) {
                            start = i;
                        }
                        if (stopIndex == stopIndices[1]) {
                            end = i;
                        }
                        nextPathIndex = ++stopIndex == lastStop ? pointCount - 1 : stops.getJSONObject(stopIndex).getInt("pathIdx");
                    }
                }
                JSONObject point = points.getJSONObject(i);
                // Each point is built from its y value and then its x value.
                vector.add(new GeoPoint(point.getInt("y"), point.getInt("x")));
            }
            // end+1 makes the end stop's point inclusive, and the min call keeps the bound inside
            // the list when end is still the point count.
            return new Vector(vector.subList(start, Math.min(end + 1, vector.size())));
        } catch (JSONException e) {
            return null;
        }
    }

    private void applyRoute() {
        int[] stopIndices = findStopIndices();
        // The stored bytes are decoded as UTF-8 with any BOM dropped, then cut to this section's
        // stops.
        this.routePoints = parseRoute(TextUtils2.decodeUtf8WithoutBom(this.routeData), stopIndices);
        if (this.routePoints != null) {
            this.routeResult.setRouteSet(new RouteSetBuilder().addRoute(this.routePoints).build());
        } else {
            this.routeResult.setRouteSet(null);
        }
    }
}
