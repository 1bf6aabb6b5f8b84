/*
 * Presents one connection of the binary timetable buffer through the Connection2 interface,
 * reading each value on demand through a shared BinaryDataReader. The constructor fixes the
 * connection number and finds the connection's realtime record relative to the reader's base
 * offset. It then loads the message list and builds one leg object per leg, in leg order. Schedule
 * values come from the connection's 12-byte record at 0x4a + 12 × index, realtime values from the
 * realtime record, and text values from the attribute tables. setStopIndex pins a chosen day onto
 * the connection and its PlnJourney legs, and the cached NORMAL checksum drives equals and
 * hashCode.
 */
package de.talnolor.data.binary;

import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;
import de.talnolor.data.Journey;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.JourneySection;
import de.talnolor.data.SotInfo;
import de.talnolor.data.Leg;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.impl.BitfieldPeriod;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import de.talnolor.data.TalnolorDataTypes;

public class BinaryConnection implements Connection2 {

    private BinaryDataReader reader;

    /**
     * Connection number; multiplied by 12 to locate the connection record and passed to every
     * reader lookup.
     */
    private int index;

    /**
     * Starts as the reader's base offset and becomes the realtime record address, or 0 when the
     * connection has none.
     */
    private int offset;

    /**
     * Filled once in the constructor; size2 and get2 index into it.
     */
    private List<Journey> sections;

    /**
     * One element per leg, in leg order, so getSection(i) returns leg i.
     */
    private Vector<JourneySection> legs;
    /**
     * Day number pinned by setStopIndex; -1 means none is pinned, and getStart then searches the
     * validity bits instead.
     */
    private int selectedStop = -1;

    /**
     * When non-null, getRouteData returns it instead of building a BinaryRouteData.
     */
    private RouteDataSource transferInfo;

    /**
     * Lazily cached results of getChecksum and getRemarks; null means not yet computed or the
     * computation returned null.
     */
    private String normalChecksum = null;
    private String anydayChecksum = null;


    public BinaryConnection(BinaryDataReader r, int conn) {

        reader = r;
        index = conn;

        offset = reader.getBaseOffset();

        // A base offset of 0 means the buffer has no realtime block, so offset stays 0.
        if (offset > 0) {
            // The per-connection shorts follow the first getStopCount() bytes of the block, two
            // bytes per connection. With stop count 4 and conn 3 the short sits at base + 10, and
            // a value of 200 there moves offset to base + 200.
            int endIndex = reader.getStopCount() + conn * 2;
            int eoi = reader.readShort(offset + endIndex);
            if (eoi != 0) {
                offset += eoi;
            } else {
                // A zero entry means this connection has no realtime record.
                offset = 0;
            }
        }

        sections = HimMessageReader.readMessages(reader, conn, -1);

        legs = new Vector<JourneySection>();
        for (int i = 0; i < getLegCount(); i++) {
            // The short at tag 8 of the leg's 20-byte entry selects the leg class: 2 builds a
            // PlnJourney and any other value a PlnLeg. Both receive offset so they read the same
            // realtime record.
            if (reader.getIndexedShort(conn, i, 8) == 2) {
                legs.add(new PlnJourney(reader, conn, i,
                        offset));
            } else {
                legs.add(new PlnLeg(reader, conn, i,
                        offset));
            }
        }

    }

    @Override
    public Leg getDeparture() {
        // Departure comes from leg 0 and arrival from the last leg; with a single leg both read
        // the same leg.
        return LegFactory.createDeparture(reader, index, 0, offset);
    }

    @Override
    public Leg getArrival() {
        return LegFactory.createArrival(reader, index,
                getLegCount() - 1, offset);
    }

    /**
     * Without a pinned day, returns the first day of the reader's period whose validity bit is set
     * for this connection, or null if none is. Example: start day 100 and end day 106 give 7 days;
     * with bits 0 and 1 clear and bit 2 set, the result is day 102.
     */
    @Override
    public TalnolorDateTime getStart() {
        if (selectedStop == -1) {
            int startDay = reader.getStartDay();
            int numDays = reader.getEndDay() - startDay + 1;
            int i;
            for (i = 0; i < numDays; i++) {
                if (reader.isBitSet(index, i)) {
                    break;
                }
            }
            return i >= numDays ? null : TalnolorDateTime.fromDayNumber(startDay + i);
        }

        // A pinned day is returned as is, without checking its validity bit.
        return TalnolorDateTime.fromDayNumber(selectedStop);
    }

    /**
     * The connection record holds shorts at +6 (leg count), +8 (changes) and +10 (duration). For
     * index 2 the record starts at 98, so the change count is read at 106.
     */
    @Override
    public int getNumberOfChanges() {
        return reader.readShort(index * 12 + 0x4a + 8);
    }

    @Override
    public int getDuration() {
        return reader.readShort(index * 12 + 0x4a + 10);
    }

    @Override
    public int getLegCount() {
        return reader.readShort(index * 12 + 0x4a + 6);
    }

    @Override
    public JourneySection getSection(int index) {
        // The parameter shadows the field: it is a leg position, not the connection number, and an
        // out-of-range position throws from Vector.get.
        return legs.get(index);
    }

    /**
     * Each bound of the period comes from the FPBegin or FPEnd header attribute. It falls back to
     * the reader's start or end day when that attribute is absent or the header has no attributes.
     */
    @Override
    public TimedEntity getTimeKey() {
        Hashtable<String, String> attribs = reader.getAttributes();

        TalnolorDateTime a = null;
        TalnolorDateTime b = null;

        if (attribs != null) {
            if (attribs.containsKey("FPBegin")) {
                a = TalnolorDateTime.parseIso(attribs.get("FPBegin"));
            }

            if (attribs.containsKey("FPEnd")) {
                b = TalnolorDateTime.parseIso(attribs.get("FPEnd"));
            }
        }

        if (a == null) {
            a = TalnolorDateTime.fromDayNumber(reader.getStartDay());
        }

        if (b == null) {
            b = TalnolorDateTime.fromDayNumber(reader.getEndDay());
        }

        // The connection record's first short is this connection's offset into the bitfield table
        // at int 32; the first short of that entry is a string-table offset for the period name.
        int offs = reader.readShort(index * 12 + 0x4a + 0);
        String name = reader.getString(reader.readShort(
                reader.readInt(32) + offs + 0));
        // The service bit string covers a to b, and is null when the buffer has no connection
        // table.
        return new BitfieldPeriod(a, b, buildServiceBits(a, b), name);
    }

    @Override
    public String getTicketName() {
        // The connection table holds one 2-byte attribute-list start per connection; without it
        // there is no ticket name.
        int idxTable = reader.getConnectionTableOffset();
        if (idxTable == 0)
            return null;

        int offs = reader.readShort(idxTable + 2 * index);

        return reader.findAttribute(offs, "ConnectionId");
    }

    /**
     * Classifies the connection by its GIS legs and their GisRoutingType attribute. A lone GIS leg
     * maps FOOT, BIKE or CAR to the matching only-type; any other value, or a missing one, gives
     * UNKNOWN.
     */
    @Override
    public TalnolorDataTypes.ConnectionGisType getGisType() {
        if ((getLegCount() == 1) && (getSection(0) instanceof GisElement)) {
            Hashtable<String, String> hash = reader.getAttributeTable(index, 0);
            if ((hash != null) && hash.containsKey("GisRoutingType")) {
                String value = hash.get("GisRoutingType");
                if (value.equals("FOOT")) {
                    return TalnolorDataTypes.ConnectionGisType.WALKONLY;
                } else if (value.equals("BIKE")) {
                    return TalnolorDataTypes.ConnectionGisType.BIKEONLY;
                } else if (value.equals("CAR")) {
                    return TalnolorDataTypes.ConnectionGisType.CARONLY;
                }
            }
            return TalnolorDataTypes.ConnectionGisType.UNKNOWN;
        } else if ((getSection(0) instanceof GisElement)
                || (getSection(getLegCount() - 1) instanceof GisElement)) {
            boolean hasCar = false;
            boolean hasBike = false;
            Hashtable<String, String> hash = reader.getAttributeTable(index, 0);
            if ((hash != null) && hash.containsKey("GisRoutingType")) {
                String value = hash.get("GisRoutingType");
                if (value.equals("BIKE")) {
                    hasBike = true;
                } else if (value.equals("CAR") || value.equals("P+R")) {
                    hasCar = true;
                }
            }

            hash = reader.getAttributeTable(index, getLegCount() - 1);
            if ((hash != null) && hash.containsKey("GisRoutingType")) {
                String value = hash.get("GisRoutingType");
                if (value.equals("BIKE")) {
                    hasBike = true;
                } else if (value.equals("CAR") || value.equals("P+R")) {
                    hasCar = true;
                }
            }

            if (hasCar) {
                return TalnolorDataTypes.ConnectionGisType.WITHCAR;
            } else if (hasBike) {
                return TalnolorDataTypes.ConnectionGisType.WITHBIKE;
            } else {
                return TalnolorDataTypes.ConnectionGisType.WITHWALK;
            }
        } else {
            return TalnolorDataTypes.ConnectionGisType.WITHWALK;
        }
    }

    @Override
    public boolean isCancelled() {
        int idxTable = reader.getConnectionTableOffset();
        if (idxTable == 0)
            return false;

        int offs = reader.readShort(idxTable + 2 * index);
        // Only the exact value "1" counts as cancelled; a missing attribute, any other value, or a
        // buffer without a connection table gives false.
        String cancelled = reader.findAttribute(offs, "HighPriorityAttr");

        return "1".equals(cancelled);
    }

    @Override
    public double getPrice() {
        return -1.0;
    }

    @Override
    public int getOccupancy() {
        if (!reader.hasRealtime()) {
            return -1;
        }
        // 0xffff in the occupancy short marks "no value" and maps to -1, like the no-realtime
        // case.
        int value = reader.readShort(offset + 0x04);
        return value == 0xffff ? -1 : value;
    }

    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        if (!reader.hasRealtime()) {
            return TalnolorDataTypes.ProblemState.INTIME;
        }

        // The status is the low byte of the int at the record start: 1 gives TOOLATE, 2 and 4 give
        // CANCEL, and anything else INTIME. Example: 0x0102 has low byte 2, so CANCEL.
        int status = reader.readInt(offset + 0x00) & 255;

        if (status == 2) {
            return TalnolorDataTypes.ProblemState.CANCEL;
        } else if (status == 1) {
            return TalnolorDataTypes.ProblemState.TOOLATE;
        } else if (status == 4) {
            return TalnolorDataTypes.ProblemState.CANCEL;
        } else {
            return TalnolorDataTypes.ProblemState.INTIME;
        }
    }

    @Override
    public TalnolorDataTypes.Alternatives getAlternatives() {
        if (!reader.hasRealtime()) {
            return TalnolorDataTypes.Alternatives.NO_ALTERNATIVE;
        }

        // The second byte of the same int gives the alternative status. For 0x0102 the masked
        // value is 0x100, so HAS_ALTERNATIVE alongside the CANCEL from the low byte.
        int status = reader.readInt(offset + 0x00) & 0xff00;

        if (status == 0x100) {
            return TalnolorDataTypes.Alternatives.HAS_ALTERNATIVE;
        } else if (status == 0x200) {
            return TalnolorDataTypes.Alternatives.IS_ALTERNATIVE;
        } else {
            return TalnolorDataTypes.Alternatives.NO_ALTERNATIVE;
        }
    }

    @Override
    public TalnolorDataTypes.ChangeRating getChangeRating() {
        if (!reader.hasRealtime()) {
            return TalnolorDataTypes.ChangeRating.NO_INFO;
        }

        // Only the low three bits count; values 0, 3, 6 and 7 map to NO_INFO.
        int rating = reader.readInt(offset + 0x08) & 0x07;
        switch (rating) {
            case 1:
                return TalnolorDataTypes.ChangeRating.IMPOSSIBLE;
            case 2:
                return TalnolorDataTypes.ChangeRating.UNLIKELY;
            case 4:
                return TalnolorDataTypes.ChangeRating.REACHABLE;
            case 5:
                return TalnolorDataTypes.ChangeRating.GUARANTEED;
            default:
                return TalnolorDataTypes.ChangeRating.NO_INFO;
        }
    }

    @Override
    public SotInfo getReservation() {
        return null;
    }

	/**
	 * Builds a '0'/'1' string with one character per day. With a ServiceBits attribute, each hex
	 * digit expands to four characters, most significant bit first, and the result is cut to b − a
	 * + 1 days. For example, "A3" gives "10100011", and a five-day range keeps "10100". The range
	 * must not exceed four days per digit, or substring throws.
	 */
	private String buildServiceBits(TalnolorDateTime a, TalnolorDateTime b) {
        int idxTable = reader.getConnectionTableOffset();
        if (idxTable == 0) {
            return null;
        }

        int off = reader.readShort(idxTable + index * 2);

        Hashtable<String, String> attribs = reader.readAttributes(off);
        if ((attribs != null) && attribs.containsKey("ServiceBits")) {
            String bits = attribs.get("ServiceBits");
            char[] data = new char[bits.length() * 4];
            for (int i = 0; i < bits.length(); i++) {
                String value = Integer.toBinaryString(Integer.parseInt(""
                        + bits.charAt(i), 16));
                while (value.length() < 4)
                    value = "0" + value;
                for (int j = 3; j >= 0; j--) {
                    data[i * 4 + j] = value.charAt(j);
                }
            }
            return new String(data).substring(0,
                    b.getDaysSince1980() - a.getDaysSince1980() + 1);
        } else {
            // Without ServiceBits, a and b are not used: the string covers the reader's start to
            // end day inclusive from the validity bitfield, so days 100 to 106 give seven
            // characters.
            int num = reader.getEndDay() - reader.getStartDay();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i <= num; i++) {
                if (reader.isBitSet(index, i)) {
                    sb.append('1');
                } else {
                    sb.append('0');
                }
            }
            return sb.toString();
        }
    }

    @Override
    public int size2() {
        return sections.size();
    }

    @Override
    public Journey get2(int i) {
        return sections.get(i);
    }

    /**
     * Pins day idx for getStart and passes it to every PlnJourney leg through setFixedIndex;
     * PlnLeg entries are left unchanged. The legs exist only after construction, so this works on
     * the vector built there.
     */
    public void setStopIndex(int idx) {
        selectedStop = idx;
        Iterator<JourneySection> it = legs.iterator();
        while (it.hasNext()) {
            JourneySection leg = it.next();
            if (leg instanceof PlnJourney) {
                ((PlnJourney) leg).setFixedIndex(idx);
            }
        }

    }

    protected int getIndex() {
        return index;
    }

    /** The address of this connection's realtime record, 0 if there is none. */
    int getOffset() {
        return offset;
    }

    @Override
    public int getFareCount() {
        // A leg index of -1 asks for the connection-level attributes; a missing or non-numeric
        // HintCode yields 0.
        Hashtable<String, String> hash = reader.getAttributeTable(index, -1);
        if ((hash != null) && hash.containsKey("HintCode")) {
            try {
                return Integer.parseInt(hash.get("HintCode"));
            } catch (Exception err) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public TalnolorDataTypes.ReservationState getReservationState() {
        return TalnolorDataTypes.ReservationState.UNKNOWN;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getSubscriptionState() {
        // Counts only legs that are ConnectionSet. No complete ones gives NO, which includes a
        // connection with no such legs at all; all complete gives YES; anything else gives
        // PARTIAL, for example 2 complete out of 3.
        int count = 0;
        int complete_count = 0;
        int element_count = getLegCount();

        for (int part = 0; part < element_count; part++) {
            JourneySection scenario = getSection(part);
            if (scenario instanceof ConnectionSet) {
                count++;
                if (scenario.isComplete()) {
                    complete_count++;
                }
            }
        }

        if (complete_count == 0) {
            return TalnolorDataTypes.SubscriptionState.NO;
        } else if (complete_count == count) {
            return TalnolorDataTypes.SubscriptionState.YES;
        } else {
            return TalnolorDataTypes.SubscriptionState.PARTIAL;
        }
    }

    @Override
    public RouteDataSource getRouteData() {
        if (transferInfo != null) {
            return transferInfo;
        }

        int gisTable = reader.getGisTableOffset();
        if (gisTable == 0) {
            return null;
        }

        // Without transferInfo, each call builds a new BinaryRouteData over the GIS table, or
        // returns null when the buffer has none.
        return new BinaryRouteData(reader, gisTable, index);
    }

    @Override
    public String getChecksum() {
        // Computed once with the NORMAL checksum type; a null result is not cached and is
        // recomputed on the next call.
        if (normalChecksum != null) {
            return normalChecksum;
        } else {
            normalChecksum = ConnectionChecksums.checksum(this, TalnolorDataTypes.ConnectionChecksumType.NORMAL);
            return normalChecksum;
        }
    }


    @Override
    public String getRemarks() {
        // Returns the ANYDAY checksum, cached the same way as getChecksum.
        if (anydayChecksum != null) {
            return anydayChecksum;
        } else {
            anydayChecksum = ConnectionChecksums.checksum(this, TalnolorDataTypes.ConnectionChecksumType.ANYDAY);
            return anydayChecksum;
        }
    }

    @Override
    public TalnolorDataTypes.ConnectionErrorType getErrorType() {
        return TalnolorDataTypes.ConnectionErrorType.OK;
    }

    /**
     * Any Connection2 with the same NORMAL checksum is equal, whatever its class; without a
     * checksum only the same instance is equal. hashCode uses the same checksum, so equal objects
     * hash alike.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Connection2)) {
            return false;
        } else {
            if (getChecksum() != null) {
                return getChecksum().equals(((Connection2) object).getChecksum());
            } else {
                return super.equals(object);
            }
        }
    }

    @Override
    public int hashCode() {
        String checksum = getChecksum();
        return checksum != null ? checksum.hashCode() : super.hashCode();
    }

    @Override
    public boolean isBookable() {
        return false;
    }

    @Override
    public boolean isReservable() {
        return false;
    }

    @Override
    public String getRouteText() {
        return null;
    }

    @Override
    public int getTripDuration() {
        return 0;
    }

    @Override
    public int getChangeCount() {
        return -1;
    }

}
