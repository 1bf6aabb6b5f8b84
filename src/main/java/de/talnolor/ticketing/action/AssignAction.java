/*
 * Evaluates an expression against the chain's variable sink and stores the result under a fixed
 * variable name. Evaluation failures are reported through the chain instead of being thrown.
 */
package de.talnolor.ticketing.action;

public final class AssignAction implements TicketRequest {

    String variableName;
    ExpressionEvaluator expression;

    AssignAction(String variable, ExpressionEvaluator expression) {
        this.variableName = variable;
        this.expression = expression;
    }

    @Override
    public int execute(ActionChain state) {
        String value = null;

        try {
            value = expression.evaluate(state.getSink());
        } catch (RuntimeException e) {
            state.showError("Error occurred while evaluating expression!\n\n" + e);
            return -2;
        }

        // A null result leaves the variable as it was, but an empty string is still stored.
        if (value != null) {
            state.getSink().set(variableName, value);
        }

        return 0;
    }
}
