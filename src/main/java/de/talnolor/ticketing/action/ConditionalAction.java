/*
 * Runs a single nested request only when a condition expression, evaluated against the chain's
 * variables, yields a true-like string.
 */
package de.talnolor.ticketing.action;

public final class ConditionalAction implements TicketRequest {

    ExpressionEvaluator condition;
    TicketRequest thenStep;

    ConditionalAction(ExpressionEvaluator condition, TicketRequest step) {
        this.condition = condition;
        this.thenStep = step;
    }

    @Override
    public int execute(ActionChain chain) {
        final String value;

        try {
            value = condition.evaluate(chain.getSink());
        } catch (RuntimeException e) {
            chain.showError("Error occurred while evaluating condition!\n\n" + e);
            return -2;
        }

        // Null, empty and "0" count as false. Any other string, such as "00" or "false", counts as
        // true, and the nested step's return code is passed through.
        if ((value != null) && (value.length() > 0) && (!value.equals("0"))) {
            return thenStep.execute(chain);
        }

        return 0;
    }
}
