/*
 * Fetches the weather for a location and time when run as its own thread, then posts the result to
 * the page's main thread for display. A failure while setting the request context ends the run
 * without posting. A null fetch result is still posted, and ShowWeatherRunnable ignores it.
 */
package de.talnolor.ui.planner.details;

import android.util.Log;

import java.util.Date;

import de.talnolor.ui.planner.weather.UplannerWeatherRequest;
import de.talnolor.ui.planner.weather.WeatherInfo;

class WeatherFetchThread extends Thread
{
    final ConnectionPage owner;
    final double latitude;
    final double longitude;
    final Date date;

    WeatherFetchThread(ConnectionPage owner, double latitude, double longitude, Date date)
    {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
    }

    @Override
    public void run()
    {
        String lat = String.valueOf(latitude);
        Log.i("WEATHER-LAT", lat);
        String lon = String.valueOf(longitude);
        Log.i("WEATHER-LON", lon);
        // The coordinates are passed as decimal strings from String.valueOf, so 52.52 becomes
        // "52.52".
        UplannerWeatherRequest request = new UplannerWeatherRequest(lat, lon, "20");
        try
        {
            request.setContext(owner.getContext());
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            Log.e("WEATHER-ERROR", String.valueOf(e.getMessage()));
            return;
        }
        // ConnectionPage formats the date before it is passed to the fetch.
        WeatherInfo weatherInfo = request.fetch(ConnectionPage.formatWeatherDate(date));
        Log.i("WEATHER", weatherInfo == null ? "null" : weatherInfo.toString());
        owner.postOnMainThread(new ShowWeatherRunnable(this, weatherInfo));
    }
}
