/*
 * Builds the list of Tracker instances from resources. On wear devices it returns a single
 * WearTracker. Otherwise it pairs the tracker type array with the mapping name array by index,
 * resolves each mapping name to an XML resource, and calls a per-type helper that reads that
 * type's settings array at the type's own running index. Vendor-backed trackers are loaded by
 * class name through reflection, so a missing library only logs an error and leaves that tracker
 * out. Parsed mappings are cached by resource id for the duration of one call.
 */
package de.talnolor.tracking;

import android.content.Context;
import android.util.Log;

import de.talnolor.app.config.tracking.TrackingParser;
import de.talnolor.common.R;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrackerFactory {

    static List<Tracker> createTrackers(Context context) {

        List<Tracker> result = new ArrayList<>();

        // Wear builds ignore the resource configuration entirely.
        if (ContextUtils.isWear) {
            result.add(new WearTracker(context));
            return result;
        }

        // From here on we do lazy instantiation of a mapping exactly once per mapping file, but we share this mapping
        // with all the trackers that were configured with it
        HashMap<Integer, TrackingParser> mappings = new HashMap<>();

        String[] trackerIds = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_configured_trackers);
        String[] mappingIds = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_tracking_mapping);

        // The two arrays are matched by position, so a length mismatch disables all trackers
        // rather than guessing pairs.
        if (trackerIds.length != mappingIds.length) {
            Log.e("TRACKING", "Mismatch: No. of configured trackers != no. of mapping configs! No trackers " +
                    "initialized!");
            return result;
        }

        // Each counter indexes only its own type's settings array, so the second google entry uses
        // the second analytics id wherever it sits in the tracker list. Example: types simple,
        // google, google read ids at indexes 0 and 1.
        int googleCounter = 0;
        int piwikCounter = 0;
        int httpCounter = 0;
        int firebaseCounter = 0;
        int atInternetCounter = 0;

        for (int i = 0; i < trackerIds.length; i++) {
            String trackerId = trackerIds[i];
            String trackerMapping = mappingIds[i];
            // Entries with an empty mapping name are skipped without touching any counter.
            if (trackerMapping == null || "".equals(trackerMapping)) {
                Log.e("TRACKING", "No mapping file specified for tracker " + trackerId + "[" + i + "]");
                continue;
            }

            // determine resource id from string id
            int resId = context.getResources()
                    .getIdentifier(trackerMapping, "xml", context.getPackageName());

            // getIdentifier returns 0 when no XML resource has that name.
            if (resId == 0) {
                Log.e("TRACKING", "No such mapping file: " + trackerMapping + ".xml for tracker: " + trackerId +
                        "[" + i + "]");
                continue;
            }

            switch (trackerId) {
                case "simple":
                    addSimpleTracker(result, mappings, context, resId);
                    break;
                case "google":
                    // Post-increment passes the current index and advances the counter even if the
                    // helper then fails, so later trackers of the same type keep their positions.
                    addGoogleTracker(result, mappings, context, googleCounter++, resId);
                    break;
                case "piwik":
                    addPiwikTracker(result, mappings, context, piwikCounter++, resId);
                    break;
                case "http":
                    addHttpTracker(result, mappings, context, httpCounter++, resId);
                    break;
                case "firebase":
                    addFirebaseTracker(result, mappings, context, firebaseCounter++, resId);
                    break;
                case "atinternet":
                    addAtInternetTracker(result, mappings, context, atInternetCounter++, resId);
                    break;
                default:
                    Log.e("TRACKING", "Unknown tracker type: " + trackerId);
                    break;
            }
        }

        // May be empty when every entry was skipped.
        return result;

    }

    private static void addAtInternetTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings,
                                             Context context, int counter, int resId) {
        try {
            // An index past the end of the settings array is caught below and reported as a
            // missing configuration.
            String atInternetUrl = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_atinternet_tracker_configs)[counter];
            // Reflection needs a public constructor taking Context, String and the boxed Integer
            // type exactly, not int.
            UsageTracker atInternet = Class.forName("de.talnolor.tracking.ATUsageTracker").asSubclass(UsageTracker.class)
                    .getConstructor(Context.class, String.class, Integer.class).newInstance(context, atInternetUrl, counter);
            result.add(new UsageTrackerAdapter(context, atInternet, loadMapping(mappings, context, resId)));
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("TRACKING", "No tracking config specified for ATInternet Tracker [" + counter + "]", e);
        } catch (Exception e) {
            Log.e("TRACKING", "No valid tracking library for ATInternet", e);
        }
    }

    private static void addFirebaseTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings,
                                           Context context, int counter, int resId) {
        // The counter is 1 or more for every firebase entry after the first, so only the first one
        // is built.
        if (counter >= 1) {
            Log.e("TRACKING", "Only one FirebaseTracker instance allowed");
        } else {
            try {
                // Any reflection failure, such as the class being absent, falls into the generic
                // catch and this tracker is skipped.
                FirebaseTrackerBase firebase = Class.forName("de.talnolor.tracking.FirebaseTracker").asSubclass(FirebaseTrackerBase.class)
                        .getConstructor(Context.class).newInstance(context);
                result.add(new FirebaseTrackingAdapter(context, firebase, loadMapping(mappings, context, resId)));
            } catch (Exception e) {
                Log.e("TRACKING", "No valid tracking library for Firebase Analytics", e);
            }
        }
    }

    private static void addSimpleTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings, Context context,
                                         int resId) {
        // Needs no settings array, so it takes no counter.
        result.add(new UsageTrackerAdapter(context, new SimpleUsageTracker(), loadMapping(mappings, context, resId)));
    }

    private static void addGoogleTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings, Context context,
                                         int counter, int resId) {
        try {
            String gaTrackingId = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_google_analytics_ids)[counter];
            // Looks up a public constructor taking Context and String.
            UsageTracker google = Class.forName("de.talnolor.tracking.GoogleAnalyticsUsageTracker").asSubclass(UsageTracker.class)
                    .getConstructor(Context.class, String.class).newInstance(context, gaTrackingId);
            result.add(new UsageTrackerAdapter(context, google, loadMapping(mappings, context, resId)));
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("TRACKING", "No tracking ID specified for GA Tracker [" + counter + "]", e);
        } catch (Exception e) {
            Log.e("TRACKING", "No valid tracking library for Google Analytics", e);
        }
    }

    private static void addPiwikTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings, Context context,
                                        int counter, int resId) {
        try {
            String piwikUrl = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_piwik_urls)[counter];
            // The URL and site id arrays are read at the same index, so they must stay aligned; if
            // either is too short, the out-of-bounds branch runs.
            int piwikId = context.getResources().getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_piwik_ids)[counter];
            // The primitive int.class must match an int parameter of the constructor.
            UsageTracker piwik = Class.forName("de.talnolor.tracking.PiwikUsageTracker").asSubclass(UsageTracker.class)
                    .getConstructor(Context.class, String.class, int.class).newInstance(context, piwikUrl, piwikId);
            result.add(new UsageTrackerAdapter(context, piwik, loadMapping(mappings, context, resId)));
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("TRACKING", "No URL or Site ID specified for Piwik Tracker [" + counter + "]", e);
        } catch (Exception e) {
            Log.e("TRACKING", "No valid tracking library for Piwik", e);
        }
    }

    private static void addHttpTracker(List<Tracker> result, Map<Integer, TrackingParser> mappings, Context context,
                                       int counter, int resId) {
        try {
            // HttpUsageTracker is built directly, so only a missing URL entry can fail here.
            String httpUrl = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_http_tracker_urls)[counter];
            result.add(new UsageTrackerAdapter(context, new HttpUsageTracker(context, httpUrl), loadMapping(mappings, context, resId)));
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("TRACKING", "No URL specified for http Tracker [" + counter + "]", e);
        }
    }

    /**
     * Parses the XML resource the first time resId is requested and returns the cached parser
     * after that; the cache lives only as long as one createTrackers call.
     */
    private static TrackingParser loadMapping(Map<Integer, TrackingParser> mappings, Context context, int resId) {
        if (mappings.containsKey(resId)) {
            return mappings.get(resId);
        } else {
            TrackingParser newMapping = new TrackingParser(context.getResources().getXml(resId));
            mappings.put(resId, newMapping);
            return newMapping;
        }
    }
}
