/*
 * One step an ActionChain can run; execute returns an int code.
 */
package de.talnolor.ticketing.action;

public interface TicketRequest {
    public int execute(ActionChain ac);
}
