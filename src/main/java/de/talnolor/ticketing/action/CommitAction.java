/*
 * Writes out the chain's variable sink through dump and then returns 0.
 */
package de.talnolor.ticketing.action;

public final class CommitAction implements TicketRequest {

    @Override
    public int execute(ActionChain state) {
        state.getSink().dump();

        return 0;
    }
}
