/*
 * Resolves a result variable and an optional body variable from the chain's sink, then passes
 * both, with a mode number, to TicketLogger.log.
 */
package de.talnolor.ticketing.action;

public final class ServerCallAction implements TicketRequest {

    int mode;
    String resultKey;
    String bodyKey;


    ServerCallAction(String result, String body, String mode)
    {
        this.resultKey = result;
        this.bodyKey = body;

        this.mode = 0;

        // "error" maps to 1 and "post" to 2. Null or any other string leaves 0.
        if (mode != null)
        {
            if (mode.equals("error"))
                this.mode = 1;
            else if (mode.equals("post"))
                this.mode = 2;

        }
    }


    @Override
    public int execute(ActionChain state) {
        String errorMessage = null;
        final String givenBody;

        // With no body key, null is passed as the body.
        if (bodyKey == null)
            givenBody = null;
        else
            givenBody = state.getSink().resolveOrKeep(bodyKey);

        errorMessage = state.getSink().resolveOrKeep(resultKey);

        TicketLogger.log(state.getApp().getContext(), givenBody, errorMessage, this.mode);

        return 0;
    }
}
