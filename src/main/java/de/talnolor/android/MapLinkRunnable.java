package de.talnolor.android;

import android.app.Activity;

import de.talnolor.app.AppHost;
import de.talnolor.app.permission.PermissionRequestHost;

import java.util.HashMap;

/**
 * Shows the mobility map of a link off the main thread, where its lookup of the current position
 * may block.
 */
class MapLinkRunnable implements Runnable
{
	final UrlIntentHandler owner;
	final Activity activity;
	final AppHost app;
	final PermissionRequestHost controller;
	final HashMap<String, String> params;

	MapLinkRunnable(UrlIntentHandler owner, Activity activity, AppHost app, PermissionRequestHost controller, HashMap<String, String> params)
	{
		this.owner = owner;
		this.activity = activity;
		this.app = app;
		this.controller = controller;
		this.params = params;
	}

	@Override
	public void run()
	{
		owner.showMobilityMap(activity, app, controller, params);
	}
}
