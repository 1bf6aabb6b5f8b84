/*
 * Holds the seven string slots that the ticket parse listener fills for one ticket id.
 * TicketListScreen.addTicket requires slots 0 and 2 and joins the whole array into the stored
 * summary.
 */
package de.talnolor.ticketing.action.dialog;

class TicketSlots {
    final TicketListScreen owner;
    private String ticketId;
    private String[] slots;

    TicketSlots(final TicketListScreen screen, final String ticketId) {
        this(screen, ticketId, null);
    }

    private TicketSlots(final TicketListScreen screen, final String ticketId, final String[] slots) {
        owner = screen;
        this.ticketId = ticketId;
        // With no array given, seven null entries are created, indexes 0 to 6, matching the
        // setters.
        this.slots = slots != null ? slots : new String[7];
    }

    /**
     * Returns the live array, not a copy, so later setter calls show through it.
     */
    String[] getSlots() {
        return slots;
    }

    String getSlot0() {
        return slots[0];
    }

    void setSlot0(final String text) {
        this.slots[0] = text;
    }

    String getSlot1() {
        return slots[1];
    }

    void setSlot1(final String text) {
        this.slots[1] = text;
    }

    String getSlot3() {
        return slots[3];
    }

    void setSlot3(final String text) {
        this.slots[3] = text;
    }

    String getSlot2() {
        return slots[2];
    }

    void setSlot2(final String text) {
        this.slots[2] = text;
    }

    void setSlot4(final String text) {
        this.slots[4] = text;
    }

    void setSlot5(final String text) {
        this.slots[5] = text;
    }

    void setSlot6(final String text) {
        this.slots[6] = text;
    }

    String getTicketId() {
        return ticketId;
    }
}
