package de.talnolor.ticketing;

/**
 * Enum definition to identify the different modes of ticketing.
 */
public enum TicketingMode {
    /**
     * Derived from the TICKETING_SYSTEM setting by TicketingManager.getMode(); NO means no
     * ticketing.
     */
    NO, LIB, EOS
}
