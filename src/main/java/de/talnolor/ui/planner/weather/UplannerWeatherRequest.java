package de.talnolor.ui.planner.weather;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.app.AppConfig;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the weather server configured under URL_WEATHER_SERVER for the weather at one position and
 * time. Without a configured server no request is made and {@link #fetch} returns null.
 */
public class UplannerWeatherRequest {

    private final String latitude;
    private final String longitude;
    /** Number of forecast hours the server is asked for. */
    private final String hours;
    private Context context;

    public UplannerWeatherRequest(String latitude, String longitude, String hours) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.hours = hours;
    }

    /**
     * Throws an IllegalStateException when no context is given, since the server address and
     * language come from it.
     */
    public void setContext(Context context) {
        if (context == null) {
            throw new IllegalStateException("weather request needs a context");
        }
        this.context = context;
    }

    /**
     * Blocks until the server answers, so it must not run on the main thread. Returns null when no
     * server is configured, the request fails or the answer holds no weather.
     *
     * @param date the hour the weather is wanted for, as formatted by the caller
     */
    @Nullable
    public WeatherInfo fetch(String date) {
        String server = AppConfig.getInstance().getString("URL_WEATHER_SERVER", "");
        if (context == null || server.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            String url = server + (server.contains("?") ? "&" : "?")
                    + "lat=" + URLEncoder.encode(latitude, "UTF-8")
                    + "&lon=" + URLEncoder.encode(longitude, "UTF-8")
                    + "&hours=" + URLEncoder.encode(hours, "UTF-8")
                    + "&date=" + URLEncoder.encode(date, "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return parse(new JsonParser().parse(reader));
            }
        } catch (IOException | RuntimeException e) {
            Log.e("WEATHER-ERROR", String.valueOf(e.getMessage()));
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Nullable
    private static WeatherInfo parse(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject json = element.getAsJsonObject();
        WeatherInfo info = new WeatherInfo();
        info.temperature = text(json, "temperature");
        info.humidity = text(json, "humidity");
        info.windSpeed = text(json, "windSpeed");
        info.cloudiness = text(json, "cloudiness");
        info.fog = text(json, "fog");
        return info;
    }

    @Nullable
    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
