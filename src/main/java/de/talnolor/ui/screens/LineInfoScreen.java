/*
 * Shows status messages for one line. The constructor sets the action menu, the title and an
 * adapter with no data. onCreateView fills the header with the line, attaches that adapter and
 * starts a LineInfoLoader thread, which replaces the adapter once details arrive. The loader calls
 * setLoading to toggle the loading view, and the change is posted to the main thread.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.impl.HimMessageCopy;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.EmptyAdapterView;

public class LineInfoScreen extends TalnolorFragment {
    CustomListView messageList;
    EmptyAdapterView loadingView;
    /**
     * Read by the loader from its background thread.
     */
    HimMessageCopy line;
    private DetailListAdapter<JourneyCollection> adapter;

    public LineInfoScreen(AppHost appHost, TalnolorFragment parentScreen, HimMessageCopy message) {
        super(appHost);
        setActionListener(new LineInfoActionMenu(this, appHost, this, parentScreen));
        setTitle(getContext().getString(R.string.haf_lineinfo_title_prefix));
        line = message;
        // Placeholder with no data, shown until the loader posts a filled adapter.
        adapter = new DetailListAdapter<>(getContext(),
                MessageMapping.getInstance(getContext()).getContainer("LineInfo"), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.haf_screen_line_info, container, false);

        LineStatusLineView view = (LineStatusLineView) root.findViewById(R.id.line_status_head);

        // The header view is optional in the layout.
        if (view != null) {
            view.setProduct(line);
            view.setNextIconVisibility(View.GONE);
        }

        // This field and loadingView are assigned before the loader thread starts, because the
        // loader and the loading updater read them.
        messageList = (CustomListView) root.findViewById(R.id.line_status_message_list);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new ItemClickListener(getContext()));

        loadingView = (EmptyAdapterView) root.findViewById(R.id.line_status_loading_view);

        (new Thread(new LineInfoLoader(this))).start();

        return root;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        TrackingManager.trackScreen(getActivity(), "lineinfo");
    }

    void setLoading(boolean loading) {
        // May be called from the loader's background thread, so the view changes are posted rather
        // than applied here.
        this.postOnMainThread(new LineInfoLoadingUpdater(this, loading));
    }
}
