/*
 * Orders section indices by ascending duration, then by ascending line width, reading both from
 * the calculator's input. computeNeighbours uses this order to link each section to its
 * neighbours.
 */
package de.talnolor.utils;

import java.util.Comparator;

/**
 * Sorts section indices by duration, then by line width.
 */
class NeighbourComparator implements Comparator {

    final BarGraphCalculator calculator;

    NeighbourComparator(BarGraphCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareIndices((Integer) first, (Integer) second);
    }

    public int compareIndices(Integer first, Integer second) {
        // For example, durations 10 and 4 give 6, so the first index sorts after the second.
        int width = calculator.input.getDuration(first) - calculator.input.getDuration(second);
        if (width == 0) {
            width = calculator.input.getLineWidth(first) - calculator.input.getLineWidth(second);
        }
        return width;
    }
}
