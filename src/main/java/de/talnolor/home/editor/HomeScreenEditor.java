/*
 * A fragment that lets the user reorder home-screen modules and show or hide them in a
 * drag-enabled list, then decides on exit whether to save. onCreateView builds the list, adapter
 * and ItemTouchHelper once from the HomeModuleConfig and takes a snapshot of the visible modules.
 * EditorMenu calls finish with save true or false. finish compares the adapter state with the
 * config, then saves and returns, asks through a dialog, or simply returns. After a save,
 * trackModuleChanges sends tracking events that describe the kind of change.
 */
package de.talnolor.home.editor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.HomeModuleConfig;
import de.talnolor.home.HomeModuleEntry;
import de.talnolor.home.HomeModuleVisibility;
import de.talnolor.home.modules.HomeModuleDragCallback;
import de.talnolor.home.pager.HomeEditorAdapter;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.MessageDialog;

import java.util.List;

public class HomeScreenEditor extends TalnolorFragment
{

    private RecyclerView list;
    private HomeEditorAdapter adapter;
    private ItemTouchHelper touchHelper;
    private HomeModuleConfig homeConfig;
    private List<HomeModuleEntry> originalModules;

    /**
     * page is not stored here. It goes to EditorMenu, which hands it back to finish when an entry
     * is chosen.
     */
    public HomeScreenEditor(AppHost context, TalnolorFragment page, HomeModuleConfig config)
    {
        super(context);

        setActionListener(new EditorMenu(this, page));

        this.homeConfig = config;
        setTitle(context.getContext().getString(R.string.haf_title_home_screen_editor));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The list view is built only once per instance. On later calls it is first detached from
        // its old parent, because Android throws IllegalStateException when a view that already
        // has a parent is added to another container.
        if (list == null)
        {
            list = (RecyclerView) inflater.inflate(R.layout.haf_screen_home_editor, container, false);

            HomeModuleDragCallback callback = new HomeModuleDragCallback(getContext());
            touchHelper = new ItemTouchHelper(callback);
            adapter = new HomeEditorAdapter(getContext(), touchHelper, homeConfig.getVisibleModules(), homeConfig.getHiddenModules(), list);
            // The adapter takes the touch helper in its constructor, so the callback is created
            // first and given the adapter afterwards.
            callback.setAdapter(adapter);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            touchHelper.attachToRecyclerView(list);
            // Snapshot of the visible modules taken on first view creation only; trackModuleChanges() compares
            // against it for tracking.
            originalModules = homeConfig.getVisibleModules();
        }
        else if (list.getParent() != null)
        {
            ((ViewGroup) list.getParent()).removeView(list);
        }

        return list;
    }

    @Override
    public void applyPendingStyle()
    {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "homescreen-editor");
    }

    @Override
    public boolean isMapEnabled()
    {
        return true;
    }

    void finish(TalnolorFragment page, boolean save)
    {
        List<HomeModuleEntry> modules = adapter.getAllItems();
        List<HomeModuleVisibility> visibilities = adapter.getVisibilityStates();
        // Unchanged modules return straight to the page, with no dialog, no save and no tracking.
        if (homeConfig.modulesChanged(modules, visibilities))
        {
            if (save)
            {
                // trackModuleChanges runs after this save, so it reads whatever the config holds
                // once saveModules has run.
                homeConfig.saveModules(modules, visibilities, true);
                talnolorContext.getFragmentStackManager().pushFragmentAt(page, page, 9);
                trackModuleChanges();
            }
            else
            {
                SaveDialogCallback callback = new SaveDialogCallback(this, page);
                // Cancelling with unsaved changes only opens this dialog; SaveDialogCallback
                // handles the answer.
                MessageDialog dialog = new MessageDialog(getContext(), callback, getContext().getResources().getString(R.string.haf_question_save_or_discard), 0);
                dialog.show();
            }
        }
        else
        {
            talnolorContext.getFragmentStackManager().pushFragmentAt(page, page, 9);
        }
    }


    /**
     * Sends at most one kind of event. Example: original [A,B,C] and now [A,C]: the sizes differ,
     * so active becomes "A | C" and inactive lists the hidden names. Example: [A,B,C] becomes
     * [A,B,D]: D is newly visible and the sizes are equal, so no event is sent.
     */
    private void trackModuleChanges()
    {
        if (homeConfig.getVisibleModules() == null || originalModules == null)
        {
            //nothing to do here
        }
        else if (hasOrderChanged())
        {
            TrackingManager.trackEvent("homescreen-modules-reordered");
        }
        else if (homeConfig.getVisibleModules().size() != originalModules.size())
        {
            String active = "";
            for (HomeModuleEntry visible : homeConfig.getVisibleModules())
            {
                // The separator goes only before names after the first, because active is still
                // empty on the first pass.
                active += (active.length() != 0 ? " | " : "") + visible.getTrackingName();
            }
            String inactive = "";
            for (HomeModuleEntry hidden : homeConfig.getHiddenModules())
            {
                inactive += (inactive.length() != 0 ? " | " : "") + hidden.getTrackingName();
            }
            TrackingManager.trackEvent("homescreen-modules-activated", new TrackingParam("active", active));
            TrackingManager.trackEvent("homescreen-modules-deactivated", new TrackingParam("inactive", inactive));
        }
    }

    private boolean hasOrderChanged()
    {
        // The size check runs first. List.equals is order-sensitive, so [A,B] compared with [B,A]
        // gives true here and counts as a reorder.
        return homeConfig.getVisibleModules().size() == originalModules.size() && !hasNewlyVisibleModule() && !homeConfig.getVisibleModules().equals(originalModules);
    }

    // true if a currently visible module was not visible when the editor was opened
    private boolean hasNewlyVisibleModule()
    {
        // Membership uses contains, so it depends on HomeModuleEntry equality. An empty visible
        // list returns false.
        for (HomeModuleEntry module : homeConfig.getVisibleModules())
        {
            if (!originalModules.contains(module))
            {
                return true;
            }
        }
        return false;
    }

}
