/*
 * Stand-in for the HCI timetable server (URL_HCI_SERVER + URL_HCI_DOCUMENT of the shipped
 * settings): takes the POSTed HCI request (JSON of de.talnolor.hci.model.HCIRequest), checks its
 * version and authentication against the shipped settings, answers each service frame from the
 * timetable in stubs/server/data (LocationAnswers, JourneyAnswers, TripAnswers) and writes the
 * HCIResult back. A frame the data can't answer carries the HCI error that the app handles.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonParseException;
import de.talnolor.hci.client.CollectionSerializer;
import de.talnolor.hci.model.HCICoreError;
import de.talnolor.hci.model.HCIPropertyPair;
import de.talnolor.hci.model.HCIRegion;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequest;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_ServerInfo;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_ServerInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Properties;

final class HciHandler implements HttpHandler {

    /** A frame that the data can't answer, with the HCI error for it. */
    static final class HciError extends Exception {
        final HCIServiceError error;

        HciError(HCIServiceError error, String text) {
            super(text);
            this.error = error;
        }
    }

    private final Properties settings;
    private final Gson gson;
    private final Timetable timetable;

    HciHandler(Properties settings) throws IOException {
        this.settings = settings;
        this.timetable = new Timetable(new java.io.File(StandInServer.DATA, "timetable.json"));
        // The same Gson setup as de.talnolor.hci.client.GsonFactory, so that both sides write and
        // read the same names. GsonFactory itself reads the version through HciConfig, which
        // needs the app's MainConfig (an Android context) that this JVM-level server lacks; the
        // version comes from the same settings file here. A request frame's "req" is read as the
        // request class of its method, as HciResultFrameDeserializer does for results.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer());
        builder.registerTypeAdapter(HCIServiceRequestFrame.class, (JsonDeserializer<HCIServiceRequestFrame>) (json, type, context) -> {
            JsonObject o = json.getAsJsonObject();
            HCIServiceRequestFrame frame = new HCIServiceRequestFrame();
            frame.setMeth(context.deserialize(o.get("meth"), HCIServiceMethod.class));
            frame.setCfg(context.deserialize(o.get("cfg"), HCIRequestConfig.class));
            frame.setId(o.has("id") ? o.get("id").getAsString() : null);
            frame.setCtx(o.has("ctx") ? o.get("ctx").getAsString() : null);
            try {
                String name = HCIServiceRequest.class.getName() + "_" + o.get("meth").getAsString().replace("Subscription", "Subscr");
                frame.setReq(context.deserialize(o.get("req"), Class.forName(name)));
            } catch (ClassNotFoundException e) {
                frame.setReq(null);
            }
            return frame;
        });
        builder.disableHtmlEscaping();
        builder.excludeDefaultValues();
        builder.setVersion(Double.parseDouble(settings.getProperty("HCI_VERSION")));
        if (settings.getProperty("HCI_EXT") != null) {
            builder.setExtension(settings.getProperty("HCI_EXT"));
        }
        gson = builder.create();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        HCIResult result = new HCIResult();
        try {
            HCIRequest request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), HCIRequest.class);
            result = answer(request);
        } catch (JsonParseException | NullPointerException e) {
            result.setErr(HCICoreError.PARSE);
        }
        byte[] body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    HCIResult answer(HCIRequest request) {
        HCIResult result = new HCIResult();
        if (request.getVer() == null || Double.parseDouble(request.getVer().toString()) > Double.parseDouble(settings.getProperty("HCI_VERSION"))) {
            result.setErr(HCICoreError.VERSION);
            return result;
        }
        if (request.getAuth() == null || request.getAuth().getType() == null
                || !request.getAuth().getType().toString().equals(settings.getProperty("HCI_AUTH_TYPE"))
                || !settings.getProperty("HCI_AUTH_AID").equals(request.getAuth().getAid())) {
            result.setErr(HCICoreError.AUTH);
            return result;
        }
        for (HCIServiceRequestFrame frame : request.getSvcReqL()) {
            HCIServiceResultFrame out = new HCIServiceResultFrame();
            out.setMeth(frame.getMeth());
            out.setId(frame.getId());
            try {
                out.setRes(answer(frame, request.getLang()));
            } catch (HciError e) {
                out.setErr(e.error);
                out.setErrTxt(e.getMessage());
            }
            result.getSvcResL().add(out);
        }
        return result;
    }

    private HCIServiceResult answer(HCIServiceRequestFrame frame, String lang) throws HciError {
        HCIServiceRequest req = frame.getReq();
        if (frame.getMeth() == null || req == null) {
            throw new HciError(HCIServiceError.METHOD, "method not supported");
        }
        switch (frame.getMeth()) {
            case LOC_MATCH:
            case LOC_GEO_POS:
            case LOC_DETAILS:
            case LOC_SEARCH:
            case LOC_GRAPH:
            case ONE_FIELD_SEARCH:
                return new LocationAnswers(timetable, settings.getProperty("URL_HCI_SERVER")).answer(frame.getMeth(), req);
            case STATION_BOARD:
            case JOURNEY_DETAILS:
            case JOURNEY_MATCH:
            case JOURNEY_GEO_POS:
            case LINE_DETAILS:
                return new JourneyAnswers(timetable).answer(frame.getMeth(), req);
            case TRIP_SEARCH:
            case RECONSTRUCTION:
            case SEARCH_ON_TRIP:
            case GIS_ROUTE:
                return new TripAnswers(timetable).answer(frame.getMeth(), req);
            case SERVER_INFO:
                return serverInfo((HCIServiceRequest_ServerInfo) req);
            default:
                throw new HciError(HCIServiceError.METHOD, "method not supported: " + frame.getMeth());
        }
    }

    /** The asked properties that the data holds, the regions and no connection groups. */
    private HCIServiceResult serverInfo(HCIServiceRequest_ServerInfo req) {
        HCIServiceResult_ServerInfo res = new HCIServiceResult_ServerInfo();
        for (String key : req.getGetProperties()) {
            if (timetable.properties.containsKey(key)) {
                HCIPropertyPair pair = new HCIPropertyPair();
                pair.setK(key);
                pair.setV(timetable.properties.get(key));
                res.getPropL().add(pair);
            }
        }
        if (req.getGetRegions()) {
            for (String[] region : timetable.regions) {
                HCIRegion r = new HCIRegion();
                r.setExtId(Integer.parseInt(region[0]));
                r.setName(region[1]);
                res.getRegL().add(r);
            }
        }
        return res;
    }
}
