/*
 * Mutable token for ExpressionEvaluator holding a type code, a string value and its owner.
 */
package de.talnolor.ticketing.action;

final class ExpressionToken {
    final ExpressionEvaluator owner;
    int type;
    String value;

    ExpressionToken(ExpressionEvaluator owner, int type, String value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }
}
