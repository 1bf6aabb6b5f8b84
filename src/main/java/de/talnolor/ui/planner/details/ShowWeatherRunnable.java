/*
 * Writes a weather result into the five weather text views of the page behind the fetch thread.
 * Each view gets its own string resource and a unit text. The fetch thread posts it to the main
 * thread.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.planner.weather.WeatherInfo;

class ShowWeatherRunnable implements Runnable
{
    final WeatherFetchThread owner;
    final WeatherInfo weather;

    ShowWeatherRunnable(WeatherFetchThread owner, WeatherInfo weather)
    {
        this.owner = owner;
        this.weather = weather;
    }

    @Override
    public void run()
    {
        // A failed fetch posts null, and the views then keep their earlier text.
        if (weather != null)
        {
            owner.owner.setWeatherText(owner.owner.temperatureText, R.string.haf_weather_temp, weather.temperature, "°C");
            owner.owner.setWeatherText(owner.owner.humidityText, R.string.haf_weather_humidity, weather.humidity, "%");
            owner.owner.setWeatherText(owner.owner.windSpeedText, R.string.haf_weather_windSpeed, weather.windSpeed, "mps");
            owner.owner.setWeatherText(owner.owner.cloudinessText, R.string.haf_weather_cloudiness, weather.cloudiness, "%");
            owner.owner.setWeatherText(owner.owner.fogText, R.string.haf_weather_fog, weather.fog, "%");
        }
    }
}
