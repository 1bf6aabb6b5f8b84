/*
 * Static entry point to the native timetable kernel for on-device plans. initKernel loads the
 * native library, copies bundled plans from assets when no external plan directory is configured,
 * picks and validates a plan directory and applies language and option settings; its success is
 * kept in isInitialized, which other methods check. Location and nearby searches, the plan info
 * text and the two-phase plan update, prepareUpdate before the kernel is loaded and finishUpdate
 * after, all work on this shared static state and on the kernel's global search results.
 */
package de.talnolor.data.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import de.talnolor.android.JNICallback;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.jni.HLibTalnolorKernel;
import de.talnolor.jni.HLibKernelStationBoard;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibNGramSearch;
import de.talnolor.jni.HLibNearSearch;
import de.talnolor.jni.HLibString;
import de.talnolor.utils.GeoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Kernel initialization for using the on device plan instead of the server backend.
 */
public class OfflinePlanKernel {

    /**
     * Synchronized so concurrent callers cannot set up twice. After success, later calls skip
     * setup and only pass the current language index to hasFeature; if setup fails or no valid
     * plan directory exists, isInitialized stays false and the next call runs the whole setup
     * again.
     */
    public static synchronized boolean initKernel(Context context) {
        if (!isInitialized) {
            System.loadLibrary("talnolor");
            JNICallback.setContext(context);

            // Copying must come before selectPlanDir, because the included plan directory only
            // passes isValidPlanDir once its planb or pooldir entry exists.
            copyIncludedPlans(context);
            selectPlanDir(context);

            if (planDir != null && new File(planDir).exists()) {
                boolean result;
                HLibTalnolorKernel.loadConfig(planDir);
                HLibTalnolorKernel.setLanguage(2);
                int langIndex = getLanguageIndex(context);
                boolean onlyMain = MainConfig.getInstance2().isOfflineStationsOnly();
                // Setup counts as successful only when setOption returns true; the loadConfig and
                // setLanguage results are not checked here.
                result = HLibTalnolorKernel.setOption(langIndex, onlyMain);

                if (result) {
                    isInitialized = true;

                    // planBLength moves from -2 to -1 here and then to the file length;
                    // File.length gives 0 when planb is missing, as in a directory accepted only
                    // for its pooldir.
                    planBLength = -1;
                    HLibKernelStationBoard.init();
                    applyProductFormat();

                    try {
                        planBLength = new File(planDir, "planb").length();
                    } catch (Exception e) {
                    }

                } else {
                    Log.e("TalnolorKernel", "Error initializing Kernel: " + HLibTalnolorKernel.getErrorCode());
                }
            }
        } else {
            HLibTalnolorKernel.hasFeature(getLanguageIndex(context));
        }
        return isInitialized;
    }

    /**
     * Maps the KERNEL_PRODUCT_FORMAT letter to a number for setTimeout: "A" to "E" give 1 to 5, so
     * "C" gives 3, while the default "0" or any other value gives 0.
     */
    private static void applyProductFormat() {
        String format = MainConfig.getInstance2().getString("KERNEL_PRODUCT_FORMAT", "0");
        int i = 0;
        switch (format) {
            case "A":
                i = 1;
                break;
            case "B":
                i = 2;
                break;
            case "C":
                i = 3;
                break;
            case "D":
                i = 4;
                break;
            case "E":
                i = 5;
                break;
        }
        HLibTalnolorKernel.setTimeout(i);
    }

    /**
     * Prefers the configured external plan directory over the included one with no fallback: if
     * the external directory is set but invalid, planDir becomes null and initKernel does not load
     * the kernel.
     */
    private static void selectPlanDir(Context context) {
        String dir;
        if (hasOfflinePlanDir()) {
            dir = getOfflinePlanDir();
        } else {
            dir = getIncludedPlanDir(context);
        }
        if (isValidPlanDir(dir)) {
            planDir = dir;
        } else {
            planDir = null;
        }
    }

    /**
     * A directory is accepted when it contains a planb or a pooldir entry; null, a plain file or a
     * directory with neither is rejected.
     */
    private static boolean isValidPlanDir(String checkDir) {
        if (checkDir == null) {
            return false;
        } else {
            File f = new File(checkDir);
            if (f.isDirectory()) {
                if (new File(f.getAbsolutePath() + File.separator + "planb").exists()) {
                    return true;
                }
                if (new File(f.getAbsolutePath() + File.separator + "pooldir").exists()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Skipped when an external plan directory is configured. Assets are copied only when the
     * target directory does not exist yet, so an existing copy is not refreshed until
     * deleteIncludedPlans removes it. On an IOException the partial copy is deleted, so the next
     * call copies from scratch.
     */
    private static boolean copyIncludedPlans(Context context) {
        if (hasOfflinePlanDir()) {
            return false;
        }

        String destPath = getIncludedPlanDir(context);
        try {
            if (!new File(destPath).exists()) {
                new File(destPath).mkdirs();
                copyAssetDir(context, "included-plan", destPath);
            }
        } catch (IOException e) {
            Log.e("TalnolorKernel", "copyPlansFromAssets: " + Log.getStackTraceString(e));
            deleteRecursively(new File(destPath));
            return false;
        }

        return true;
    }

    /**
     * Walks the asset tree recursively; outDir must end with a separator because names are
     * appended directly, and one is added before descending. An asset path that lists children is
     * treated as a directory, anything else as a file, so an empty asset directory becomes an
     * empty file.
     */
    private static void copyAssetDir(Context context, String assetDir, String outDir) throws IOException {
        AssetManager assetManager = context.getAssets();

        for (String file : assetManager.list(assetDir)) {
            String inPath = assetDir + File.separator + file;
            String outPath = outDir + file;

            String[] list = assetManager.list(inPath);
            if (list != null && list.length > 0) {
                new File(outPath).mkdirs();
                if (!outPath.endsWith(File.separator)) {
                    outPath += File.separator;
                }
                copyAssetDir(context, inPath, outPath);
            } else {
                new File(outPath).createNewFile();
                InputStream in = assetManager.open(inPath);
                OutputStream out = new FileOutputStream(outPath);

                byte buf[] = new byte[65535];
                int count = 0;
                // Copies in blocks of up to 65535 bytes until read returns 0 or -1.
                while ((count = in.read(buf)) > 0) {
                    out.write(buf, 0, count);
                }
                out.flush();
                out.close();
                in.close();
            }
        }
    }

    private static boolean hasOfflinePlanDir() {
        return getOfflinePlanDir() != null;
    }

    private static String getIncludedPlanDir(Context context) {
        // Ends with a separator, which copyAssetDir relies on when appending names.
        return context.getFilesDir() + File.separator + "included-plan" + File.separator;
    }

    /**
     * Returns null when OFFLINE_PLAN_DIR is unset or empty; otherwise the name is placed under
     * external storage with a trailing separator, so a value of plans gives the plans directory
     * with a slash at the end.
     */
    public static String getOfflinePlanDir() {
        if(MainConfig.getInstance2().getString("OFFLINE_PLAN_DIR", "").length() == 0) {
            return null;
        }
        return Environment.getExternalStorageDirectory() + File.separator + MainConfig.getInstance2().getStringOrNull("OFFLINE_PLAN_DIR") + File.separator;
    }

    /**
     * Same rule for OFFLINE_PLAN_DIR_NEW, the directory prepareUpdate installs a finished plan
     * from.
     */
    private static String getOfflinePlanDirNew() {
        if(MainConfig.getInstance2().getString("OFFLINE_PLAN_DIR_NEW", "").length() == 0) {
            return null;
        }
        return Environment.getExternalStorageDirectory() + File.separator + MainConfig.getInstance2().getStringOrNull("OFFLINE_PLAN_DIR_NEW") + File.separator;
    }

    /**
     * Same rule for OFFLINE_PLAN_DIR_OLD, where prepareUpdate keeps the previous plan until
     * finishUpdate removes it.
     */
    private static String getOfflinePlanDirOld() {
        if(MainConfig.getInstance2().getString("OFFLINE_PLAN_DIR_OLD", "").length() == 0) {
            return null;
        }
        return Environment.getExternalStorageDirectory() + File.separator + MainConfig.getInstance2().getStringOrNull("OFFLINE_PLAN_DIR_OLD") + File.separator;
    }

    public static boolean deleteIncludedPlans(Context context) {
        // do not delete plans if the TALNOLOR kernel is currently in use
        if (isInitialized) {
            return true;
        }

        // Removing the copy makes the next setup in initKernel copy the bundled assets again.
        return deleteRecursively(new File(getIncludedPlanDir(context)));
    }

    /**
     * Deletes children depth first and stops at the first failure, leaving the rest in place; a
     * plain file is deleted directly.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Maps the app's configured language code to the kernel's language index, for example fr gives
     * 2; any code not in the table gives 0.
     */
    public static int getLanguageIndex(Context context) {
        Map<String, Integer> languages = new HashMap<>();

        languages.put("de", 0);
        languages.put("en", 1);
        languages.put("fr", 2);
        languages.put("it", 3);
        languages.put("da", 4);
        languages.put("pl", 5);
        languages.put("nl", 6);
        languages.put("es", 7);
        languages.put("hu", 8);
        languages.put("sv", 9);
        languages.put("tr", 10);
        languages.put("ga", 11);
        languages.put("nb", 12);

        String displayLanguageCode = context.getResources().getString(R.string.haf_config_language_key2);

        if (languages.containsKey(displayLanguageCode)) {
            return languages.get(displayLanguageCode);
        } else {
            return 0;
        }
    }

    public static Vector<Location2> searchLocations(Location2 loc, int tab, boolean realSearch) {
        // Passes -1 as maxResults, which searchLocationsLimited turns into a limit of 30.
        return de.talnolor.data.offline.OfflinePlanKernel.searchLocationsLimited(loc, tab, realSearch, -1);
    }

    /**
     * Synchronized because the n-gram search keeps its results in global native state between the
     * search and the getResult calls.
     */
    public static synchronized Vector<Location2> searchLocationsLimited(Location2 loc, int tab, boolean realSearch, int maxResults) {
        Vector<Location2> result = new Vector<>();
        int ngTab = 0;
        // Tab 2 selects search table 1, tab 7 table 2, and every other tab table 0.
        switch (tab) {
            case 2:
                ngTab = 1;
                break;
            case 7:
                ngTab = 2;
                break;
        }

        // A non-zero id number is searched as its decimal text, for example 123 becomes "123";
        // otherwise the name is used.
        String searchTerm = loc.getIdNumber() != 0
                ? String.valueOf(loc.getIdNumber())
                : loc.getName();

        HLibString str_name = LibConverter.toNativeString(searchTerm);

        // In a real search the exact lookup runs first and the broader search only when it finds
        // nothing; otherwise only the broader search runs.
        if (!realSearch || !HLibNGramSearch.searchExact(str_name, ngTab)) {
            HLibNGramSearch.search(str_name, ngTab);
        }
        str_name.release();

        // -1 means a default limit of 30; for example 45 hits with maxResults -1 yield 30
        // locations.
        int maxTotal = maxResults == -1 ? 30 : maxResults;

        int count = (int) Math.min(HLibNGramSearch.getResultCount(), maxTotal);
        for (int i = 0; i < count; i++) {
            HLibLocation nativeLocation = HLibNGramSearch.getResult(i);
            result.add(LibConverter.fromNativeLocation(nativeLocation));
            nativeLocation.release();
            // In a real search, when the first hit's name equals the search term, that single hit
            // is returned.
            if (realSearch && i == 0 && result.get(i).getName().equals(searchTerm)) {
                break;
            }
        }
        return result;
    }

    public static String getPlanInfo(Context context) {
        if (MainConfig.getInstance2().showOfflineInfo()) {
            return buildPlanInfo(MainConfig.getInstance2().isOfflineStationsOnly(), context);
        }
        return "";
    }

    /**
     * The full flag only chooses the layout: true prints just the planb length, false lists kernel
     * text for each pool index below getStatus. Output mixes <b> markup with newline characters.
     */
    private static String buildPlanInfo(boolean full, Context context) {
        StringBuilder sb = new StringBuilder();

        sb.append("<b>").append(context.getString(R.string.haf_core_offline_data)).append("</b>\n");

        if (isKernelLoaded()) {

            String kernelVersion = LibConverter.readNativeString(HLibTalnolorKernel.getText());
            if (!kernelVersion.isEmpty()) {
                sb.append(context.getString(R.string.haf_core_version_kernel)).append(":\n")
                        .append("V").append(kernelVersion);
            }
            sb.append("\n\n").append(context.getString(R.string.haf_core_plan_dir)).append(":\n")
                    .append(planDir).append("\n");
            if (full) {
                sb.append("planb: ").append(getPlanBLength());
            } else {
                // For pool index i, kernel text slots 0 to 3 are shown under the pool version,
                // schedule duration and data release labels; empty texts are left out, and start
                // and end appear only as a pair.
                for (int i = 0; i < HLibTalnolorKernel.getStatus(); i++) {
                    sb.append("\n");
                    String pooldir = LibConverter
                            .readNativeString(HLibTalnolorKernel.getTextFor(0, i));
                    if (!pooldir.isEmpty()) {
                        sb.append(context.getString(R.string.haf_core_version_pool)).append(":\n")
                                .append(pooldir).append("\n");
                    }
                    String timerange = LibConverter
                            .readNativeString(HLibTalnolorKernel.getTextFor(1, i));
                    if (!timerange.isEmpty()) {
                        sb.append(context.getString(R.string.haf_core_version_schedule_duration))
                                .append(":\n").append(timerange).append("\n");
                    }
                    String start = LibConverter
                            .readNativeString(HLibTalnolorKernel.getTextFor(2, i));
                    String end = LibConverter
                            .readNativeString(HLibTalnolorKernel.getTextFor(3, i));
                    if (!start.isEmpty() && !end.isEmpty()) {
                        sb.append(context.getString(R.string.haf_core_version_data_release))
                                .append(":\n").append(start).append(" - ").append(end);
                    }

                    // Each pool entry ends with its version suffix, which is empty when no flag
                    // applies.
                    sb.append(getVersionSuffix(i)).append("\n");
                }
            }
        } else {
            sb.append(context.getString(R.string.haf_core_plan_missing));
        }
        return sb.toString();
    }

    private static long getPlanBLength() {
        return planBLength;
    }

    public static boolean isKernelLoaded() {
        return isInitialized;
    }

    /**
     * Set only by initKernel in this class; deleteIncludedPlans, prepareUpdate and finishUpdate
     * all branch on it.
     */
    public static boolean isInitialized = false;

    /**
     * -2 until initKernel succeeds, then the planb file length.
     */
    private static long planBLength = -2;

    /**
     * Chosen by selectPlanDir; null when no valid directory was found.
     */
    private static String planDir = null;

    /**
     * Copies at most maxCnt results with their zone ids, and clears the native result set even
     * when the search fails, so the next search starts empty.
     */
    @NonNull
    private static Vector<Location2> searchNearby(long lng, long lat, int radius, int maxCnt) {
        Vector<Location2> result = new Vector<>();
        if (HLibNearSearch.search(lng, lat, radius)) {
            for (int i = 0; i < HLibNearSearch.getResultCount() && i < maxCnt; ++i) {
                HLibLocation nativeLoc = HLibNearSearch.getResult(i);
                Location2 loc = LibConverter.fromNativeLocation(nativeLoc);
                loc.setZoneId(HLibNearSearch.getZoneId(i));
                nativeLoc.release();
                result.addElement(loc);
            }
        }
        HLibNearSearch.clear();
        return result;
    }

    public static Vector<Location2> searchNearbyLocation(Location2 location) {
        // Fixed radius of 30000 and at most 50 results.
        return OfflinePlanKernel.searchNearby(location.getLatitude(), location.getLongitude(), 30000, 50);
    }

    /**
     * Searches a circle centered on the midpoint of a and b with a radius of half their distance
     * in meters, returning up to 1000 locations; coordinates are in millionths of a degree.
     */
    public static Vector<Location2> searchBetween(GeoPoint a, GeoPoint b) {
        long lat = (a.getLatitudeE6() + b.getLatitudeE6()) / 2;
        int r = GeoUtils.distanceMeters(a, b) / 2;

        int lonA = a.getLongitudeE6();
        int lonB = b.getLongitudeE6();

        long lon;
        // When the longitudes are more than 180 degrees apart the short way crosses the
        // antimeridian, so 360 degrees is added or removed before halving. Example: 170000000 and
        // -160000000 differ by 330000000; 170000000 is not below 160000000, so lon = 10000000 -
        // 360000000 = -350000000, halved to -175000000, which lies between them across the
        // antimeridian.
        if (Math.abs(lonA - lonB) > 180000000) {
            if (lonA < -lonB) {
                lon = lonA + lonB + 360000000;
            } else {
                lon = lonA + lonB - 360000000;
            }
        } else {
            lon = lonA + lonB;
        }
        lon /= 2;
        return OfflinePlanKernel.searchNearby(lon,
                lat, r, 1000);
    }

    // update handler
    // precondition: the main talnolor lib gets unloaded !!!!
    // 0: success or no update
    // 1: update failed
    // 2: wait for restart(startt test), it's not safe to continue without restart
    public static int prepareUpdate() {
        // Works on three configured directories: the current plan, a new one to install and an old
        // backup; without all three nothing is done. A starttest file in the current plan marks an
        // install not yet confirmed by finishUpdate, and a finish file in the new directory marks
        // a plan ready to install.
        String plandir = getOfflinePlanDir();
        String newPlandir = getOfflinePlanDirNew();
        String oldPlandir = getOfflinePlanDirOld();

        if (plandir == null || newPlandir == null || oldPlandir == null) {
            return 0;
        }
        Log.i("update", "---update first part begin");
        // check if we had a crash. check for the starttest indicator
        Log.i("update", "checking for problem");
        File checkFile = new File(plandir, "starttest");
        // An unconfirmed install is rolled back, since finishUpdate deletes the marker once the
        // kernel runs; the kernel must not be loaded while the directories move.
        if (checkFile.exists()) {
            Log.i("update", "starttest found");
            if (isKernelLoaded()) {
                Log.i("update", "talnolor still loaded, restart required");
                return 2;
            }
            Log.i("update", "rollback");
            // something went wrong, discard the current plan dir
            File check = new File(newPlandir);
            // When another plan already sits in the new directory, the failed plan is discarded;
            // otherwise it goes back to the new directory still carrying its starttest file, which
            // stops step 0 below from installing it again.
            if (check.exists()) {
                Log.i("update", newPlandir + " exists, delete plandata dir " + plandir);
                // cleanup plandir
                if (!deleteRecursively(new File(plandir))) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            } else {
                // move plandir back to new
                Log.i("update", "move " + plandir + " to " + newPlandir);
                if (!new File(plandir).renameTo(new File(newPlandir))) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            }
            Log.i("update", "check for old plandata");
            // check if we need to move the old plan data back
            check = new File(oldPlandir);
            // The backup made by the failed install becomes the current plan again.
            if (check.exists()) {
                Log.i("update", "move " + oldPlandir + " to " + plandir);
                if (!new File(oldPlandir).renameTo(new File(plandir))) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            }
        }

        Log.i("update", "checking for updates");
        // update step 0, check for finish tag
        checkFile = new File(newPlandir, "finish");
        // Installs only a plan marked finish that is not a rolled-back one; the order is delete
        // the old backup, move current to old, move new to current, then create starttest, and any
        // failed step returns 1.
        if (checkFile.exists() && !new File(newPlandir, "starttest").exists()) {
            Log.i("update", "new update found");
            if (isKernelLoaded()) {
                Log.i("update", "talnolor still loaded, restart required");
                return 2;
            }

            Log.i("update", "install update");
            checkFile = new File(oldPlandir);
            if (checkFile.exists()) {
                // cleanup old
                Log.i("update", "old dir found, delete");
                if (!deleteRecursively(checkFile)) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            }
            checkFile = new File(plandir);
            if (checkFile.exists()) {
                Log.i("update", "move " + plandir + " to " + oldPlandir );
                if (!checkFile.renameTo(new File(oldPlandir))) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            }
            // move new to plandir
            Log.i("update", "move " + newPlandir + " to " + plandir);
            if (!new File(newPlandir).renameTo(new File(plandir))) {
                Log.i("update", "fail!!!!!");
                //can't continue, fail process
                return 1;
            }
            try {
                // create check file
                Log.i("update", "createfile starttest");
                // The marker makes the next prepareUpdate roll back unless finishUpdate removes it
                // after the kernel has loaded the new plan.
                if (!new File(plandir, "starttest").createNewFile()) {
                    Log.i("update", "fail!!!!!");
                    //can't continue, fail process
                    return 1;
                }
            } catch (Exception ex) {
                Log.i("update", "Exception " + ex.getMessage() );
                //can't continue, fail process
                return 1;
            }
        }
        Log.i("update", "---update first part end");
        return 0;
    }

    // 0: success or no update
    // 1: update failed
    // 2: wait for restart(startt test), kernel not initialized
    // 3: not updated and kernel not initialized
    public static int finishUpdate() {
        // To run after initKernel: with a starttest marker and a loaded kernel, the install is
        // confirmed by removing the marker and the old backup. Without both directories configured
        // it returns 0 at once.
        String plandir = getOfflinePlanDir();
        String oldPlandir = getOfflinePlanDirOld();

        if (plandir == null || oldPlandir == null) {
            return 0;
        }
        Log.i("update", "---update second part begin");
        Log.i("update", "checking for starttest");
        // update step 1, check for starttest tag
        File checkFile = new File(plandir, "starttest");
        if (checkFile.exists()) {
            Log.i("update", "starttest found");
            // While the kernel is not loaded the new plan is not confirmed, so the marker stays
            // and the next prepareUpdate rolls it back.
            if(!isKernelLoaded()) {
                Log.i("update", "talnolor not initialized, trigger restart");
                return 2;
            }
            Log.i("update", "talnolor is running, cleanup");
            // finish installation cleanup
            // delete starttest file
            if (!new File(plandir, "starttest").delete()) {
                Log.i("update", "fail!!!!!");
                return 1;
            }
            // cleanup oldPlandir
            File check = new File(oldPlandir);
            if (check.exists()) {
                if (!deleteRecursively(check)) {
                    Log.i("update", "fail!!!!!");
                    return 1;
                }
            }
        } else {
            // Without a marker there is nothing to confirm; 3 only reports that the kernel is not
            // running.
            if(!isKernelLoaded()) {
                Log.i("update", "talnolor not initialized");
                return 3;
            }
        }
        Log.i("update", "---update second part end");
        return 0;
    }

    /**
     * True only when all three directory keys are set, the same condition prepareUpdate needs
     * before it does anything.
     */
    public static boolean isOfflineConfigured() {
        return getOfflinePlanDir() != null &&
                getOfflinePlanDirNew() != null &&
                getOfflinePlanDirOld() != null;
    }

    /**
     * Builds a suffix from kernel text slots 4 to 6 for pool i: "1" in slot 4 adds i, "1" in slot
     * 5 adds v, and any build text other than "0" adds b plus that text. Example: "1", "0" and
     * "12" give ".ib12", while "0", "0" and "0" give an empty string.
     */
    public static String getVersionSuffix(int i) {
        String versionSuffix = "";
        String interface_ = LibConverter
                .readNativeString(HLibTalnolorKernel.getTextFor(4, i));
        if (interface_.equals("1")) {
            versionSuffix += "i";
        }

        String variant = LibConverter
                .readNativeString(HLibTalnolorKernel.getTextFor(5, i));
        if (variant.equals("1")) {
            versionSuffix += "v";
        }

        String build = LibConverter
                .readNativeString(HLibTalnolorKernel.getTextFor(6, i));
        if (!build.equals("0")) {
            versionSuffix += "b" + build;
        }

        if (!versionSuffix.isEmpty()) {
            versionSuffix = "." + versionSuffix;
        }

        return versionSuffix;
    }

}
