/*
 * Ticket systems that a TicketProvider reports through getSystem.
 */
package de.talnolor.ticketing;

public enum TicketSystemType
{
    HANSECOM_HANDY_TICKET,
    WEB,
    BYTEMARK
}
