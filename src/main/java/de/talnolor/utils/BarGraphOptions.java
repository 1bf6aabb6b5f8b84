package de.talnolor.utils;

/**
 * These options determine the penalties the BarGraphCalculator uses during its search.
 */
public interface BarGraphOptions {

    /**
     * The penalty for a section that is narrower than its minimum width.
     * @return The penalty
     */
    int getStepPenalty();

    /**
     * The penalty for a section that is narrower than its line width.
     * @return integer
     */
    int getBreakPenalty();

    /**
     * A special spacing factor that supports previous / next comparisons. The greater
     * this factor, the higher the penalty for sections whose width ratios contradict
     * the order of their durations. A value of 0 disables these comparisons.
     * @return integer
     */
    int getSpacingFactor();

    /**
     * The weight of the penalty for a section width deviating from its duration based width.
     * @return int
     */
    int getDurationWeight();

    /**
     * The weight of the penalty for the remaining width deviating from the remaining duration based width.
     * @return int
     */
    int getWidthWeight();

    /**
     * Whether the last section may use the remaining width when it is compared to its line width.
     *
     * @return bool
     */
    boolean isFlexible();
}
