package de.talnolor.app.menu;

import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.NonExpandableEntry;

import java.util.List;

/**
 * Replaces each marker entry tagged "push", including markers among the children of expandable
 * entries, with the result of the update function.
 */
public class PushEntryUpdater {

    /**
     * Both flags are read once when the class loads; later configuration changes have no effect.
     */
    static final boolean highlightEnabled = AppConfig2.getInstance3().getBoolean("PUSH_DRAWER_HIGHLIGHT", false);
    private static final boolean badgeEnabled = AppConfig2.getInstance3().getBoolean("PUSH_DRAWER_BADGE", true);
    private final PushEntryUpdater$UpdateFunction updateFunction;

    /**
     * @return Updater which puts a badge into the marker entries of the drawer.
     */
    @NonNull
    public static PushEntryUpdater getBadgeUpdater() {
        return new PushEntryUpdater(new BadgeUpdateFunction());
    }

    /**
     * @return Updater which puts highlighting into the marker entries of the drawer.
     */
    @NonNull
    public static PushEntryUpdater getHighlightUpdater() {
        return new PushEntryUpdater(new HighlightUpdateFunction());
    }

    public PushEntryUpdater(@NonNull PushEntryUpdater$UpdateFunction updateFunction) {
        this.updateFunction = updateFunction;
    }

    public void updateEntries(boolean pushEnabled, boolean pushUrgent, @NonNull List<NavigationMenuEntry> items) {
        updateList(pushEnabled, pushUrgent, items);
    }

    /**
     * A raw List so the same method also handles the children list. set does not change the size,
     * so iteration continues; indexOf replaces the first equal entry.
     */
    private void updateList(boolean pushEnabled, boolean pushUrgent, @NonNull List items) {
        for (Object rawItem : items) {
            if (isPushMarker(rawItem)) {
                final MarkerEntry item = (MarkerEntry) rawItem;
                items.set(items.indexOf(rawItem), updateFunction.apply(item, pushEnabled, pushUrgent));
            }
            // The children are updated in place, then the parent is replaced by the entry that
            // updateChildren returns.
            if (rawItem instanceof ExpandableEntry) {
                final ExpandableEntry item = (ExpandableEntry) rawItem;
                final List<NonExpandableEntry> children = item.getChildren();
                updateList(pushEnabled, pushUrgent, children);
                items.set(items.indexOf(rawItem), item.updateChildren(children));
            }
        }
    }

    private boolean isPushMarker(@NonNull Object item) {
        // A marker whose getTag returns null makes equals throw.
        return item instanceof MarkerEntry && ((MarkerEntry) item).getTag().equals("push");
    }

    /**
     * Calculates the badge status.
     *
     * @param pushEnabled Are push messages enabled
     * @param pushUrgent  Are urgent push messages enabled
     * @return the badge state for the marker entry
     */
    static int getBadgeState(boolean pushEnabled, boolean pushUrgent) {
        // With badges on, urgent gives 1 even if pushEnabled is false, enabled but not urgent
        // gives 2, and otherwise 3. With badges off, every input gives 3.
        return badgeEnabled && pushUrgent ? 1 : badgeEnabled && pushEnabled ? 2 : 3;
    }


}
