package de.talnolor.tariff;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.ContentLink;
import de.talnolor.data.ContentType;
import de.talnolor.data.Flag;
import de.talnolor.data.RouteDataSource;
import de.talnolor.hci.client.HciConfig;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketSystemType;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;
import de.talnolor.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Turns route tariff data into a TariffResult. The result holds the non-empty groups plus flags
 * for the quick action, the missing-tariff note and the route-wide tariff link.
 */
public class TariffOverviewBuilder
{

    /**
     * Builds a TariffResult from a given RouteDataSource, extracting all relevant information.
     *
     * @param app                 the {@link AppHost} required for creating tariff links
     * @param routeData           the {@link RouteDataSource} to create the {@link TariffResult} from
     * @param onlyOverviewEntries whether only "overview" tariff entries should be included
     * @param routeText           the route text passed on to entries with a web ticket link
     * @return the {@link TariffResult}
     */
    public TariffResult buildTariffResult(@NonNull AppHost app, @Nullable RouteDataSource routeData, boolean onlyOverviewEntries, @Nullable String routeText)
    {
        List<TariffGroup> tariffGroups = new ArrayList<>();

        // Set as soon as any entry is marked ShowInOverview, even when other entries exist too.
        boolean hasOnlyOverviewTariffs = false;
        // Set by any entry not marked ShowInOverview, whether or not that entry is added.
        boolean hasTariffs = false;
        // stays true until the route data yields a tariff entry
        boolean noTariffAvailable = true;

        // iterate through the provided RouteData, extracting groups and entries for the TariffResult
        if (routeData != null && routeData.getCount() != 0)
        {
            for (int i = 0; i < routeData.getCount(); i++)
            {
                List<TariffEntry> entries = new ArrayList<>();

                int tid = routeData.getItemLength(i);
                Hashtable<String, String> groupAttrs = routeData.getAttributes(tid);
                for (int j = 0; j < routeData.getStartIndex(tid); j++)
                {
                    int idx = routeData.findIndex(tid, j);
                    for (int k = 0; k < routeData.getEndIndex(idx); k++)
                    {
                        int yid = routeData.getDuration(idx, k);
                        Hashtable attrs = routeData.getExtraAttributes(yid);
                        // Any value other than the exact string "false" counts as shown, e.g.
                        // "FALSE" or "". Such entries are added regardless of onlyOverviewEntries.
                        if (attrs.containsKey("ShowInOverview") && !attrs.get("ShowInOverview").equals("false"))
                        {
                            hasOnlyOverviewTariffs = true;
                            entries.add(buildEntry(app, routeData, yid, attrs, routeText));
                        }
                        else
                        {
                            hasTariffs = true;
                            if (!onlyOverviewEntries)
                            {
                                entries.add(buildEntry(app, routeData, yid, attrs, routeText));
                            }
                        }
                        // Cleared for every entry seen, including ones skipped because of
                        // onlyOverviewEntries. The missing-tariff note can therefore only appear
                        // when the data holds no entries at all.
                        noTariffAvailable = false;
                    }
                }

                String name = groupAttrs.get("SetName");
                String remark = groupAttrs.get("Remark");
                // Groups whose entries were all filtered out are not added.
                if (!entries.isEmpty())
                {
                    tariffGroups.add(new TariffGroup(name, remark, entries));
                }
            }
        }

        // tariff link for the whole route
        ContentLink requestTariffLink = null;
        if (routeData != null && routeData.getRoute() != null)
        {
            // Resolved without a RouteDataSource, unlike the per-entry links.
            requestTariffLink = TariffLinkResolver.resolveTariff(app, routeData.getRoute(), null);
        }

        // decide whether to display the tariff note when no tariffs are available
        boolean showTariffMissingNote = noTariffAvailable && AppConfig2.getInstance().getBoolean("DETAILS_TARIFF_NOTE_NO_TARIFF", false);

        boolean hasTicketingEntries;
        // with ticketing system 4 there are ticketing entries as soon as a tariffGroup is filled
        boolean groupBasedTicketing = AppConfig2.getInstance().getInt("TICKETING_SYSTEM", 0) == 4;
        // Under system 4 only included entries count. Otherwise any non-overview entry counts,
        // even one filtered out above.
        if (groupBasedTicketing)
        {
            hasTicketingEntries = !tariffGroups.isEmpty();
        }
        else
        {
            hasTicketingEntries = hasTariffs;
        }

        // show the quick action if there are ticketing entries and the feature is enabled in config
        boolean showQuickAction = hasTicketingEntries && AppConfig2.getInstance().getBoolean("DETAILS_TARIFF_QUICK_ACTION_SHOW", true);

        return new TariffResult(tariffGroups, hasOnlyOverviewTariffs, showQuickAction, hasTariffs, showTariffMissingNote, requestTariffLink);
    }

    /**
     * Builds a TariffEntry from the provided RouteDataSource correspondingly to the provided indexes using the provided AppHost.
     *
     * @param app      the {@link AppHost} to create the {@link TariffEntry}s ticket or ticketInfo with
     * @param rds      the {@link RouteDataSource} to extract the {@link TariffEntry} information from
     * @param idx      the index of the entry in the rds
     * @param attrs    the attributes of the entry
     * @param routeText a text representing the route
     * @return a new {@link TariffEntry} containing the extracted information
     */
    private TariffEntry buildEntry(@NonNull AppHost app, @NonNull RouteDataSource rds, int idx, @NonNull Hashtable attrs, String routeText)
    {
        // The description falls back from "desc" to "Tarifflevel" to "fareName" when the previous
        // value is missing or empty. For example, desc "" and Tarifflevel "2" give "2". With none
        // present it stays "".
        String name = rds.getName2(idx);
        String description = "";
        if (attrs.get("desc") != null)
        {
            description = attrs.get("desc").toString();
        }
        if (description.length() == 0 && attrs.get("Tarifflevel") != null)
        {
            description = attrs.get("Tarifflevel").toString();
        }
        if (description.length() == 0 && attrs.get("fareName") != null)
        {
            description = attrs.get("fareName").toString();
        }

        String price = PriceFormatter.formatPrice(app.getContext(), rds.getType(idx), rds.getCode(idx));
        // From HCI 1.21 on, the link comes from TariffLinkResolver and the ticket info is looked
        // up by the link target. "TicketLink" attributes and the EOS path below are not used.
        if (HciConfig.getHciVersion() >= 1.21)
        {
            ContentLink requestTariffLink = TariffLinkResolver.resolveTariff(app, rds.getRouteAt(idx), rds);
            String bytemarkTicket = null;
            // The route text becomes the entry's link only for web tariff links.
            if (requestTariffLink.getType().equals(ContentType.TARIFF_WITH_WEB))
            {
                bytemarkTicket = routeText;
            }
            Flag ticketInfo = rds.findEntry(requestTariffLink.getTarget());

            return new TariffEntry(name, description, price, requestTariffLink, ticketInfo, bytemarkTicket);
        }
        // Below 1.21, a non-empty TicketLink wins over EOS. EOS also needs ticket info. Otherwise
        // the entry gets an empty ContentLink.
        Flag ticketInfo = rds.getEntryAt(idx);
        if (attrs.containsKey("TicketLink") && attrs.get("TicketLink").toString().length() > 0)
        {
            return buildTicketEntry(app, attrs, ticketInfo, name, description, price, routeText);
        }
        if (ticketInfo != null && TicketingManager.isMode(TicketingMode.EOS))
        {
            return buildEosEntry(app, ticketInfo, name, description, price);
        }

        return new TariffEntry(name, description, price);
    }

    /**
     * Creates a {@link TariffEntry} from the passed {@link Hashtable} which contains information, allowing buying said ticket.
     * This is determined using the {@link TicketingMode}.
     *
     * @param app      the {@link AppHost} to create the {@link TariffEntry}s ticket or ticketInfo with
     * @param attrs    the attributes of the entry
     * @param ticketInfo the {@link Flag} to be/not be contained in the entry
     * @param name     the name displayed in the entry
     * @param label    the tariff label to display
     * @param price    the price to be displayed in the entry
     * @param routeText a text representing the route
     * @return {@link TariffEntry} with the given parameters
     */
    @NonNull
    private TariffEntry buildTicketEntry(@NonNull AppHost app, @NonNull Hashtable attrs, Flag ticketInfo, String name, String label, String price, String routeText)
    {
        // Stays empty when no branch below sets content, e.g. an unvalidated HanseCom link or an
        // unmatched ticket system.
        ContentLink ticket = new ContentLink();
        String bytemarkTicket = null;
        if (TicketingManager.isMode(TicketingMode.LIB))
        {
            TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, app.getFragmentStackManager());
            if (ticketProvider != null)
            {
                if (ticketProvider.getSystem().equals(TicketSystemType.HANSECOM_HANDY_TICKET))
                {
                    // HanseCom links are only kept if the provider accepts them for the current
                    // ticketing version.
                    if (ticketProvider.validate(attrs.get("TicketLink").toString(), TicketingManager.getVersion()))
                    {
                        ticket.setContent(ContentType.TARIFF_WITH_HANSE_COM_LIB, attrs.get("TicketLink").toString());
                    }
                }
                else if (ticketProvider.getSystem().equals(TicketSystemType.WEB))
                {
                    // The route text travels with web tickets and is passed to the provider
                    // together with the link on click.
                    bytemarkTicket = routeText;
                    ticket.setContent(ContentType.TARIFF_WITH_WEB, attrs.get("TicketLink").toString());
                }
                else if (ticketProvider.getSystem().equals(TicketSystemType.BYTEMARK))
                {
                    ticket.setContent(ContentType.TARIFF_WITH_BYTEMARK, attrs.get("TicketLink").toString());
                }
            }
        }
        else if (TicketingManager.isMode(TicketingMode.EOS))
        {
            TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class, app.getFragmentStackManager());
            // In EOS mode, a shop link is offered only when ticket info exists and its flag is not
            // set.
            if (ticketChecker != null && ticketInfo != null && !ticketInfo.isSet())
            {
                ticket.setContent(ContentType.TARIFF_WITH_EOS_MOBILE_SHOP, null);
            }
        }
        else
        {
            // Outside LIB and EOS modes, the ticket link is stored as an external URL.
            ticket.setContent(ContentType.URL_EXT, attrs.get("TicketLink").toString());
        }

        return new TariffEntry(name, label, price, ticket, ticketInfo, bytemarkTicket);
    }

    /**
     * Creates a {@link TariffEntry} that contains information allowing via a {@link TicketChecker} to validate the Ticket and return the ticket info.
     *
     * @param app      the {@link AppHost} to create the {@link TariffEntry}s ticket or ticketInfo with
     * @param ticketInfo the {@link Flag} to be/not be contained in the entry
     * @param name     the name displayed in the entry
     * @param label    the tariff label to display
     * @param price    the price to be displayed in the entry
     * @return {@link TariffEntry} with the given parameters
     */
    @NonNull
    private TariffEntry buildEosEntry(@NonNull AppHost app, Flag ticketInfo, String name, String label, String price)
    {
        ContentLink ticket = new ContentLink();
        TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class);
        // ticketInfo is non-null here, because buildEntry only calls this with ticket info
        // present. The shop link is set when the flag is not set or the checker reports it valid.
        if (ticketChecker != null && (!ticketInfo.isSet() || ticketChecker.isValid(app.getContext(), ticketInfo)))
        {
            ticket.setContent(ContentType.TARIFF_WITH_EOS_MOBILE_SHOP, null);
        }

        return new TariffEntry(name, label, price, ticket, ticketInfo, null);
    }
}
