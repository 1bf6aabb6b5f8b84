package de.talnolor.utils;

/**
 * Provides all inputs required to optimize diagram segment widths.
 */
public interface BarGraphInput {

    /**
     * Return the number of sections on this diagram.
     * @return integer
     */
    int getSectionCount();

    /**
     * Return the duration this diagram's section index represents.
     * @param index The index of the section on this diagram.
     * @return integer
     */
    int getDuration(int index);

    /**
     * Return the minimum width that all segments on this diagram must have.
     * @return int
     */
    int getMinSectionWidth();

    /**
     * Return the width required for this diagram's section index to accommodate its contents.
     * @param index The index of the section on this diagram.
     * @return integer
     */
    int getInnerWidth(int index);

    /**
     * Return the width this diagram's section index needs to be drawn on one line.
     * @param index The index of the section on this diagram.
     * @return integer
     */
    int getLineWidth(int index);

    /**
     * Return the desired width for this diagram.
     * @return int
     */
    int getTotalWidth();

    /**
     * Return the minimum total duration this diagram should represent.
     * @return int Total duration in minutes.
     */
    int getMinTotalDuration();
}
