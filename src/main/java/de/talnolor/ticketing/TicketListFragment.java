/*
 * Fragment that shows one ticket list, whose kind is set by listType, and connects the helper
 * classes in this package. applyPendingStyle calls updateList, which posts HideWaitTextTask and
 * UpdateListTask onto the cached views so that both run later on the UI thread. A tap reaches
 * selectTicket. A long press reaches confirmDelete, and a confirmed dialog then calls deleteTicket
 * through DeleteConfirmListener.
 */
package de.talnolor.ticketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.screens.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends TalnolorFragment {
    /**
     * UpdateListTask and the long-click listener treat 0 as the topseller list and 1 as the
     * favorites list.
     */
    int listType;
    ListView listView = null;
    TextView waitText = null;
    private View rootView = null;

    public TicketListFragment(AppHost context, int typ) {
        super(context);
        listType = typ;
        setActionListener(new TicketActionHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) { //Only create the view once, cache it and reuse it
            rootView = inflater.inflate(R.layout.haf_ticket_list, container, false);

            listView = rootView.findViewById(R.id.list_ticket_view);
            waitText = rootView.findViewById(R.id.text_ticket_wait);
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before it is returned again.
            if (rootView.getParent() != null) //Detach the cached view from its old parent
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        refresh2();
    }

    void confirmDelete(TicketDefinition item) {
        DeleteConfirmListener itemlist = new DeleteConfirmListener(this, item);
        MessageDialog mBox = new MessageDialog(getContext(), itemlist, getContext().getResources().getString(R.string.haf_ticket_delete),
                getContext().getResources().getString(R.string.haf_ticket_delete_confirm), 0);
        mBox.show();
    }

    private void updateList() {
        List tickets = getTickets();
        // Both posts need the views from onCreateView; before that runs, the fields are null and
        // updateList skips them.
        if (waitText != null && waitText.getVisibility() != View.GONE)
            waitText.post(new HideWaitTextTask(this));

        if (listView != null) {
            listView.post(new UpdateListTask(this, tickets));
        }
    }

    private void refresh2() {
        updateList();
    }

    private List<TicketDefinition> getTickets() {
        return new ArrayList<>();
    }

    // Selecting a ticket currently triggers no action.
    void selectTicket(TicketDefinition ticket) {
    }

    // Deleting a confirmed ticket currently triggers no action.
    void deleteTicket(TicketDefinition ticket) {
    }
}
