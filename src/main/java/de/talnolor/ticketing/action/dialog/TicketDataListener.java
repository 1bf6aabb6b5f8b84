/*
 * Fills a TicketSlots holder from parsed ticket markup: as a MainHost callback it receives each
 * tag and copies the text of mainline, subline and infoline and the sort, validity and
 * activetimebuffer attributes of ticketdata into numbered slots. refreshView and finish do
 * nothing.
 */
package de.talnolor.ticketing.action.dialog;

import de.talnolor.main.MainHost;

import java.util.Hashtable;

class TicketDataListener implements MainHost {

    final TicketListScreen owner;
    private TicketSlots ticketInfo;

    TicketDataListener(TicketListScreen owner, TicketSlots ticketInfo) {
        this.owner = owner;
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public boolean handleLink(String pTag, Hashtable pAttrs, boolean pClose, String pContent) {
        // Every tag skips writing when no ticket holder was given.
        if (pTag.equals("mainline") && this.ticketInfo != null) {
            this.ticketInfo.setSlot0(pContent);
        }

        if (pTag.equals("subline") && this.ticketInfo != null) {
            this.ticketInfo.setSlot1(pContent);
        }

        if (pTag.equals("infoline") && this.ticketInfo != null) {
            this.ticketInfo.setSlot3(pContent);
        }

        if (pTag.equals("ticketdata") && this.ticketInfo != null) {
            // Hashtable.get gives null for a missing attribute, so slots 2 and 6 may be set to
            // null, whereas slots 4 and 5 are written only when their attribute exists.
            this.ticketInfo.setSlot2((String)pAttrs.get("sort"));

            // Date and time are joined with 'T' instead of the first space
            int spaceIndex;
            String value;
            if (pAttrs.containsKey("validfrom")) {
                value = (String)pAttrs.get("validfrom");
                // Only the first space is replaced, e.g. "a b c" becomes "aTb c"; a space at index
                // 0 leaves the value unchanged.
                spaceIndex = value.indexOf(32);
                if (spaceIndex > 0) {
                    value = value.substring(0, spaceIndex) + "T" + value.substring(spaceIndex + 1);
                }

                this.ticketInfo.setSlot4(value);
            }

            if (pAttrs.containsKey("validuntil")) {
                value = (String)pAttrs.get("validuntil");
                spaceIndex = value.indexOf(32);
                if (spaceIndex > 0) {
                    value = value.substring(0, spaceIndex) + "T" + value.substring(spaceIndex + 1);
                }

                this.ticketInfo.setSlot5(value);
            }

            this.ticketInfo.setSlot6((String)pAttrs.get("activetimebuffer"));
        }

        // Returns false for every tag, including the ones it ignores.
        return false;
    }

    @Override
    public void finish() {
    }
}
