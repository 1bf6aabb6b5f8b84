/*
 * Orders section options so that higher width-to-duration ratios come first, using the
 * calculator's cross-multiplying ratio test. Options with equal ratios compare as equal.
 */
package de.talnolor.utils;

import java.util.Comparator;

/**
 * Sorts section options by descending width-to-duration ratio.
 */
class SectionComparator implements Comparator {

    final BarGraphCalculator calculator;

    SectionComparator(BarGraphCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareSections((SectionOption) first, (SectionOption) second);
    }

    public int compareSections(SectionOption first, SectionOption second) {
        if (calculator.isBetterRatio(first.width, first.duration, second.width, second.duration)) {
            return -1;
        }
        // For example, 60 px over 10 min against 40 px over 5 min gives 300 against 400 by cross
        // multiplication, so the second option wins and 1 is returned.
        if (calculator.isBetterRatio(second.width, second.duration, first.width, first.duration)) {
            return 1;
        }
        return 0;
    }
}
