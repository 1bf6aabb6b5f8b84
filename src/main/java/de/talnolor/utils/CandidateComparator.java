/*
 * Orders search nodes by ascending accumulated score, so the calculator's priority queue always
 * removes the cheapest partial solution first.
 */
package de.talnolor.utils;

import java.util.Comparator;

/**
 * Used to sort the BarGraphCalculator's priority queue.
 */
class CandidateComparator implements Comparator {

    final BarGraphCalculator calculator;

    CandidateComparator(BarGraphCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareScores((SearchNode) first, (SearchNode) second);
    }

    public int compareScores(SearchNode first, SearchNode second) {
        // A negative result puts the first node ahead; for example, scores 5 and 9 give -4.
        return first.score - second.score;
    }
}
