package de.talnolor.ticketing.web.ui;

import de.talnolor.ticketing.web.Ticket;

import java.util.Comparator;

/**
 * Orders the tickets by the start of their validity, latest first; tickets without a start come
 * last. Equal starts are ordered by the end of validity, latest first.
 */
class TicketComparator implements Comparator<Ticket> {

    final TicketAdapter adapter;

    TicketComparator(TicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Ticket t1, Ticket t2) {
        int byStart = compareTimes(t1.getValidFrom(), t2.getValidFrom());
        return byStart != 0 ? byStart : compareTimes(t1.getValidUntil(), t2.getValidUntil());
    }

    /**
     * Later times first; 0 (unknown) after every known time.
     */
    private static int compareTimes(long a, long b) {
        if (a == b) {
            return 0;
        }
        if (a == 0) {
            return 1;
        }
        if (b == 0) {
            return -1;
        }
        return a > b ? -1 : 1;
    }
}
