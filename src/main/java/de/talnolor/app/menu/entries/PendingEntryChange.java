/*
 * Pairs an entry with an action code, ADD or REMOVE, to describe one change to a drawer's entries.
 */
package de.talnolor.app.menu.entries;

import android.support.annotation.NonNull;

public class PendingEntryChange {

    public static final int ADD = 1;

    public static final int REMOVE = 2;

    @NonNull
    private final NavigationMenuEntry entry;
    /**
     * Stored as given; values other than ADD and REMOVE are not rejected.
     */
    private final int changeAction;

    public PendingEntryChange(@NonNull NavigationMenuEntry entry, int changeAction) {
        this.entry = entry;
        this.changeAction = changeAction;
    }

    @NonNull
    public NavigationMenuEntry getEntry() {
        return entry;
    }

    public int getChangeAction() {
        return changeAction;
    }
}
