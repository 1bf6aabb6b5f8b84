package de.talnolor.ui.planner.weather;

/**
 * The weather at one place and hour as the weather server reports it. Each value is the text to
 * show, without its unit, or null when the server sent none.
 */
public class WeatherInfo {

    /** Air temperature in degrees Celsius. */
    public String temperature;
    /** Relative humidity in percent. */
    public String humidity;
    /** Wind speed in metres per second. */
    public String windSpeed;
    /** Cloud cover in percent. */
    public String cloudiness;
    /** Fog in percent. */
    public String fog;

    @Override
    public String toString() {
        return "WeatherInfo{temperature=" + temperature + ", humidity=" + humidity + ", windSpeed=" + windSpeed
                + ", cloudiness=" + cloudiness + ", fog=" + fog + "}";
    }
}
