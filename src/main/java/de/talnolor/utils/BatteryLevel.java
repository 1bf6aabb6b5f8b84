/*
 * Reads the sticky battery broadcast on each call and turns its level and scale into a percentage.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the device's battery charge.
 */
public class BatteryLevel {

    private final Context context;

    public BatteryLevel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The charge in percent (0 to 100), or -1 when the system reports none.
     */
    public int getBatteryLevel() {
        // A null receiver registers nothing and only returns the sticky ACTION_BATTERY_CHANGED
        // intent.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        // Level 37 on scale 50 gives 74; float division with rounding turns level 1 on scale 200
        // into 1, not 0.
        return Math.round(level * 100f / scale);
    }
}
