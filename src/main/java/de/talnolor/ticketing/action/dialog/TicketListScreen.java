/*
 * Manages stored tickets and shows them. The full ticket text lives in a file-backed store named
 * Ticket, while a summary built from parsed fields lives under the same id in the TicketList
 * storage, whose keys list the tickets. addTicket writes both and deleteTicket removes both.
 * showTicket loads the text, fills in a configured server path and opens it in a page view above
 * the list. The screen itself lists the stored tickets through TicketListAdapter, with click and
 * long-click handlers.
 */
package de.talnolor.ticketing.action.dialog;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.android.cache.CacheException;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.cache.StorageManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.TalnolorApp;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.ticketing.action.FileBackedStore;
import de.talnolor.ticketing.action.ObjectStore;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.TextUtils2;

import java.io.IOException;

public final class TicketListScreen extends TalnolorFragment {
    TalnolorFragment returnScreen;
    ListView listView;

    public static Iterable<String> listTicketIds(final AppHost app) {
        return StorageManager.open("TicketList").keys();
    }

    public TicketListScreen(final AppHost app) {
        super(app);
    }
    /**
     * Only this constructor sets a return screen and action menu; the one-argument form leaves
     * returnScreen null.
     */
    public TicketListScreen(final AppHost app, TalnolorFragment parent) {
        super(app);
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));

        this.returnScreen = parent;
        setTitle(app.getContext().getResources().getString(R.string.haf_ticketlang_ticketlist));

        ObjectStore.clearCache();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.haf_fasttrack_ticket_list_screen, container, false);

        listView = (ListView) result.findViewById(R.id.fasttrack_ticket_list);

        // The list is wired only if the layout contains it, and the empty view shows when the
        // adapter has no entries.
        if(listView!=null) {
            listView.setEmptyView(result.findViewById(R.id.profile_list_empty));
            listView.setAdapter(new TicketListAdapter(this));
            listView.setOnItemLongClickListener(new ItemLongClickListener(this));
            listView.setOnItemClickListener(new ItemClickListener2(this));
        }

        return result;
    }

    /**
     * The text is stored before parsing. A parse failure or a missing slot 0 or 2 throws after the
     * text is stored.
     */
    public void addTicket(final String ticketId, final String xml) throws CacheException, IOException {
        FileBackedStore store = new FileBackedStore(talnolorContext, "Ticket");
        store.putText(ticketId, xml);
        final TicketSlots ticketSlots = new TicketSlots(this, ticketId);

        try {
            XmlStreamParser parser = new XmlStreamParser(new TicketDataListener(this, ticketSlots));
            parser.parseString(xml);
        } catch (Throwable e) {
            // Any failure from the parser, including errors, is rethrown as an unchecked exception
            // naming the ticket id.
            throw new RuntimeException("Ticket nicht lesbar, Ticketid:" + ticketId, e);
        }
        // Only slots 0 and 2 are checked before all seven slots are joined into the summary.
        if (ticketSlots.getSlot0() != null && ticketSlots.getSlot2() != null) {
            StorageManager.open("TicketList").put(ticketId, TextUtils2.join(ticketSlots.getSlots()));
        } else {
            throw new RuntimeException("Mainline und/oder sort fehlt, Ticketid:" + ticketId);
        }
    }
    public static void deleteTicket(final AppHost app, final String ticketId) {
        FileBackedStore tickets = new FileBackedStore(app, "Ticket");

        tickets.remove(ticketId);

        // Once the summary is removed, the ticket no longer appears among the keys returned by
        // listTicketIds.
        StorageManager.open("TicketList").remove(ticketId);
    }

    public void showTicket(final String ticketId) {
        String content;
        TalnolorFragment te;

        FileBackedStore tickets = new FileBackedStore(talnolorContext, "Ticket");
        content = tickets.getText(ticketId);

        if (content != null) {
            final String ticketServerPathPlaceholder = "%SRV_TIME_PATH%";
            String webServerTimePath = AppConfig2.getInstance3().getStringOrNull("TICKET_TIME_SERVER_PATH");
            // The placeholder stays in the text when the configuration has no
            // TICKET_TIME_SERVER_PATH value.
            if (webServerTimePath != null) {
                content = content.replace(ticketServerPathPlaceholder, webServerTimePath);
            }

            // The list is first placed above returnScreen, so the page view opened next has the
            // list beneath it.
            talnolorContext.getFragmentStackManager().replaceFragment(this, returnScreen, "ticket_dlg", 7);

            te = new TicketPageView(talnolorContext, content, this);

            talnolorContext.getFragmentStackManager().replaceFragment(te, this, "ticket_dlg", 7);
        } else {
            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder((TalnolorApp) talnolorContext.getFragmentStackManager());
            dlgBuilder.setMessage("Ticket mit id=" + ticketId + " existiert nicht")
                    .setTitle(getContext().getResources().getString(R.string.haf_error_caption))
                    .setNegativeButton(R.string.haf_back, new TicketListBackListener(this));

            dlgBuilder.show();
        }
    }
}
