/*
 * Builds an expression as a flat list of tokens in prefix order, where each operator is followed
 * by its operands, and reduces it to one string. Callers add tokens with addOperator and
 * addOperand, then call evaluate with a VariableContext that fills the $(...) references in each
 * operand. evaluate walks the list from the end, so an operator's operands are already reduced
 * when it is reached. It rewrites tokens in place: the operator's token takes the result and the
 * operands it used are marked consumed. All values are strings: logical results are "1" and "0",
 * and numeric operators parse decimal integers.
 */
package de.talnolor.ticketing.action;

import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;

import java.util.Vector;

public final class ExpressionEvaluator {

    // token types: below 20 binary, 20 to 39 unary, 40 operand, 50 evaluated, 51 consumed
    Vector entries = new Vector();

    private AppHost appContext;

    public ExpressionEvaluator(AppHost appContext) {
        this.appContext = appContext;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * Any code below 40 is accepted here. Below 20 makes evaluate look for two operands, 20 to 39
     * for one; a code with no case fails only when it is evaluated.
     */
    public void addOperator(int opType) {
        if (opType >= 40)
            throw new IllegalArgumentException("illegal expression type");
        push(opType, null);
    }

    public void addOperand(String value) {
        if (value == null)
            throw new IllegalArgumentException("operand must not be null");
        push(40, value);
    }

    private void push(int opType, String value) {
        entries.addElement(new ExpressionToken(this, opType, value));
    }

    /**
     * Works only once per token list, because tokens are overwritten: a second call meets an
     * evaluated token and throws. An empty list reaches firstElement, which throws
     * NoSuchElementException.
     */
    public String evaluate(VariableContext ctx) {
        // Going backwards means every token after opNo is already reduced (50) or consumed (51)
        // when opNo is handled.
        for (int opNo = entries.size() - 1; opNo >= 0; --opNo) {
            ExpressionToken currentToken = (ExpressionToken) entries.elementAt(opNo);
            if (currentToken.type == 40) {
                // resolve operand
                String resolved = ctx.resolveOrNull(currentToken.value);
                // An operand must resolve completely; resolveOrNull gives null for any reference
                // it cannot fill.
                if (resolved == null)
                    throw new IllegalArgumentException("invalid operand - " + currentToken.value);
                currentToken.value = resolved;
                currentToken.type = 50;
            } else if (currentToken.type < 20) {
                // binary operation
                int rightMost = opNo + 1;
                // The left operand is the next token. The right operand is the next unconsumed
                // result after it, which skips the consumed tokens of the left operand's subtree.
                int rightMostEnd = opNo + 2;
                while (rightMostEnd < entries.size() && ((ExpressionToken) entries.elementAt(rightMostEnd)).type != 50)
                    rightMostEnd++;
                if (rightMostEnd >= entries.size() || ((ExpressionToken) entries.elementAt(rightMost)).type != 50)
                    throw new IllegalStateException("bad child expression (2-op)");
                // Example: for [-, +, x, y, z], the + at index 1 combines x and y and consumes
                // them; the - then takes index 1 as left and skips 2 and 3 to reach z, giving
                // (x+y)-z.
                currentToken.value = applyBinary(currentToken.type, ((ExpressionToken) entries.elementAt(rightMost)).value, ((ExpressionToken) entries.elementAt(rightMostEnd)).value);
                currentToken.type = 50;
                ((ExpressionToken) entries.elementAt(rightMost)).type = 51;
                ((ExpressionToken) entries.elementAt(rightMostEnd)).type = 51;
            } else if (currentToken.type < 40) {
                // unary operation
                int rightMost = opNo + 1;
                if (rightMost >= entries.size() || ((ExpressionToken) entries.elementAt(rightMost)).type != 50)
                    throw new IllegalStateException("bad child expression (1-op)");
                currentToken.value = applyUnary(currentToken.type, ((ExpressionToken) entries.elementAt(rightMost)).value);
                currentToken.type = 50;
                ((ExpressionToken) entries.elementAt(rightMost)).type = 51;
            } else {
                // already evaluated
                throw new IllegalStateException("illegal re-evaluation of expression");
            }
        }
        // In prefix order the first token is the root, so it holds the whole expression's value.
        return ((ExpressionToken) entries.firstElement()).value;
    }

    private String applyUnary(int opType, String operand) {
        if (operand == null)
            throw new IllegalArgumentException("invalid unary operand");

        switch (opType) {
            case 20:
                if (operand.length() == 0)
                    throw new IllegalArgumentException("empty logical operand");
                // Only "0" is false; any other non-empty string is true.
                return operand.equals("0") ? ("1") : ("0");
            case 21:
                return "" + operand.length();
            case 22:
                return operand.trim();
            case 23:
                return operand.toLowerCase();
            // A value that is not a valid YYYY-MM-DD day is returned unchanged; only values that
            // pass parseDate are formatted for display.
            case 24:
                try {
                    parseDate(operand);
                } catch (NumberFormatException x) {
                    // not a date.. just ignore
                    return operand;
                }

                TalnolorDateTime d = TalnolorDateTime.parseIso(operand);
                return TextFormatter.formatDate(appContext.getContext(), d);
        }
        throw new IllegalArgumentException("bad unary operation");
    }

    private String applyBinary(int opType, String left, String right) {
        if (left == null || right == null)
            throw new IllegalArgumentException("invalid binary operand");
        try {
            switch (opType) {
                case 1:
                    // Each side must be a decimal int, or NumberFormatException is rethrown below
                    // with a generic message.
                    return "" + (Integer.parseInt(left) + Integer.parseInt(right));
                case 2:
                    return "" + (Integer.parseInt(left) - Integer.parseInt(right));
                case 3:
                    return "" + (Integer.parseInt(left) * Integer.parseInt(right));
                case 4:
                    // Integer division truncates, so 7 and 2 give "3"; a zero divisor raises
                    // ArithmeticException.
                    return "" + (Integer.parseInt(left) / Integer.parseInt(right));
                case 5:
                    if (left.length() == 0 || right.length() == 0)
                        throw new IllegalArgumentException("empty logical operand");

                    if (!left.equals("0") && !right.equals("0"))
                        return "1";
                    return "0";
                case 6:
                    if (left.length() == 0 || right.length() == 0)
                        throw new IllegalArgumentException("empty logical operand");

                    if (left.equals("0") && right.equals("0"))
                        return "0";
                    return "1";
                case 7:
                    return left.equals(right) ? "1" : "0";
                case 8:
                    return Integer.parseInt(left) < Integer.parseInt(right) ? "1" : "0";
                case 9:
                    return Integer.parseInt(left) <= Integer.parseInt(right) ? "1" : "0";
                case 10:
                    // "1" when left is at or after right, read as times or as dates depending on
                    // the shape of left.
                    return compareValues(left, right);
                case 11:
                    return left.indexOf(right) >= 0 ? "1" : "0";
                case 12:
                    // Tests whether bit number right is set in left: 5 and 2 give 5 & 4 = 4, so
                    // "1".
                    return (Integer.parseInt(left) & (1 << Integer.parseInt(right))) != 0 ? "1" : "0";
                case 13:
                    // "a-b-c" with "-" gives "a"; an empty right gives "" because indexOf returns
                    // 0.
                    final int iX = left.indexOf(right);
                    if (iX < 0)
                        return left;
                    return left.substring(0, iX);
                case 14:
                    // "a-b-c" with "-" gives "b-c"; an empty right returns left unchanged.
                    final int iX2 = left.indexOf(right);
                    if (iX2 < 0)
                        return left;
                    return left.substring(iX2 + right.length());
            }
            throw new IllegalArgumentException("bad binary operation");
        } catch (NumberFormatException x) {
            throw new NumberFormatException("wrong operand format");
        } catch (ArithmeticException x) {
            throw new ArithmeticException("bad arithmetics");
        }
    }

    /**
     * HH:MM becomes minutes since midnight, so "07:30" gives 7*60+30 = 450. Hours above 23 and
     * minutes above 59 throw NumberFormatException.
     */
    private int parseTime(String s) {
        if (s.charAt(2) != ':')
            throw new NumberFormatException();

        if (s.length() != 5
                || !Character.isDigit(s.charAt(0))
                || !Character.isDigit(s.charAt(1))
                || !Character.isDigit(s.charAt(3))
                || !Character.isDigit(s.charAt(4)))
            throw new NumberFormatException();

        int h = Integer.parseInt(s.substring(0, 2));
        if (h >= 24)
            throw new NumberFormatException();

        int m = Integer.parseInt(s.substring(3, 5));
        if (m >= 60)
            throw new NumberFormatException();

        return 60 * h + m;
    }

    /**
     * Throws NumberFormatException for bad input; applyUnary and compareValues depend on that.
     */
    private long parseDate(String s) {
        if (s.length() != 10 || s.charAt(4) != '-' || s.charAt(7) != '-')
            throw new NumberFormatException();

        if (!Character.isDigit(s.charAt(0))
                || !Character.isDigit(s.charAt(1))
                || !Character.isDigit(s.charAt(2))
                || !Character.isDigit(s.charAt(3))
                || !Character.isDigit(s.charAt(5))
                || !Character.isDigit(s.charAt(6))
                || !Character.isDigit(s.charAt(8))
                || !Character.isDigit(s.charAt(9)))
            throw new NumberFormatException();

        int y = Integer.parseInt(s.substring(0, 4));
        int m = Integer.parseInt(s.substring(5, 7));
        if (m == 0 || m > 12)
            throw new NumberFormatException();

        int d = Integer.parseInt(s.substring(8, 10));
        if (d == 0 || d > 31)
            throw new NumberFormatException();

        // Day 29 of month 2 is accepted in any year divisible by four, with no century rule.
        if (d == 31 && (m == 2 || m == 4 || m == 6 || m == 9 || m == 11))
            throw new NumberFormatException();
        if (d == 30 && m == 2)
            throw new NumberFormatException();
        if (d == 29 && m == 2 && (y % 4) != 0)
            throw new NumberFormatException();

        // Y*10000 + M*100 + D orders like the calendar: year 1, month 2, day 3 gives 10203.
        return 10000 * y + 100 * m + d;
    }

    private String compareValues(String left, String right) {
        // A ':' at index 2 marks a time, and right must then have the same shape, or its parse
        // throws.
        if (left.charAt(2) == ':')
            return parseTime(left) >= parseTime(right) ? "1" : "0";
        else
            return parseDate(left) >= parseDate(right) ? "1" : "0";
    }
}
