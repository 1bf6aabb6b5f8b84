/*
 * Handles incoming link URIs. canHandle parses the query parameters, requires both context and
 * ulVersion, compares the version with the configured one and dispatches on context to a trip link
 * (TP), a departure search (SQ) or a mobility map (Map). Station ids in links are resolved by
 * findStation, which runs a location search and keeps its first result. Trip links with ids and
 * every departure search run on new threads, which show the wait dialog through the main thread,
 * keep it in waitDialog and dismiss it when done.
 */
package de.talnolor.android;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.SingleRequestHolder;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.data.request.journeysearch.MultiJourneySearch;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalLinkHandler extends UrlIntentHandler {
   /**
    * Set by WaitDialogRunnable and dismissed by the worker runnables. It stays null until
    * showWaitDialog first runs.
    */
   AlertDialog waitDialog = null;

   public UniversalLinkHandler(Activity activity, AppHost app, PermissionRequestHost controller, Uri data) {
      this.activity = activity;
      this.talnolorApp = app;
      this.controller = controller;
      this.uri = data;
   }

   @Override
   public boolean canHandle() {
      HashMap<String, String> params = this.parseQueryParams(this.uri);
      // A missing key or an unknown context returns false, so the URI counts as not handled. A
      // version mismatch also shows an error dialog first.
      if(!params.containsKey("context") || !params.containsKey("ulVersion")) {
         return false;
      } else if(!this.isVersionSupported(params)) {
         this.showVersionMismatch(this.activity);
         return false;
      } else {
         String context = params.get("context");
         // The context value is matched exactly and with case, so "tp" falls through to default
         // and returns false.
         switch(context) {
         case "TP":
            return this.routeLink(this.talnolorApp, params);
         case "SQ":
            return this.startDepartureSearch(this.talnolorApp, params);
         case "Map":
            return this.showMobilityMap(this.activity, this.talnolorApp, this.controller, params);
         default:
            return false;
         }
      }
   }

   private boolean isVersionSupported(HashMap<String, String> params) {
      boolean supported = false;
      try {
         String version = params.get("ulVersion");
         // Only an exact integer match with UNIVERSAL_LINKING_VERSION (default 1) is accepted.
         // With the default, "1" passes and "2" fails, while "1.0" fails through the
         // NumberFormatException caught below.
         if(version != null && Integer.valueOf(version).intValue() == AppConfig2.getInstance3().getInt("UNIVERSAL_LINKING_VERSION", 1)) {
            supported = true;
         }
         return supported;
      } catch (Exception e) {
         return false;
      }
   }

   private void showVersionMismatch(Activity activity) {
      // The dialog is built and shown on the main thread by VersionMismatchRunnable.
      ContextUtils.runOnMainThread(new VersionMismatchRunnable(this, activity));
   }

   @Nullable
   Location2 findStation(Context context, String id) {
      List results = new ArrayList<>();
      JourneyQuery query = new JourneyQuery();
      Location2 location = new Location2();
      location.setPathLabel(id);
      query.setLocation(location);
      MultiJourneySearch search = new MultiJourneySearch(context, query);

      search.addListener(new ListResultCallback(this, results));
      search.executeSearch(new SingleRequestHolder());
      return results.size() > 0?(Location2)results.get(0):null;
   }

   final void showWaitDialog() {
      // Only the builder is prepared here. WaitDialogRunnable creates and shows the dialog through
      // runOnMainThreadAndWait, and the callers dismiss waitDialog afterwards, so the field must
      // be set by the time this returns.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setMessage(R.string.haf_universallink_wait);
      ContextUtils.runOnMainThreadAndWait(new WaitDialogRunnable(this, builder));
   }

   private boolean routeLink(AppHost app, HashMap<String, String> params) {
      // Without any of SID, ZID or VID, nothing has to be looked up, so the connection search
      // starts at once on this thread with every location null.
      if(!params.containsKey("SID") && !params.containsKey("ZID") && !params.containsKey("VID")) {
         return this.startConnectionSearch(app, this.activity.getApplicationContext(), params, null, null, null);
      }
      // Station ids have to be resolved by requests, which must not run on the calling thread
      new Thread(new ParseIdsRunnable(this, params, app)).start();
      // Reports the link as handled as soon as the thread has started, before any id is resolved.
      return true;
   }

   @Override
   protected Location2 parseInput(Context context, Map<String, String> map) {
      // A stationId parameter is resolved first. If it is absent or finds nothing, the superclass
      // parses the map instead.
      Location2 location = null;
      if(map.containsKey("stationId")) {
         location = this.findStation(context, map.get("stationId"));
      }

      return location == null?super.parseInput(context, map):location;
   }

   @Override
   protected boolean startDepartureSearch(AppHost app, HashMap<String, String> params) {
      // Always returns true, because the real search runs later on the new thread and its result
      // is never reported back.
      new Thread(new RouteLinkRunnable(this, app, params)).start();
      return true;
   }

   boolean superStartDepartureSearch(AppHost app, HashMap params) {
      // Gives RouteLinkRunnable access to the superclass search while bypassing this class's
      // threaded override.
      return super.startDepartureSearch(app, params);
   }

   @Override
   protected String getOptionsKey() {
      return "products";
   }
}
