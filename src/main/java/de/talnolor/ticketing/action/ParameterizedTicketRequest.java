/*
 * TicketRequest that resolves its stored ids through the chain's sink and hands the results to
 * TicketServerRequest.send. The fields keep the raw ids, and resolution happens on each execute
 * call, so the values reflect the sink at that moment.
 */
package de.talnolor.ticketing.action;

public final class ParameterizedTicketRequest implements TicketRequest {
    String serviceId;
    String productId;
    String sessionId;
    String requestId;
    boolean retry;

    private String format;
    private String extra;


    ParameterizedTicketRequest(String serviceId, String productId, String sessionId, String requestId,
                               boolean retry, String format, String extra) {
        this.serviceId = serviceId;
        this.productId = productId;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.retry = retry;
        this.format = format;
        this.extra = extra;
    }

    @Override
    public int execute(ActionChain ac) {
        // Only the service id switches method: any format other than exactly "json" uses
        // resolveStrict, while "json" uses resolveOrKeep. Null product and session ids stay null.
        String service = !format.equals("json") ? ac.getSink().resolveStrict(serviceId)
                : ac.getSink().resolveOrKeep(serviceId);
        String product = productId == null ? null : ac.getSink().resolveOrKeep(productId);
        String session = sessionId != null ? ac.getSink().resolveOrKeep(sessionId) : null;
        String request = ac.getSink().resolveOrKeep(requestId);

        TicketServerRequest.send(ac.getApp(), service, product, session, request, ac, retry, format, extra);
        return -1;
    }
}
