/*
 * View model behind a history list. It owns a nullable entry list, listens for changes to it, and
 * exposes mapped row models plus the last deleted entry as LiveData. Every update path posts the
 * current list into the private source LiveData, and items reruns the mapper on it. So filter
 * changes, list events and refreshes all end in the same remapping. Refreshes run on a background
 * executor.
 */
package de.talnolor.ui.history.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.OverlayPosition;
import de.talnolor.data.favorites.ChangeListener;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.StoredConnectionList;
import de.talnolor.data.history.viewmodel.HistoryViewModel;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HistoryListViewModel extends ViewModel {

    /**
     * The executor is static, so refreshes from every instance run one at a time on one shared
     * background thread.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * filter flags
     */
    int filter = 0; // all is default

    @Nullable
    EntryList history;

    /**
     * This listener is attached to whichever list is current and detached in setHistory before
     * that list is replaced.
     */
    private final HistoryChangeListener historyListener = new HistoryChangeListener(this);
    @NonNull
    private final MutableLiveData<EntryList> source = new MutableLiveData<>();
    @NonNull
    final MutableLiveData<HistoryEntry> deletedItem = new MutableLiveData<>();

    final boolean takeMeThereEnabled;
    final boolean takeMeThereScrolling;
    @StringRes
    final int emptyMessageRes;

    private final boolean clearable;
    boolean connectionsActive;

    @NonNull
    private final LiveData<List<HistoryViewModel>> items;

    HistoryListViewModel(@NonNull HistoryListViewModelBuilder builder) {
        // This runs before the remaining fields are assigned. It only touches history and source,
        // which field initialisers have already set up.
        setHistory(builder.history);
        clearable = builder.clearable;
        // Enabled only when the builder flag is set, the config puts the bar position UNDER, and
        // the config switches the feature on.
        takeMeThereEnabled = builder.takeMeThere
                && AppConfig2.getInstance3().getTakeMeThereBarPosition() == OverlayPosition.UNDER
                && AppConfig2.getInstance3().isTakeMeThereEnabled();
        takeMeThereScrolling = AppConfig2.getInstance3().getBoolean("TAKEMETHERE_SCROLLING", true);
        // A resource id of 0 means none was set on the builder, so the default no-favorites
        // message is used.
        emptyMessageRes = builder.emptyMessageRes == 0 ? R.string.haf_history_no_favorites : builder.emptyMessageRes;
        connectionsActive = AppConfig2.getInstance3().getBoolean("HISTORY_CONNECTION_FLAG_ACTIVE", false);

        // Transformations.map calls the mapper on the main thread when source gets a value and
        // items has an active observer.
        items = Transformations.map(
                source, new HistoryItemsMapper(this));
    }

    private void setHistory(@Nullable EntryList newHistory) {
        if (history != null) {
            // Detaching the old list stops its events from triggering updates on this view model.
            history.setListener((ChangeListener) null);
        }
        history = newHistory;
        if (history != null) {
            history.setListener(historyListener);
        }
        updateItems();
    }

    /**
     * Re-attaches the change listener to the current list without posting an update. Does nothing
     * when there is no list.
     */
    public void registerListener() {
        if (history != null) {
            history.setListener(historyListener);
        }
    }

    public void updateItems() {
        // postValue works from any thread, which RefreshHistoryTask relies on. A null history is
        // posted too and maps to the empty message.
        source.postValue(history);
    }

    public void refresh() {
        // Returns at once. The list refresh and the item update that follows happen on the shared
        // executor.
        executor.execute(new RefreshHistoryTask(this));
    }

    public boolean isClearable() {
        return clearable;
    }

    public boolean isTakeMeThereEnabled() {
        return takeMeThereEnabled;
    }

    public boolean isTakeMeThereScrolling() {
        return takeMeThereScrolling;
    }

    @NonNull
    public LiveData<List<HistoryViewModel>> getItems() {
        return items;
    }

    @NonNull
    public LiveData<HistoryEntry> getDeletedItem() {
        return deletedItem;
    }

    public void undoDelete() {
        // reinsert deleted history entry again to list

        HistoryEntry deleted = deletedItem.getValue();
        if (deleted != null && history != null) {
            // Re-adds the entry with its original timestamp, not the current time. Does nothing
            // when no deletion is pending or there is no list.
            history.addWithTimestamp(deleted, deleted.getTimestamp());
        }
    }

    @UiThread
    public void clearDeletedItem() {
        // setValue has to be called on the main thread. After this, undoDelete does nothing until
        // another deletion is posted.
        deletedItem.setValue(null);
    }

    public void clearHistory() {
        if (history != null) {
            // The work is left to the list's trimUnmarked; a null history is ignored.
            history.trimUnmarked();
        }
    }

    public void setFilter(int newFilter) {
        // An unchanged filter posts nothing, so no needless remapping happens.
        if (this.filter != newFilter) {
            this.filter = newFilter;
            // Inform the observer something has changed. As items is mapped live data
            // this will update the items
            source.postValue(history);
        }
    }

    public boolean hasConnections() {
        // Decided only by the runtime type of the current list; a null history returns false.
        return history instanceof FavoriteManager || history instanceof StoredConnectionList;
    }
}
