package de.talnolor.ar;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.data.ConnectionList;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Augmented reality view of the stations around the user: the camera picture with one label per
 * nearby station, a list mode, and the departures of a tapped station. The flow is: the first draw
 * lays out the views and starts locating; the first good position loads the stations; a tap on a
 * station loads its departures.
 */
public class ARActivity extends AppCompatActivity
{
	/** Camera picture with station labels. */
	static final int MODE_CAMERA = 0;
	/** Station list without camera. */
	static final int MODE_LIST = 1;

	/** How often the station labels are laid out again. */
	private static final long REFRESH_INTERVAL = 1000;

	final Handler handler = new Handler();

	View rootView;
	View departuresView;
	View progressView;
	ProgressDialog progressDialog;

	Location currentLocation;
	boolean positionFound;
	boolean errorShown;

	ArrayList<StationItem> stations = new ArrayList<StationItem>();
	final List<LineGroup> lineGroups = new ArrayList<LineGroup>();
	StationItem selectedStation;
	View departureTarget;
	ConnectionList departures;

	PositionTask positionTask;
	StationLoadTask stationTask;
	DeparturesLoadTask departuresTask;
	ArLocationService locationService;

	private FrameLayout root;
	private CameraPreview cameraPreview;
	private KrakenLayout labelLayout;
	private ListView stationList;
	private int mode = MODE_CAMERA;
	private Timer refreshTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lineGroups.add(new LineGroup(0, getString(R.string.haf_ar_lm_title)));
		locationService = new ArLocationService(this);

		root = new FrameLayout(this);
		rootView = root;
		setContentView(root);
		rootView.getViewTreeObserver().addOnPreDrawListener(new InitialDrawListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTask(this), REFRESH_INTERVAL, REFRESH_INTERVAL);
	}

	@Override
	protected void onPause()
	{
		if (refreshTimer != null)
			refreshTimer.cancel();
		refreshTimer = null;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		locationService.stop();
		if (positionTask != null)
			positionTask.cancel(true);
		if (stationTask != null)
			stationTask.cancel(true);
		if (departuresTask != null)
			departuresTask.cancel(true);
		super.onDestroy();
	}

	Context getContext()
	{
		return this;
	}

	/**
	 * Minutes from now at which the departures of a station in the given zone are requested. The
	 * app has no per-zone offsets, so every zone starts now.
	 */
	static int getTimeOffset(int zoneId)
	{
		return 0;
	}

	/**
	 * Builds the views once the root has a size.
	 */
	void initLayout()
	{
		cameraPreview = new CameraPreview(this);
		root.addView(cameraPreview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		labelLayout = new KrakenLayout(this, null);
		root.addView(labelLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		stationList = new ListView(this);
		stationList.setVisibility(View.GONE);
		root.addView(stationList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ListView departureList = new ListView(this);
		departureList.setVisibility(View.GONE);
		departuresView = departureList;
		FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, root.getHeight() / 2, Gravity.BOTTOM);
		root.addView(departuresView, bottom);

		progressView = new ProgressBar(this);
		progressView.setVisibility(View.GONE);
		root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cameraButton = new Button(this);
		cameraButton.setText(R.string.haf_descr_map_chooser_augmented_reality);
		cameraButton.setOnClickListener(new ArActivityClickListener(this));
		Button listButton = new Button(this);
		listButton.setText(R.string.haf_descr_map_chooser_list);
		listButton.setOnClickListener(new ModeClickListener(this));
		Button refreshButton = new Button(this);
		refreshButton.setText(R.string.haf_ar_refresh_departures);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		Button optionsButton = new Button(this);
		optionsButton.setText(R.string.haf_ar_lm_title);
		optionsButton.setOnClickListener(new OptionsClickListener(this));
		// The four buttons share the row's width, so that all of them show.
		LinearLayout.LayoutParams share = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(cameraButton, share);
		buttons.addView(listButton, new LinearLayout.LayoutParams(share));
		buttons.addView(refreshButton, new LinearLayout.LayoutParams(share));
		buttons.addView(optionsButton, new LinearLayout.LayoutParams(share));
		root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		// The list starts below the buttons, which lie over its top.
		buttons.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				stationList.setPadding(0, bottom - top, 0, 0);
			}
		});
	}

	/**
	 * Starts the location updates and waits for the first position.
	 */
	void startLocating()
	{
		errorShown = false;
		locationService.start();
		positionTask = new PositionTask(this);
		positionTask.execute();
	}

	/**
	 * Blocks the calling background thread until a position has arrived or the task is cancelled.
	 */
	void waitForPosition(Location location, PositionTask task)
	{
		while (!positionFound && !task.isCancelled() && !errorShown)
		{
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	void onLocationUpdate(Location location)
	{
		if (location == null)
			return;
		boolean first = currentLocation == null;
		currentLocation = location;
		positionFound = true;
		if (first)
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					loadStations(currentLocation);
				}
			});
	}

	void onProviderDisabled()
	{
		if (!errorShown)
			handler.post(new GpsDisabledRunnable(this));
	}

	void onLocationFailed()
	{
		if (!errorShown && currentLocation == null)
			handler.post(new PositionErrorRunnable(this));
	}

	void onCameraError()
	{
		Log.w("AR", "camera not available, showing the list");
		setMode(MODE_LIST);
	}

	/**
	 * Loads the stations around the given position (the current position if null).
	 */
	void loadStations(Location location)
	{
		if (location != null)
			currentLocation = location;
		if (stationTask != null)
			stationTask.cancel(true);
		stationTask = new StationLoadTask(this);
		stationTask.execute(currentLocation);
	}

	/**
	 * Shows the loaded stations as labels (camera mode) and as a list (list mode).
	 */
	void showStations()
	{
		Collections.sort(stations, new StationComparator(this));
		if (labelLayout != null)
		{
			labelLayout.removeAllViews();
			for (int i = 0; i < stations.size(); i++)
			{
				StationItem item = stations.get(i);
				item.setSortIndex(i);
				TextView label = new TextView(this);
				label.setText(item.getStation().getName());
				label.setBackgroundResource(R.drawable.haf_widget_arr_member);
				label.setOnClickListener(new ItemClickListener(this, item));
				item.setView(label);
				labelLayout.addView(label);
			}
		}
		if (stationList != null)
		{
			List<String> names = new ArrayList<String>();
			for (StationItem item : stations)
				names.add(item.getStation().getName());
			stationList.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
			stationList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
				{
					onStationClicked(stations.get(position), view);
				}
			});
		}
		refresh();
	}

	/**
	 * Lays the station labels out again: one row per station, top to bottom in sort order.
	 */
	void refresh()
	{
		if (labelLayout == null)
			return;
		int rowHeight = labelLayout.getHeight() / Math.max(1, stations.size() + 1);
		for (StationItem item : stations)
		{
			View view = item.getView();
			if (view == null)
				continue;
			int x = item.getOffsetX();
			int y = rowHeight * (item.getSortIndex() + 1) + item.getOffsetY();
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y));
		}
		labelLayout.requestLayout();
	}

	/**
	 * Reloads the stations at the given position (the current one if null). With force, a
	 * running station request is replaced even if stations are shown already.
	 */
	void reload(Location location, boolean force)
	{
		if (force || stations.isEmpty() || location != null)
			loadStations(location != null ? location : currentLocation);
		else if (selectedStation != null)
			refreshDepartures(selectedStation);
	}

	void onStationClicked(StationItem item, View view)
	{
		selectedStation = item;
		departureTarget = view;
		if (item.getDepartures() != null)
			showDepartures(this, item, view);
		else
			refreshDepartures(item);
	}

	void refreshDepartures(StationItem item)
	{
		reloadDepartures(this, item);
	}

	static void reloadDepartures(ARActivity activity, StationItem item)
	{
		if (item == null)
			return;
		if (activity.departuresTask != null)
			activity.departuresTask.cancel(true);
		activity.departuresTask = new DeparturesLoadTask(activity, item);
		activity.departuresTask.execute();
	}

	static void showDepartures(ARActivity activity, StationItem item, View target)
	{
		if (item.getDepartures() == null || !(activity.departuresView instanceof ListView))
			return;
		((ListView) activity.departuresView).setAdapter(new DepartureListAdapter(activity, item.getDepartures()));
		activity.departuresView.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches between camera mode and list mode.
	 */
	void setMode(int mode)
	{
		this.mode = mode;
		if (cameraPreview != null)
			cameraPreview.setVisibility(mode == MODE_CAMERA ? View.VISIBLE : View.GONE);
		if (labelLayout != null)
			labelLayout.setVisibility(mode == MODE_CAMERA ? View.VISIBLE : View.GONE);
		if (stationList != null)
			stationList.setVisibility(mode == MODE_LIST ? View.VISIBLE : View.GONE);
	}

	/**
	 * Selects a mode from a button: the shown mode again hides the departures.
	 */
	void selectMode(int mode)
	{
		if (this.mode == mode && departuresView != null)
			departuresView.setVisibility(View.GONE);
		setMode(mode);
	}

	/**
	 * Location updates for this screen.
	 */
	static class ArLocationService
	{
		private final LocationService service;
		private final CachePolicy request;
		private boolean running;

		ArLocationService(ARActivity activity)
		{
			this.service = LocationServiceFactory.getService(activity);
			// The same timeout as the app's other position requests (LocationRequest2), so that no
			// position ends in the screen's message.
			this.request = new CachePolicy(new ProviderListener(activity)).setTimeout(20000);
		}

		synchronized void start()
		{
			if (!running)
			{
				running = true;
				service.addLocationTracker(request);
			}
		}

		synchronized void stop()
		{
			if (running)
			{
				running = false;
				service.removeLocationTracker(request);
			}
		}
	}
}
