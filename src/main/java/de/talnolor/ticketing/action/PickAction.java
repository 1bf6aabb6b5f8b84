/*
 * Searches a numbered series of variable entries for the one whose reference attribute equals a
 * search value, and copies that entry's result attribute to the output variable. Entry keys start
 * from the value of the iterate variable and continue as key#2, key#3 and so on, until getValue
 * returns null.
 */
package de.talnolor.ticketing.action;

public final class PickAction implements TicketRequest {

    String outputKey;
    String iterateKey;
    String searchKey;
    String referenceKey;
    String resultKey;

    PickAction(String output, String iterate, String search, String reference, String result) {
        outputKey = output;
        iterateKey = iterate;
        searchKey = search;
        referenceKey = reference;
        resultKey = result;
    }

    @Override
    public int execute(ActionChain state) {
        int index = 1;

        VariableContext context = state.getSink();

        String searchValue = context.resolveOrNull(searchKey);

        if (searchValue == null) {
            throw new IllegalArgumentException("pick: invalid search value - " + searchKey);
        }

        // The local resultKey first holds the current entry key. The field of the same name is
        // read below through this.resultKey.
        String resultKey = context.resolveOrNull(iterateKey);
        if (resultKey == null) {
            throw new IllegalArgumentException("pick: invalid iterate value - " + iterateKey);
        }

        String iterateValue = resultKey;

        String referenceValue;

        // Walks the entries "key", "key#2", "key#3", ... until the reference value matches the search value
        while (context.getValue(resultKey) != null) {
            // The entry key is passed to run before the reference is resolved. Each throw after
            // this point is preceded by run(null), as is the normal exit below.
            context.run(resultKey);

            referenceValue = context.resolveOrNull(referenceKey);

            if (referenceValue == null) {
                context.run(null);
                throw new IllegalArgumentException("pick: reference attribute missing - " + referenceKey);
            }

            if (searchValue.equals(referenceValue)) {
                resultKey = context.resolveOrNull(this.resultKey);
                if (resultKey == null) {
                    context.run(null);
                    throw new IllegalArgumentException("pick: invalid result value - " + this.resultKey);
                }

                context.set(outputKey, resultKey);
                break;
            } else {
                index++;
                // Example: with iterate value "t" and no match at "t", the loop moves to "t#2",
                // then "t#3". If no entry matches, the loop ends without setting the output.
                resultKey = iterateValue + "#" + index;
            }
        }

        context.run(null);

        return 0;
    }
}
