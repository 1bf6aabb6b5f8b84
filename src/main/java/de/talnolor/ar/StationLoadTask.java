/*
 * Finds the stations near the activity's current location and hands them to the activity.
 * onPreExecute shows a cancelable spinner. doInBackground queries nearby locations, wraps up to 25
 * of them as station items with a line group, and publishes one progress step per station.
 * showProgress swaps the spinner for a horizontal progress bar on the first step. showResult then
 * either stores the list in the activity and shows it, or offers a retry. Cancelling either dialog
 * cancels the activity's station task, and if the activity has no stations yet, it is finished.
 */
package de.talnolor.ar;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.main.LocationFetcher;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.Vector;

class StationLoadTask extends AsyncTask<Location, Integer, Boolean>
{
	final ARActivity activity;
	private DepartureLoader departureLoader;
	private ProgressDialog progressDialog;
	private ProgressDialog stationDialog;
	
	private ArrayList<StationItem> stations = new ArrayList<StationItem>();
	
	StationLoadTask(ARActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage(this.activity.getText(R.string.haf_ar_progress_statons));
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setOnCancelListener(new StationCancelListener(this));
		this.progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Location... location) {
		// Reads the activity's current location rather than the argument. Without one, the task
		// reports success with an empty list, so showResult installs an empty station list.
		if (activity.currentLocation == null) {
            return true;
        }

		try
		{
			// Converts degrees to integer microdegrees by truncation; for example, 52.5200089
			// becomes 52520008.
			int latitude = (int)(activity.currentLocation.getLatitude() * 1E6);
			int longitude = (int)(activity.currentLocation.getLongitude() * 1E6);
			
			TalnolorDateTime talnolorTime = new TalnolorDateTime();
			String dateTime = activity.getString(R.string.haf_ar_locating) + " " + TextFormatter.formatDate(activity.getContext(), talnolorTime) + " " + TextFormatter.formatTimeShort(activity.getContext(), talnolorTime);
			
			Location2 location2 = new Location2();
			// Location2 keeps the longitude (HCI x) in its latitude field and the latitude in its
			// longitude field, as toCoordinates reads them.
			location2.setLongitude(latitude);
			location2.setLatitude(longitude);
			location2.setType(1);
			
			JourneyQuery query = new JourneyQuery();
			query.setLocation(location2);
			query.setFlags(2);
			query.setBikeOnly(true);
			
			Vector<Location2> stations = LocationFetcher.fetchLocations(this.activity, HttpClientFactory.create(this.activity), query);
			int stationCount = stations.size();
			
			// Stops once 25 items are kept; items dropped by the zone filter below do not count
			// toward that limit.
			for (int i=0; i < stationCount && this.stations.size() < 25; i++)
			{
				StationItem currentStation = new StationItem();
				currentStation.setStation(stations.get(i));
				
				// The value from getDistance serves as the id matched against the line groups.
				int zoneId = stations.get(i).getDistance();
				// Falls back to the first group, so lineGroups must not be empty; an empty list
				// throws, and the catch below reports failure. If several groups share the id, the
				// last match wins.
				LineGroup group = this.activity.lineGroups.get(0);
				
				for (LineGroup lineGroup : this.activity.lineGroups)
				{
					if (lineGroup.getId() == zoneId)
						group = lineGroup;
				}
				
				currentStation.setLineGroup(group);
				
				// Keeps only stations with a zone id below 2000, so 1999 stays and 2000 is
				// dropped.
				if (currentStation.getStation().getZoneId() < 2000)
					this.stations.add(currentStation);
			}
			
			// Cancel the job if the user cancelled the task
			if (isCancelled())
				return false;

			if (isCancelled())
				return false;
			
			if (this.stations.size() > 0)
			{
				for (int i=0; i < this.stations.size(); i++)
				{
					// Cancel the job if the user cancelled the task
					if (isCancelled())
						return false;
					
					// Publishes one step per kept station; showProgress uses the index to label
					// the bar with that station's name.
					this.publishProgress(i);
				}

				// Cancel the job if the user cancelled the task
				if (isCancelled())
					return false;
			}
		}
		catch (Exception e)
		{
			// Any exception from the fetch or the grouping becomes false, which showResult turns
			// into the retry dialog.
			Log.e("AR", "Station-Request:" + e.toString());
			return false;
		}
		
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		this.showResult(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress)
	{
		this.showProgress(progress);
	}
	
	protected void showProgress(Integer... items)
	{
		super.onProgressUpdate(items);

		// Dismiss progress dialog if necessary & create new progress dialog
		if (this.progressDialog != null)
		{
			if (this.progressDialog.isShowing())
				this.progressDialog.dismiss();

			// Clearing progressDialog limits the dialog swap to the first step; later steps only
			// update stationDialog.
			this.progressDialog = null;
			this.stationDialog = new ProgressDialog(this.activity);
			this.stationDialog.setTitle(this.activity.getString(R.string.haf_ar_progress_statons));
			this.stationDialog.setIndeterminate(false);
			this.stationDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Max is the number of kept stations, so with 3 stations the bar moves through 0, 1
			// and 2 of 3.
			this.stationDialog.setMax(this.stations.size());
			this.stationDialog.setOnCancelListener(new StationProgressCancelListener(this));
			this.stationDialog.show();
		}
		
		int index = items[0];
		this.stationDialog.setMessage(this.stations.get(index).getStation().getName());
		this.stationDialog.setProgress(index);
	}
	
	protected void showResult(Boolean success)
	{
		super.onPostExecute(success);

		// Dismiss progress dialog
		if (this.progressDialog != null)
			this.progressDialog.dismiss();
		if (this.stationDialog != null)
			this.stationDialog.dismiss();

		// Return from this method if the user cancelled the task
		if (this.isCancelled())
		{
			// Finish the activity because no station was found
			if (this.activity.stations.size() == 0)
				this.activity.finish();

			// A cancelled task leaves the activity's station list untouched.
			return;
		}
		
		// Display appropriate result
		if (!success)
			new AlertDialog.Builder(this.activity)
				.setTitle(this.activity.getString(R.string.haf_ar_error_title))
		    	.setMessage(this.activity.getString(R.string.haf_error_ar_stations))
		    	.setPositiveButton(this.activity.getString(R.string.haf_retry), new StationRetryListener(this))
		    	.setNegativeButton(this.activity.getString(R.string.haf_cancel), new StationErrorQuitListener(this))
		    	.create().show();
		else
		{
			// The activity takes over this task's list, which is empty on the no-location path.
			this.activity.stations = this.stations;
			this.activity.showStations();
		}
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		
		// Stops a departure load that is still running for this task, when one has been set.
		if (this.departureLoader != null)
			this.departureLoader.cancel();
		
		// Finish the activity because no station was found
		if (this.activity.stations.size() == 0)
			this.activity.finish();
	}
}
