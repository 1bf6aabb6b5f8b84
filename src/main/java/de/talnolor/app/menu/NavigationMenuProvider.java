package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * Provides the content for the side navigation drawer
 */

public interface NavigationMenuProvider extends Parcelable {

    /**
     * Intent extra key. The interface extends Parcelable so that a provider can be written into an
     * intent.
     */
    String INTENT_EXTRA_DRAWER = "de.talnolor.app.menu.drawer";

    /**
     * Returns a suitable menu-view to be shown in the drawer
     *
     * @param context  A context to get access to resources
     * @param delegate Can be used by the implementing class to perform custom actions on intern events
     * @return A view to show within the drawer
     */
    View getNavigationMenu(Activity context, MenuActionDelegate delegate);

    /**
     * Used as the drawer's layout width in pixels, with the height matching the parent.
     */
    int getDrawerWidth(Context context);

    /**
     * Is called if a item (tag) was selected.
     * Can be used to perform further actions. Use context to send messages f.e. with broadcast / callbacks
     *
     * @param context  a context to send messages with
     * @param itemName the selected tag
     */
    void onItemSelected(Context context, String itemName);

    /**
     * Add the given entry
     *
     * @param entry The entry to add
     */
    void addEntry(@NonNull NavigationMenuEntry entry);

    /**
     * Remove the given entry
     *
     * @param entry The entry to remove
     */
    void removeEntry(@NonNull NavigationMenuEntry entry);

    /**
     * If any changes were performed before this call they should only be applied
     * if this method is called.
     */
    void applyPendingChanges();
}
