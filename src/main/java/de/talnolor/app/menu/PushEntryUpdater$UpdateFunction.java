/*
 * Strategy that PushEntryUpdater applies to each push marker entry; the result replaces that entry
 * in its list.
 */
package de.talnolor.app.menu;

import android.support.annotation.NonNull;

import de.talnolor.app.menu.entries.MarkerEntry;

public interface PushEntryUpdater$UpdateFunction {

        MarkerEntry apply(@NonNull MarkerEntry markerEntry, boolean pushEnabled, boolean pushUrgent);

    }
