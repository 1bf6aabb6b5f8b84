/*
 * Immutable holder for one tariff row: name, description, price, and the ContentLink that says how
 * a ticket is obtained, plus optional ticket info and an extra link. The link's content type
 * drives both the ticket marker in the entry view and the dispatch in TariffClickListener.
 */
package de.talnolor.tariff;

import android.support.annotation.NonNull;

import de.talnolor.data.ContentLink;
import de.talnolor.data.ContentType;
import de.talnolor.data.Flag;

public class TariffEntry
{
    private final String name;
    private final String description;
    private final String price;
    private final ContentLink ticket;
    private final Flag ticketInfo;
    private final String link;

    public TariffEntry(String name, String description, String price)
    {
        // A new ContentLink stands in for the ticket, so hasTicket depends only on that link's
        // default type; ticket info and link stay null.
        this(name, description, price, new ContentLink());
    }

    public TariffEntry(String name, String description, String price, @NonNull ContentLink ticket)
    {
        this(name, description, price, ticket, null, null);
    }

    public TariffEntry(String name, String description, String price, @NonNull ContentLink ticket, Flag ticketInfo, String link)
    {
        this.name = name;
        this.description = description;
        this.price = price;
        this.ticket = ticket;
        this.ticketInfo = ticketInfo;
        this.link = link;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPrice()
    {
        return price;
    }

    /**
     * Derived on each call from the ticket link type rather than stored.
     */
    public boolean hasTicket()
    {
        return TariffLinkResolver.isTariffLinkType(ticket.getType());
    }

    public ContentLink getTicket()
    {
        return ticket;
    }

    /**
     * This getter and getTicketLink delegate to ticket, which is why every constructor requires a
     * non-null ContentLink.
     */
    public ContentType getType()
    {
        return ticket.getType();
    }

    public String getTicketLink()
    {
        return ticket.getTarget();
    }

    public Flag getTicketInfo()
    {
        return ticketInfo;
    }

    public String getLink()
    {
        // Holds the route text for web ticket entries built by TariffOverviewBuilder, and null
        // otherwise.
        return link;
    }
}
