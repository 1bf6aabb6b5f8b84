/*
 * Fetches the route geometry and segment list for one section of a connection in the background
 * and stores them on a RouteResult. doInBackground builds the request URL from config keys, the
 * DataSource and the connection, fetches it, and hands the bytes to an XmlStreamParser with this
 * loader as host. handleLink collects segment and koord elements into two vectors, and finish
 * writes those vectors to the result target. On failure both vectors are set to null and an error
 * code is stored. notifyFinished then maps the boolean result and that code to the ChangeCallback.
 */
package de.talnolor.hci.gis;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.RouteSetBuilder;
import de.talnolor.data.RouteResult;
import de.talnolor.data.GisElement;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.RouteInfoContainer;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.binary.DataSource;
import de.talnolor.data.impl.GisLocation;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ContextUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GisRouteLoader extends AsyncTask<Void, Void, Boolean> implements MainHost {
    private Context context;
    private DataSource request;
    private Connection2 connection;
    private RouteResult resultTarget;
    /**
     * Sent as-is as the element parameter and, for mixed connections, plus one as the section
     * parameter.
     */
    private int sectionIndex;
    private Vector<RouteInfo> segments;
    /**
     * Points in the order the parser reports them; set to null after a failure, which finish turns
     * into a null route set.
     */
    private Vector<GeoPoint> koords;
    private ChangeCallback listener;
    /**
     * Set by onPreExecute or by a failed fetch or parse; a failure with no code stored is reported
     * as CGI_FAIL.
     */
    private RequestErrorCode error;

    public GisRouteLoader(Context context, DataSource request, Connection2 connection, int sectionIndex, RouteResult resultTarget, ChangeCallback listener) {
        super();
        this.context = context;
        this.request = request;
        this.connection = connection;
        this.sectionIndex = sectionIndex;
        this.resultTarget = resultTarget;
        this.listener = listener;
        this.segments = new Vector<RouteInfo>();
        this.koords = new Vector<GeoPoint>();
    }

    @Override
    public boolean handleLink(String name, Hashtable<String, String> hashtable, boolean flag, String text) {
        // Only segment and koord elements are handled, and every call returns false.
        if (name.equals("segment")) {
            String icon = "UNKNOWN";
            String info1 = "";
            String info2 = "";
            // A missing or unparsable start index keeps 0 and a missing or unparsable end index
            // keeps 1.
            int startIndex = 0;
            int endIndex = 1;
            TalnolorDataTypes.GisOrientation o = TalnolorDataTypes.GisOrientation.U;
            Enumeration e;
            e = hashtable.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                String val = hashtable.get(key);
                if (key.equals("icon")) {
                    icon = val;
                } else if (key.equals("text1")) {
                    info1 = val;
                } else if (key.equals("text2")) {
                    info2 = val;
                } else if (key.equals("startIdx")) {
                    try {
                        startIndex = Integer.parseInt(val);
                    } catch (Exception ex) {
                        // keep default index
                    }
                } else if (key.equals("endIdx")) {
                    try {
                        endIndex = Integer.parseInt(val);
                    } catch (Exception ex) {
                        // keep default index
                    }
                } else if (key.equals("orientation")) {
                    // An unrecognized orientation value keeps the default U.
                    if ("NORTH".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.N;
                    } else if ("SOUTH".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.S;
                    } else if ("WEST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.W;
                    } else if ("EAST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.E;
                    } else if ("NORTH_EAST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.NE;
                    } else if ("NORTH_WEST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.NW;
                    } else if ("SOUTH_EAST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.SE;
                    } else if ("SOUTH_WEST".equals(val)) {
                        o = TalnolorDataTypes.GisOrientation.SW;
                    }
                }
            }
            GisLocation segment = new GisLocation(icon, info1, info2, startIndex, endIndex, -1, o);

            segments.addElement(segment);
        } else if (name.equals("koord")) {
            // A missing x or y stays 0, and unlike the segment indexes, a non-numeric value is not
            // caught here.
            int[] point = new int[2];
            Enumeration e;
            e = hashtable.keys();

            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                String val = hashtable.get(key);
                if (key.equals("x")) {
                    point[0] = Integer.parseInt(val);
                } else if (key.equals("y")) {
                    point[1] = Integer.parseInt(val);
                }
            }
            // The y value is passed as the first GeoPoint argument and x as the second.
            koords.addElement(new GeoPoint(point[1], point[0]));

        }
        return false;
    }

    @Override
    public void finish() {
        // Null coordinates after a failure clear the route set; segments are handed on as-is, null
        // included, when the target is a RouteInfoContainer.
        if (koords != null) {
            resultTarget.setRouteSet(new RouteSetBuilder().addRoute(koords).build());
        } else {
            resultTarget.setRouteSet(null);
        }
        if (resultTarget instanceof RouteInfoContainer) {
            ((RouteInfoContainer) resultTarget).setRoutes(segments);
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Without the real-graph config, only GisElement targets are supported.
        if (!MainConfig.getInstance2().isUseRealGraph() && !(resultTarget instanceof GisElement)) {
            error = RequestErrorCode.REQUEST_UNSUPPORTED;
        }
        // Checked after the support check, so an offline device overrides REQUEST_UNSUPPORTED when
        // both apply.
        if (!ContextUtils.isNetworkConnected(context)) {
            error = RequestErrorCode.DEVICE_OFFLINE;
        }

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The vectors are nulled so that a later finish clears the route set instead of storing an
        // empty route.
        if (error != null) {
            koords = null;
            segments = null;
            return false;
        }
        UrlRequest req = new UrlRequest(MainConfig.getInstance2().getStringOrNull("URL_FW_SERVER"), MainConfig.getInstance2().getStringOrNull("URL_FW_DOCUMENT"));
        req.initialize(context);

        // Extra fixed parameters come from numbered config keys URL_FW_KEY_0, URL_FW_KEY_1 and
        // onward, read until getFlag returns false for an index.
        int i = 0;
        while (MainConfig.getInstance2().getFlag("URL_FW_KEY_" + i)) {
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_KEY_" + i),
                    MainConfig.getInstance2().getStringOrNull("URL_FW_VAL_" + i));
            i++;
        }

        // Returns false without storing an error, which notifyFinished reports as CGI_FAIL, while
        // the vectors stay empty but non-null.
        if (this.request == null) {
            return false;
        }
        // A version string of "---" means no version parameter is sent.
        if (!this.request.getVersionString().equals("---")) {
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_LD"), this.request.getVersionString());
        }
        req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_SEQNR"), "" + this.request.getLinkIndex());
        req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_IDENT"), this.request.getSourceName());
        req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_ELEMENT"), "" + this.sectionIndex);

        // With the URL_FW_CONID flag set, the connection is identified by its ticket name;
        // otherwise it is identified by a checksum and a version split from one string.
        if (MainConfig.getInstance2().getFlag("URL_FW_CONID")) {
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_CONID"), this.connection.getTicketName());
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_ID"), this.connection.getTicketName());
            TalnolorDataTypes.ConnectionGisType type = connection.getGisType();
            // Bike-only, car-only and walk-only connections request the complete route; any other
            // type requests sectionIndex plus one, so index 0 sends 1.
            if ((type == TalnolorDataTypes.ConnectionGisType.BIKEONLY)
                    || (type == TalnolorDataTypes.ConnectionGisType.CARONLY)
                    || (type == TalnolorDataTypes.ConnectionGisType.WALKONLY)
            ) {
                req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_CONSEC"), "COMPLETE");
            } else {
                req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_CONSEC"), "" + (this.sectionIndex + 1));
            }
       } else {
            String chkv = ConnectionChecksums.checksum(this.connection);
            // Example: a checksum string of "abc_7" gives chk "abc" and v "7"; without an
            // underscore, indexOf returns -1 and substring throws.
            String chk = chkv.substring(0, chkv.indexOf('_'));
            String v = chkv.substring(chkv.indexOf('_') + 1);
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_CHECKSUM"), chk);
            req.putParam(MainConfig.getInstance2().getStringOrNull("URL_FW_VERSION"), v);
        }

        byte[] rawData;
        try {
            HttpClient network = HttpClientFactory.create(context);
            // Language placeholders in the URL are replaced before the fetch.
            rawData = network.fetch(UrlRequest.replaceLanguagePlaceholders(context, req.getUrl()));
        } catch (TalnolorNetworkException e) {
            koords = null;
            segments = null;
            // A network failure is reported as CANCELLED rather than as an offline error.
            error = RequestErrorCode.CANCELLED;
            return false;
        }

        XmlStreamParser xmlParser = new XmlStreamParser(this);
        try {
            xmlParser.parseBytes(rawData);
        } catch (Throwable e) {
            koords = null;
            segments = null;
            // Any throwable raised during parsing is turned into CGI_FAIL.
            error = RequestErrorCode.CGI_FAIL;
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyFinished(result);
    }

    /**
     * A null listener gets no callback; the error code this task stored is wrapped in a
     * RequestErrorInfo here.
     */
    protected void notifyFinished(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result) {
                listener.onSuccess();
            } else if (error != null) {
                listener.onError(new RequestErrorInfo(error, null));
            } else {
                listener.onError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null));
            }
        }
    }
}
