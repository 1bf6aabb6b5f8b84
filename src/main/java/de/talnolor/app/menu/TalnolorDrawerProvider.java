/*
 * Supplies the side drawer as the app's navigation menu: a list of entries built once from
 * configured arrays plus entries registered elsewhere, kept in the shared DrawerEntryHolder and
 * shown through TalnolorDrawerAdapter. getNavigationMenu prepares the entries, inflates the drawer
 * or reuses it for the same activity, and ties receivers for push status and selected-item updates
 * to the view's attach state. Clicking an entry hides the menu and either sends the entry's
 * PendingIntent or navigates by its tag, skipping the current screen. Added or removed entries
 * wait in a queue until applyPendingChanges applies them in order and sorts the list again.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.menu.adapter.DrawerEntryHolder;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter.OnEntryClickListener;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DrawerConfigParser;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;
import de.talnolor.data.rss.RssStore;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.ui.adapter.base.FooterWrapperAdapter;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * This is a custom implementation for a side drawer navigation behaviour
 */
public class TalnolorDrawerProvider extends TalnolorMenuProvider implements NavigationMenuProvider,
        OnEntryClickListener {

    protected static Parcelable.Creator<TalnolorDrawerProvider> CREATOR = new TalnolorDrawerProviderCreator();

    @Nullable
    private View content;
    /**
     * Stored on every getNavigationMenu call, including when the view is reused; onEntryClicked
     * needs it set before any click arrives.
     */
    private MenuActionDelegate menuDelegate;
    /**
     * Holds the changes queued by addEntry and removeEntry, which applyPendingChanges applies
     * first-in first-out.
     */
    private final Queue<PendingEntryChange> pendingEntryChanges = new LinkedList<>();
    private final TalnolorDrawerAdapter drawerAdapter = new TalnolorDrawerAdapter(this);
    /**
     * Tag of the current screen; the adapter highlights it, and handleClickByTag compares against
     * it to skip navigating to where the user already is.
     */
    protected String activeTag;

    protected TalnolorDrawerProvider(@ArrayRes Integer tagsRes, @ArrayRes Integer titlesRes, @ArrayRes Integer iconsRes) {
        super(tagsRes, titlesRes, iconsRes);
    }

    @Override
    public void prepareMenu(Context context) {
        super.prepareMenu(context);
        // Config entries are merged into the shared holder only once, and the holder's flag keeps
        // later calls, including calls from other activities, from adding them again.
        if (!DrawerEntryHolder.getInstance().hasConfigEntries()) {
            List<NavigationMenuEntry> entries = new DrawerConfigParser(tagsRes, titlesRes,
                    iconsRes).createSideDrawerEntries(context);
            // add previously registered entries
            entries.addAll(DrawerEntryHolder.getInstance()
                    .getEntries());
            // sort by weight
            Collections.sort(entries);
            // set back to DrawerEntryHolder
            DrawerEntryHolder.getInstance().setEntries(entries);
            // mark as completed, from here on DrawerEntryHolder contains currently registered entries only
            DrawerEntryHolder.getInstance().setHasConfigEntries(true);
        }

        // highlight activeTag if possible
        drawerAdapter.setActiveItemTag(activeTag);
    }


    @Override
    protected View getContentView() {
        return content;
    }

    /**
     * Builds the side drawer view, or reuses the existing one for the same activity.
     */
    @Override
    @SuppressLint("InflateParams")
    public View getNavigationMenu(Activity activity, MenuActionDelegate menuDelegate) {
        this.menuDelegate = menuDelegate;
        // Reuse for the same activity only detaches the view from its old parent; entries are not
        // prepared again and no receivers are added.
        if (content != null && content.getContext() == activity) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            return content;
        }
        navigationDelegate = new MainNavigationHandler(activity);

        // Entries are prepared before inflation, so the adapter already has its active tag when
        // the list is attached.
        prepareMenu(activity);

        content = LayoutInflater.from(activity).inflate(R.layout.haf_nav_drawer_layout, null);
        RecyclerView listView = (RecyclerView) content.findViewById(R.id.drawer_list);

        // ensure static header view is scrolled with list
        FooterWrapperAdapter adapter = new FooterWrapperAdapter<>(drawerAdapter);
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // before the wrapper adds it.
        View head = LayoutInflater.from(activity).inflate(R.layout.haf_drawer_head, listView, false);
        adapter.addFooterView(head);
        listView.setAdapter(adapter);

        // Both receivers are tied to the newly inflated content view and are added only on this
        // path.
        registerForPushUpdates();
        registerForSelectedItemUpdates();

        return content;
    }

    private void registerForPushUpdates() {
        if (content != null) {
            content.addOnAttachStateChangeListener(new PushStatusReceiver(this));
        }
    }

    private void registerForSelectedItemUpdates() {
        if (content != null) {
            content.addOnAttachStateChangeListener(new TalnolorMenuProvider$NavigationMenuBroadcastReceiver(this));
        }
    }

    @Override
    protected void updateSelectedItem(String tag) {
        activeTag = tag;
        drawerAdapter.setActiveItemTag(tag);
    }

    @Override
    public int getDrawerWidth(Context context) {
        // The width is the smaller of the screen width minus the action bar height and the default
        // increment times a configured multiplier, with the product truncated to int. For example,
        // an increment of 56 px and a multiplier of 5 give 280, which is smaller than 1080 − 168 =
        // 912.
        int increment = context.getResources().getDimensionPixelSize(R.dimen.haf_android_default_increment);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = windowManager.getDefaultDisplay().getWidth();
        int actionBar = ViewUtils.getActionBarHeight(context);
        TypedValue typedFloat = new TypedValue();
        context.getResources().getValue(R.dimen.haf_android_drawer_defincr_multiplier, typedFloat, true);
        return Math.min(displayWidth - actionBar, (int) (increment * typedFloat.getFloat()));
    }

    /**
     * Adds the {@link NavigationMenuEntry} to pendingEntryChanges queue.
     */
    @Override
    public void addEntry(@NonNull NavigationMenuEntry entry) {
        // Action code 1 means add; nothing changes until applyPendingChanges runs.
        pendingEntryChanges.add(new PendingEntryChange(entry, 1));
    }

    @Override
    public void removeEntry(@NonNull NavigationMenuEntry entry) {
        // Action code 2 means remove; it also waits for applyPendingChanges.
        pendingEntryChanges.add(new PendingEntryChange(entry, 2));
    }

    @Override
    public void applyPendingChanges() {
        List<NavigationMenuEntry> entries = drawerAdapter.getEntries();
        while (!pendingEntryChanges.isEmpty()) {
            PendingEntryChange change = pendingEntryChanges.poll();
            // Changes apply in queue order, so adding and then removing an equal entry leaves it
            // out. Unknown codes are skipped, and removing an absent entry changes nothing.
            switch (change.getChangeAction()) {
                case 1:
                    entries.add(change.getEntry());
                    break;
                case 2:
                    entries.remove(change.getEntry());
                    break;
            }
        }
        // Sorting again puts added entries into the same ordering prepareMenu used before the list
        // goes back to the adapter.
        Collections.sort(entries);
        drawerAdapter.setEntries(entries);
    }

    final void updatePushMessageStatus(@NonNull Context context) {
        // The label shows for new push events, or for pending push messages while some RSS channel
        // is unread; the logo shows whenever any push events exist. The badge and highlight
        // updaters both edit the same list before it is handed back to the adapter.
        boolean showLabel = PushSubscriptions.hasNewEvents(context)
                || (RssStore.hasPendingPushMessages(context) && RssStore.hasUnreadChannels(context));
        boolean showLogo = PushSubscriptions.hasEvents(context);

        List<NavigationMenuEntry> entries = drawerAdapter.getEntries();
        PushEntryUpdater.getBadgeUpdater().updateEntries(showLogo, showLabel, entries);
        PushEntryUpdater.getHighlightUpdater().updateEntries(showLogo, showLabel, entries);
        drawerAdapter.setEntries(entries);
    }

    @Override
    public void onEntryClicked(@NonNull Context context, @NonNull ClickableMenuEntry entry) {
        // The menu closes before any action. An entry with a PendingIntent reports its tag through
        // onItemSelected, for navigation entries only, and then sends the intent; without an
        // intent, a navigation entry navigates by its tag.
        menuDelegate.hideMenu();
        if (entry.getOnClickIntent() != null) {
            if (entry instanceof NavigationMenuEntry) {
                onItemSelected(context, ((NavigationMenuEntry) entry).getTag());
            }
            handleClickWithPendingIntent(entry.getOnClickIntent());
        } else if (entry instanceof NavigationMenuEntry) {
            handleClickByTag(context, ((NavigationMenuEntry) entry).getTag());
        }
    }

    private void handleClickWithPendingIntent(@NonNull PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // nothing we can do
        }
    }

    private void handleClickByTag(@NonNull Context context, @Nullable String tag) {
        // A null tag, the tag that is already active or a missing handler all result in no
        // navigation.
        if (tag != null && !tag.equals(activeTag) && navigationDelegate != null) {
            navigationDelegate.performNavigation(context, tag);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written to the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
