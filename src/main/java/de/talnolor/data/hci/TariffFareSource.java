package de.talnolor.data.hci;

import de.talnolor.data.JourneyDetails;
import de.talnolor.data.Flag;
import de.talnolor.data.RouteDataSource;
import de.talnolor.hci.model.HCIBookingResult;
import de.talnolor.hci.model.HCIExternalContent;
import de.talnolor.hci.model.HCITariffFare;
import de.talnolor.hci.model.HCITariffFareSet;
import de.talnolor.hci.model.HCITariffRef;
import de.talnolor.hci.model.HCITariffRefType;
import de.talnolor.hci.model.HCITariffResult;
import de.talnolor.hci.model.HCITariffTicket;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the fare sets of a tariff result. A ticket index packs three positions as (fareSetX * 1000
 * + fareX) * 1000 + ticketX. For example, set 2, fare 5, ticket 3 gives 2005003. Sets, fares and
 * tickets must each stay below 1000, or neighbouring positions collide.
 */
public class TariffFareSource extends RouteDataSource {

    private HCITariffResult tariffResult;
    private HCIBookingResult bookingResult;
    private String requestId;

    /**
     * Maps fare set index to fare index to the ticket indices marked for the overview. A fare
     * without tickets is marked with ticket index 0, which stands for the fare itself.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, List<Integer>>> ticketIndex;

    /**
     * Create a new source for the fare sets of the given tariff result.
     * The referenced fares and tickets are marked for the overview.
     */
    public TariffFareSource(HCITariffResult hciTariffResult, List<HCITariffRef> bindingInformation, String requestId) {

        super();
        tariffResult = hciTariffResult;
        bookingResult = tariffResult.getBkgData();
        this.requestId = requestId;

        ticketIndex = new LinkedHashMap<>();

        // Without binding information nothing is marked, so no entry gets ShowInOverview.
        if (bindingInformation == null) {
            return;
        }

        for (HCITariffRef element : bindingInformation) {
            // FS marks every ticket of every fare in the referenced set.
            if (element.getType() == HCITariffRefType.FS) {
                List<HCITariffFare> fl = tariffResult.getFareSetL().get(element.getFareSetX())
                        .getFareL();
                for (int i = 0; i < fl.size(); i++) {
                    HCITariffFare f = fl.get(i);

                    // A fare with a null or empty ticket list still gets index 0, so it can appear
                    // as its own ticket.
                    if ((f.getTicketL() == null) || f.getTicketL().isEmpty()) {
                        addTicketIndex(element.getFareSetX(), i, 0);

                    } else {
                        for (int j = 0; j < f.getTicketL().size(); j++) {
                            addTicketIndex(element.getFareSetX(), i, j);

                        }
                    }
                }
            } else if (element.getType() == HCITariffRefType.F) {
                HCITariffFare f = HciMessageConverter
                        .getNonNull(tariffResult.getFareSetL().get(element.getFareSetX())
                                .getFareL(), element.getFareX());

                if ((f.getTicketL() == null) || f.getTicketL().isEmpty()) {
                    addTicketIndex(element.getFareSetX(), element.getFareX(), 0);
                } else {
                    for (int j = 0; j < f.getTicketL().size(); j++) {
                        addTicketIndex(element.getFareSetX(), element.getFareX(), j);
                    }
                }
            } else if (element.getType() == HCITariffRefType.T) {
                addTicketIndex(element.getFareSetX(), element.getFareX(), element.getTicketX());
            }
        }

    }

    /**
     * Adds a ticket index for the given fareSetX and fareX to the valid ticket indices.
     */
    private void addTicketIndex(int fareSetX, Integer fareX, Integer ticketX) {
        // Missing inner maps and lists are created here. The put calls at the end store them, so
        // the first add for a set or fare is not lost.
        LinkedHashMap<Integer, List<Integer>> fareIndicesMap = ticketIndex.get(fareSetX);
        if (fareIndicesMap == null) {
            fareIndicesMap = new LinkedHashMap<>();
        }

        List<Integer> indices = fareIndicesMap.get(fareX);
        if (indices == null) {
            indices = new LinkedList<>();
        }

        // References can overlap, such as an FS and a T for the same ticket, so duplicates are
        // skipped.
        if (!indices.contains(ticketX)) {
            indices.add(ticketX);
        }

        fareIndicesMap.put(fareX, indices);
        ticketIndex.put(fareSetX, fareIndicesMap);
    }

    /**
     * Returns, if the ticket referenced by the given indices is valid or not
     */
    private boolean hasTicketIndex(int fareSetX, int fareX, int ticketX) {
        LinkedHashMap<Integer, List<Integer>> fareIndicesMap = ticketIndex.get(fareSetX);
        if (fareIndicesMap == null) {
            return false;
        }

        List<Integer> indices = fareIndicesMap.get(fareX);
        return (indices != null) && indices.contains(ticketX);
    }

    /**
     * return the amount of fare sets
     */
    @Override
    public int getCount() {
        return tariffResult.getFareSetL().size();
    }

    /**
     * return a hashtable of information of the fare set (name, remark, section references)
     *
     * @param idx
     *            index of desired fare set
     * @return a hashtable of information
     */
    @Override
    public Hashtable<String, String> getAttributes(int idx) {
        Hashtable<String, String> attributes = new Hashtable<>();
        HCITariffFareSet s = tariffResult.getFareSetL().get(idx);

        if ((s.getName() != null) && !s.getName().equals("")) {
            attributes.put("SetName", s.getName());
        }

        if ((s.getDesc() != null) && !s.getDesc().equals("")) {
            attributes.put("Remark", s.getDesc());
        }
        // If fSecRefX is set, tSecRefX must be set too, otherwise IllegalArgumentException is
        // thrown.
        if (s.getFSecRefX() != null) {
            attributes.put("fSecRefX", String.valueOf(s.getFSecRefX()));
            attributes.put("tSecRefX", String.valueOf(s.getTSecRefX()));

            if (s.getTSecRefX() == null) {
                throw new IllegalArgumentException(
                        "Variable tSecRefX ist " + s.getTSecRefX() + ". Wenn fSecRefX gesetzt ist, muss auch tSecRefX gesetzt sein!");
            }
        }

        return attributes;
    }

    /**
     * return the amount of fares in the fare set at idx
     *
     * @param idx
     *            index of desired fare set
     * @return the amount of fares
     */
    @Override
    public int getStartIndex(int idx) {
        return tariffResult.getFareSetL().get(idx).getFareL().size();

    }

    /**
     * fareX is encoded as fareSetX * 1000 + index of the fare in the set
     */
    private boolean hasNoTickets(int fareX) {
        List<HCITariffTicket> t = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000).getTicketL();

        return (t == null) || (t.size() == 0);
    }

    /**
     * return the amount of tickets of the fare at idx, 1 if the fare has no tickets
     *
     * @param idx
     *            the encoded index of the desired fare
     * @return the amount of tickets
     */
    @Override
    public int getEndIndex(int idx) {
        List<HCITariffTicket> t = tariffResult.getFareSetL().get(idx / 1000).getFareL().get(idx % 1000).getTicketL();

        // A fare without tickets counts as one ticket, index 0, standing for the fare itself.
        return (hasNoTickets(idx) ? 1 : t.size());
    }

    /**
     * return the information of the ticket (or the fare used as ticket) at idx
     *
     * @param idx
     *            encoded index of desired ticket
     * @return a hashtable of information
     */
    @Override
    public Hashtable<String, String> getExtraAttributes(int idx) {
        /*
         * Belegte Elemente: Tarifflevel, ShowInOverview, TicketLink, useFareAsTicket,
         * name, desc, cur, prc, fareName (Ticket) sowie Preisangaben und Texte (Fare)
         */

        int fareX = idx / 1000;

        // idx / 1000 is the encoded fare index and idx % 1000 is the ticket index. For example,
        // 2005003 gives fare 2005 and ticket 3.
        Hashtable<String, String> attributes = new Hashtable<>();
        List<HCITariffFareSet> tariffFareSets = tariffResult.getFareSetL();
        int fareSetX = fareX / 1000;
        List<HCITariffFare> tariffFares = tariffFareSets.get(fareSetX).getFareL();
        fareX = fareX % 1000;
        HCITariffFare tariffFare = tariffFares.get(fareX);
        HCITariffTicket tariffTicket = null;
        if ((tariffFare.getTicketL() != null) && !tariffFare.getTicketL().isEmpty()) {
            tariffTicket = tariffFare.getTicketL().get(idx % 1000);
        }

        // Without tickets, the fare's own fields fill the ticket attributes. Otherwise the
        // ticket's fields are used.
        if (hasNoTickets(idx / 1000) && (tariffFare.getDesc() != null)) {
            attributes.put("Tarifflevel", tariffFare.getDesc());
        } else if (!hasNoTickets(idx / 1000) && (tariffTicket != null) && (tariffTicket.getDesc() != null)) {
            attributes.put("Tarifflevel", tariffTicket.getDesc());
        }

        // A fare without tickets was marked with ticket index 0, so it is looked up under 0
        // regardless of idx % 1000.
        if (hasNoTickets(idx / 1000) && hasTicketIndex(fareSetX, fareX, 0)) {
            attributes.put("ShowInOverview", "true");
        } else if (!hasNoTickets(idx / 1000) && hasTicketIndex(fareSetX, fareX, idx % 1000)) {
            attributes.put("ShowInOverview", "true");
        }

        // The shop context is exposed as a link only when no booking item can be built from it.
        if (getEntryAt(idx) == null) {
            if (hasNoTickets(idx / 1000) && (tariffFare.getShpCtx() != null)) {
                attributes.put("TicketLink", tariffFare.getShpCtx());
            } else if (!hasNoTickets(idx / 1000) && (tariffTicket != null) && (tariffTicket.getShpCtx() != null)) {
                attributes.put("TicketLink", tariffTicket.getShpCtx());
            }
        }

        // Ticket-specific keys are set only for real tickets. Fares used as tickets get
        // useFareAsTicket and the fare flags below instead.
        if (hasNoTickets(idx / 1000)) {
            attributes.put("useFareAsTicket", "true");
        } else if (tariffTicket != null) {

            if (tariffTicket.getName() != null) {
                attributes.put("name", tariffTicket.getName());
            }

            if (tariffTicket.getDesc() != null) {
                attributes.put("desc", tariffTicket.getDesc());
            }

            if (tariffTicket.getCur() != null) {
                attributes.put("cur", tariffTicket.getCur());
            }

            // prc is always written for a ticket, unlike the optional text fields.
            attributes.put("prc", String.valueOf(tariffTicket.getPrc()));

            if (tariffFare.getName() != null) {
                attributes.put("fareName", tariffFare.getName());
            }
        }

        if (hasNoTickets(idx / 1000)) {
            if (tariffFare.getIsFromPrice() != null) {
                // Boolean flags are encoded as "1" or "0" and left out when unset.
                attributes.put("fromPrice", tariffFare.getIsFromPrice() ? "1" : "0");
            }

            if (tariffFare.getIsPartPrice() != null) {
                attributes.put("partPrice", tariffFare.getIsPartPrice() ? "1" : "0");
            }

            if (tariffFare.getHasCity() != null) {
                attributes.put("hasCity", tariffFare.getHasCity() ? "1" : "0");
            }

            if (tariffFare.getIsBookable() != null) {
                attributes.put("bookable", tariffFare.getIsBookable() ? "1" : "0");
            }

            if (tariffFare.getIsUpsell() != null) {
                attributes.put("upsell", tariffFare.getIsUpsell() ? "1" : "0");
            }

            if (tariffFare.getBookStatus() != null) {
                attributes.put("bookstate", tariffFare.getBookStatus());
            }

            if (tariffFare.getVerbundName() != null) {
                attributes.put("verbund", tariffFare.getVerbundName());
            }
            if (tariffFare.getTargetCtx() != null) {
                attributes.put("targetCtx", tariffFare.getTargetCtx());
            }

            if (tariffFare.getAddHint() != null) {
                attributes.put("addHint", tariffFare.getAddHint());
            }
            if (tariffFare.getButtonText() != null) {
                attributes.put("buttonText", tariffFare.getButtonText());
            }
            if (tariffFare.getDesc() != null) {
                attributes.put("desc", tariffFare.getDesc());
            }
            if (tariffFare.getDescOverv() != null) {
                attributes.put("descOverv", tariffFare.getDescOverv());
            }
        }
        return attributes;
    }

    /**
     * return the name of the ticket (or the fare) at idx
     *
     * @param idx
     *            encoded index of desired ticket
     * @return the name
     */
    @Override
    public String getName2(int idx) {
        // Splits into the encoded fare index and the ticket index, as in getExtraAttributes.
        int fareX = idx / 1000;
        idx = idx % 1000;
        HCITariffFare f = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000);

        if (!hasNoTickets(fareX)) {
            return f.getTicketL().get(idx % 1000).getName();
        }
        return f.getName();
    }

    /**
     * return the price of the ticket (or the fare) at idx
     *
     * @param idx
     *            encoded index of desired ticket
     * @return the price
     */
    @Override
    public int getType(int idx) {
        // Returns the price, despite the name. It comes from the ticket, or from the fare when it
        // has no tickets.
        int fareX = idx / 1000;
        idx = idx % 1000;
        HCITariffFare f = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000);
        if (!hasNoTickets(fareX)) {
            return f.getTicketL().get(idx % 1000).getPrc();
        }
        return f.getPrc();
    }

    /**
     * return the currency of the ticket (or the fare) at idx
     *
     * @param idx
     *            encoded index of desired ticket
     * @return the currency
     */
    @Override
    public String getCode(int idx) {

        // Returns the currency, despite the name. It comes from the ticket, or from the fare when
        // it has no tickets.
        int fareX = idx / 1000;
        idx = idx % 1000;
        HCITariffFare f = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000);
        if (!hasNoTickets(fareX)) {
            return f.getTicketL().get(idx % 1000).getCur();
        }
        return f.getCur();
    }

    /**
     * return the 'Fahrschein'
     *
     * @param idx
     *            index of desered Fahrschein
     * @return 'Fahrscheine' as a Flag object, null if there is no booking data
     */
    @Override
    public Flag getEntryAt(int idx) {
        // A booking item needs booking data from the tariff result.
        if (bookingResult == null) {
            return null;
        }

        try {
            int fareX = idx / 1000;
            HCITariffFare f = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000);
            String shp = f.getShpCtx();
            if (!hasNoTickets(fareX)) {
                shp = f.getTicketL().get(idx % 1000).getShpCtx();
            }

            // No shop context means no booking item.
            if (shp == null) {
                return null;
            }
            // Any failure while resolving the index or building the item yields null, as if no
            // item existed.
            return new BookingTariffItem(bookingResult, shp, requestId);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * return the external content of the ticket (or the fare) at idx
     *
     * @param idx
     *            encoded index of desired ticket
     * @return the external content, null if there is none
     */
    @Override
    public JourneyDetails getRouteAt(int idx) {
        int fareX = idx / 1000;

        HCITariffFare f = tariffResult.getFareSetL().get(fareX / 1000).getFareL().get(fareX % 1000);
        HCIExternalContent ext = f.getExtCont();

        // A ticket's external content replaces the fare's. Content is returned only if its body is
        // non-null.
        if (!hasNoTickets(fareX)) {
            ext = f.getTicketL().get(idx % 1000).getExtCont();
        }

        if ((ext != null) && (ext.getContent() != null)) {
            return new ExternalContent(ext);
        }

        return null;
    }

    /**
     * return the given index unchanged
     */
    @Override
    public int getItemLength(int idx) {
        return idx;
    }

    /**
     * not supported by this source
     *
     * @param search
     *            search string
     * @return always null
     */
    @Override
    public Flag findEntry(String search) {
        return null;
    }

    /**
     * return the combined index day * 1000 + time
     */
    @Override
    public int findIndex(int day, int time) {
        // Packs two positions into one index with factor 1000, the same scheme as the ticket
        // indices.
        return day * 1000 + time;
    }

    /**
     * return the combined index idx * 1000 + dur
     */
    @Override
    public int getDuration(int idx, int dur) {
        // With a fare index and a ticket position, this builds the ticket index used by the
        // getters. For example, 2005 and 3 give 2005003.
        return idx * 1000 + dur;
    }
}
