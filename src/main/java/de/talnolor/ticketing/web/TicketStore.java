/*
 * Process-wide ticket list, persisted as one JSON string under the key ticketData in an encoded
 * key-value storage. The list is read lazily on the first synchronized call and then kept in
 * memory. Each mutating method changes that list and writes the whole list back through Gson.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import de.talnolor.cache.EncodedStorage;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TicketStore
{
    private final KeyValueStore storage;
    private final Gson gson;
    private List<Ticket> tickets;

    /**
     * Full generic list type, so Gson reads the stored JSON back as Ticket objects rather than
     * untyped maps.
     */
    private static final Type listType = new TicketListTypeToken().getType();
    private static TicketStore instance;

    public static TicketStore getInstance()
    {
        if (instance == null) {
            instance = new TicketStore();
        }

        return instance;
    }

    private TicketStore()
    {
        this.storage = EncodedStorage.open("tickets");
        this.gson = new GsonBuilder().create();
    }

    private synchronized void loadTickets()
    {
        // Reads storage at most once; after that the in-memory list is what every method works on.
        if (tickets == null)
        {
            if (storage.containsKey("ticketData"))
            {
                tickets = gson.fromJson(storage.get("ticketData"), listType);
            }
            else
            {
                tickets = new ArrayList<>();
            }
        }
    }

    private synchronized void saveTickets()
    {
        if (tickets != null)
        {
            storage.putString2("ticketData", gson.toJson(tickets));
        }
    }

    @WorkerThread
    public synchronized List<Ticket> getTickets()
    {
        loadTickets();
        // Returns a copy, so callers can't add or remove store entries through it; the Ticket
        // objects themselves are shared.
        return new ArrayList<>(tickets);
    }

    @Nullable
    @WorkerThread
    public synchronized Ticket findTicket(@NonNull String id)
    {
        loadTickets();

        for (Ticket t : tickets)
        {
            if (id.equals(t.getId()))
            {
                return t;
            }
        }

        return null;
    }

    @WorkerThread
    public synchronized void removeTicket(@NonNull String id)
    {
        loadTickets();
        Iterator<Ticket> it = tickets.iterator();
        while (it.hasNext())
        {
            // Removes every entry with that id, not only the first, and saves even when nothing
            // matched.
            if (id.equals(it.next().getId()))
            {
                it.remove();
            }
        }

        saveTickets();
    }

    @WorkerThread
    public synchronized void updateTicket(@NonNull Ticket t)
    {
        loadTickets();
        // Replaces the first entry with the same id and saves. A ticket whose id is not stored is
        // ignored, not added.
        for (int i = 0; i < tickets.size(); i++)
        {
            if (t.getId().equals(tickets.get(i).getId()))
            {
                tickets.set(i, t);
                saveTickets();
                return;
            }
        }
    }

    @WorkerThread
    public synchronized void addTicket(@NonNull Ticket t)
    {
        loadTickets();
        // findTicket takes the lock this thread already holds, which works because Java monitors
        // are reentrant.
        if (findTicket(t.getId()) != null) throw new IllegalArgumentException("Duplicate id " + t.getId());

        tickets.add(t);
        saveTickets();
    }
}
