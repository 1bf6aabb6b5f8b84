/*
 * Shows the history list screen. It owns the view model and adapter, observes the view model's
 * items and deleted item, and wires up the tap and take-me-there listeners. Instances come only
 * from create, which sets the view model and action menu before any lifecycle method needs them.
 * onCreateView builds the list, onStart reloads items, and while the list has connections a
 * main-thread handler refreshes the view model every 10 seconds until onDestroyView.
 */
package de.talnolor.ui.history.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;
import de.talnolor.ui.history.adapter.HistoryListAdapter;
import de.talnolor.ui.history.viewmodel.HistoryListViewModel;
import de.talnolor.ui.screens.MessageDialog;
import de.talnolor.ui.takemethere.view.EditItemClickListener;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.ui.takemethere.viewmodel.ItemDetailsOpener;

public class HistoryFragment extends TalnolorFragment {
    @Nullable
    private TakeMeThereView takeMeThereView;
    @Nullable
    private ItemSelectionListener selectionListener;
    @Nullable
    private EditItemClickListener editListener;
    HistoryListViewModel viewModel;
    HistoryListAdapter adapter;
    /**
     * A main-looper handler shared with RefreshRunnable, which reposts itself through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private HistoryItemClickListener itemClickListener;
    /**
     * A single instance, so that onDestroyView removes exactly the runnable that was posted.
     */
    private RefreshRunnable refreshRunnable = new RefreshRunnable(this);


    private HistoryFragment(AppHost appHost) {
        super(appHost);
    }

    /**
     * Called from the delete menu entry. HistoryExitHandler clears the history only on a positive
     * answer.
     */
    final void confirmClear() {
        HistoryExitHandler handler = new HistoryExitHandler(this);
        MessageDialog dialog = new MessageDialog(getContext(), handler, getContext().getResources().getString(R.string.haf_delete_history_confirm), 0);
        dialog.show();
    }

    /**
     * The only way to build the fragment, since the constructor is private. The view model is set
     * here before onCreateView and onStart dereference it.
     */
    public static HistoryFragment create(AppHost appHost, HistoryListViewModel viewModel) {
        HistoryFragment fragment = new HistoryFragment(appHost);
        fragment.setViewModel(viewModel);
        return fragment;
    }
    
    private void setViewModel(HistoryListViewModel viewModel) {
        this.viewModel = viewModel;
        // Whether the delete entry appears is decided once, here, from isClearable.
        setActionListener(new HistoryActionMenu(this, viewModel.isClearable()));
    }

    @Override
    public void onStart() {
        super.onStart();
        
        viewModel.registerListener();
        viewModel.updateItems();
        // onStart relies on onCreateView having created the adapter, and it forces a full rebind
        // on every start.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_history_list, container, false);
        // The fixed bar is inflated only when take-me-there is enabled and not scrolling.
        // Otherwise takeMeThereView stays null, and the later null checks skip it.
        if (viewModel.isTakeMeThereEnabled() && !viewModel.isTakeMeThereScrolling()) {
            ViewStub vs = rootView.findViewById(R.id.viewstub_history_list_tmt_nonscrolling);
            vs.inflate();
            vs = rootView.findViewById(R.id.viewstub_history_list_tmtdiv_nonscrolling);
            vs.inflate();
            takeMeThereView = rootView.findViewById(R.id.list_take_me_there);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.history_recycler_view);
        // The layout manager is set before setAdapter, so the adapter finds a LinearLayoutManager
        // in onAttachedToRecyclerView and can keep its scroll anchor.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryListAdapter();
        recyclerView.setAdapter(adapter);

        viewModel.updateItems();

        // Observation starts after the adapter exists, because HistoryListObserver writes into it.
        observeViewModel();
        setupTakeMeThere();

        // The refresh is scheduled only when there are connections at view creation. After that,
        // the runnable reposts itself every 10000 ms until onDestroyView removes it.
        if (viewModel.hasConnections()) {
            handler.postDelayed(refreshRunnable, 10000L);
        }

        return rootView;
    }
    
    private void observeViewModel() {
        viewModel.getDeletedItem().observe(this, new DeletedItemObserver(this));
        viewModel.getItems().observe(this, new HistoryListObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        teardownTakeMeThere();
        // Removes the pending refresh so the runnable stops rescheduling itself once the view is
        // gone.
        handler.removeCallbacks(refreshRunnable);
    }

    private void setupTakeMeThere() {
        // A new edit listener is created for each view. The selection and item click listeners
        // come from the setters and may be null.
        editListener = new ItemDetailsOpener(talnolorContext);
        // Set before the list is laid out, so a take-me-there row created by the adapter copies
        // these listeners.
        adapter.setItemClickListener(itemClickListener);
        adapter.setSelectionListener(selectionListener);
        adapter.setEditListener(editListener);

        if (takeMeThereView != null) {
            takeMeThereView.setListener(selectionListener,
                    editListener,
                    "tripplanner");
        }
    }

    private void teardownTakeMeThere() {
        // Drops every listener reference held by the adapter and the fixed bar when the view is
        // destroyed.
        editListener = null;
        if (adapter != null) {
            adapter.setItemClickListener(null);
            adapter.setSelectionListener(null);
            adapter.setEditListener(null);
        }
        if (takeMeThereView != null) {
            takeMeThereView.setListener(null, null, "tripplanner");
        }
    }

    final void refreshTakeMeThere() {
        if (takeMeThereView != null) {
            takeMeThereView.refreshItems();
        }
    }

    @UiThread
    public void setFilter(int filter) {
        viewModel.setFilter(filter);
    }

    /**
     * Only stored here; it takes effect at the next setupTakeMeThere, which runs in onCreateView.
     */
    public void setSelectionListener(@Nullable ItemSelectionListener l) {
        this.selectionListener = l;
    }

    /**
     * Also pushed to an existing adapter, because the holders read it at click time.
     */
    public void setItemClickListener(@Nullable HistoryItemClickListener l) {
        this.itemClickListener = l;
        if (adapter != null) {
            adapter.setItemClickListener(l);
        }
    }

}
