package de.talnolor.utils;

import java.util.BitSet;

/**
 * A single node in the search tree implemented by BarGraphCalculator. It holds the accumulated penalties
 * of a partial solution.
 */
class SearchNode {

    /** The calculator class that this search node belongs to */
    final BarGraphCalculator calculator;

    /** The section index that this search node was created on */
    public final int sectionIndex;

    /** The width option which this search node was created on */
    final int optionIndex;

    /** The parent node in the search tree */
    final SearchNode prev;

    /** The remaining total width */
    int remainingWidth;

    /** The remaining total duration */
    int remainingDuration;

    /** The current search score */
    int score;

    /** The width assigned to this node */
    int width;
    
    /** The indices of the unplaced sections */
    BitSet unvisited;

    /**
     * Constructs the root of the search tree.
     * @param calculator The calculator that created this node.
     */
    SearchNode(BarGraphCalculator calculator) {
        this.calculator = calculator;
        this.sectionIndex = -1;
        this.optionIndex = -1;
        this.prev = null;
        this.score = 0;
        // The root holds the whole width and the input's minimum total duration. Every child
        // subtracts its own width and duration.
        this.remainingDuration = calculator.input.getMinTotalDuration();
        this.remainingWidth = calculator.input.getTotalWidth();
        this.unvisited = new BitSet(calculator.input.getSectionCount());
        // set(0, n) marks sections 0 to n - 1 as unplaced.
        unvisited.set(0, calculator.input.getSectionCount());
    }

    /**
     * Constructs a non-root node for the search tree. This node always represents the application
     * of one SectionOption to a previous SearchNode.
     *
     * @param previous The previous node
     * @param optionIndex The section option selected for this node
     * @param width The width assigned to this node
     */
    SearchNode(BarGraphCalculator calculator, SearchNode previous, int optionIndex, int width) {
        this.calculator = calculator;
        this.prev = previous;
        this.optionIndex = optionIndex;
        this.sectionIndex = calculator.sections[optionIndex].index;

        // updated the set of unplaced sections
        this.unvisited = (BitSet) prev.unvisited.clone();
        // Cleared on this node's own copy only, so the parent and sibling branches keep their
        // bits.
        unvisited.clear(sectionIndex);

        // compute remaining section width and time
        this.width = width;
        // This can drop to zero or below once the placed sections cover the duration. widthPenalty
        // then adds nothing.
        this.remainingDuration = prev.remainingDuration - calculator.input.getDuration(sectionIndex);
        this.remainingWidth = prev.remainingWidth - width;

        // compute score
        computeScore();
    }

    /**
     * Sum up the penalties of this search node.
     */
    private void computeScore() {
        // Scores accumulate from the parent, so each node's score covers its whole path.
        score = (prev == null ? 0 : prev.score);
        addScore(shortLinePenalty());
        addScore(longLinePenalty());
        addScore(neighbourPenalty());
        addScore(durationPenalty());

        // these penalties only apply to complete solutions
        if (unvisited.isEmpty()) {
            addScore(widthPenalty());
            addScore(lastLinePenalty());
        }
    }

    /**
     * The penalty for a section being narrower than its minimum width.
     * @return The penalty.
     */
    final int shortLinePenalty() {
        return width < calculator.minWidthOf(sectionIndex) ? calculator.params.getStepPenalty() : 0;
    }

    /**
     * The penalty for a section being narrower than its line width. It does not apply in fallback mode
     * or to the last section of a flexible diagram.
     * @return The penalty.
     */
    final int longLinePenalty() {
        if (calculator.useFallback) {
            return 0;
        }

        // The flexible last section is checked instead by lastLinePenalty, with the leftover width
        // added, once the solution is complete.
        if (calculator.params.isFlexible() && sectionIndex == calculator.input.getSectionCount() - 1) {
            return 0;
        }
        return width < calculator.input.getLineWidth(sectionIndex) ? calculator.params.getBreakPenalty() : 0;
    }

    /**
     * For flexible diagrams, the penalty for the last section being narrower than its line width
     * even with the remaining width added.
     * @return The penalty.
     */
    final int lastLinePenalty() {
        if (!calculator.params.isFlexible()) {
            return 0;
        }

        // find the last section
        SearchNode last = this;
        // Called only on complete paths, which always include the last section, so this walk stops
        // before passing the root.
        while (last.sectionIndex != calculator.input.getSectionCount() - 1) {
            last = last.prev;
        }

        // Leftover width counts toward the last section. Example: width 40 with 15 px left over
        // gives 55, which meets a line width of 50, so no penalty.
        return !calculator.useFallback && last.width + remainingWidth < calculator.input.getLineWidth(last.sectionIndex)
                ? calculator.params.getBreakPenalty() : 0;
    }

    /**
     * The penalty for width ratios that contradict the duration order of the neighbouring sections.
     * @return The penalty.
     */
    final int neighbourPenalty() {
        // optimization
        if (calculator.params.getSpacingFactor() == 0) {
            return 0;
        }

        int penalty = 0;
        // -1 marks the end of the neighbour chain.
        if (calculator.previousIndex[sectionIndex] >= 0) {
            penalty += ratioPenalty(calculator.previousIndex[sectionIndex]);
        }
        if (calculator.nextIndex[sectionIndex] >= 0) {
            penalty += ratioPenalty(calculator.nextIndex[sectionIndex]);
        }
        return penalty;
    }

    /**
     * Return the penalty for a width ratio that contradicts the duration order relative to another section.
     * @param i The index of the section to compare with.
     * @return The penalty.
     */
    private int ratioPenalty(int i) {
        // sections of equal duration are not compared
        if (calculator.input.getDuration(sectionIndex) == calculator.input.getDuration(i)) {
            return 0;
        }

        // the other section has not been placed yet
        if (unvisited.get(i)) {
            return 0;
        }

        // lookup the width option for the neighboring section
        SearchNode n = prev;
        while (n != null && n.sectionIndex != i) {
            n = n.prev;
        }

        if (n == null) {
            // not found on this path
            return 0;
        }

        // longer means this section has the greater duration, so it should not be narrower than
        // section i.
        boolean longer = calculator.input.getDuration(i) < calculator.input.getDuration(sectionIndex);

        // if the ordering is right, we return zero
        if (longer && n.width <= width || !longer && n.width >= width) {
            return 0;
        }

        // compute the actual cost
        if (longer) {
            // Compares widths per minute, with durations clamped to 1 to avoid dividing by zero.
            // The penalty grows as the ratio of the longer section falls below the shorter
            // section's ratio.
            return ratioCost((float) width
                            / Math.max(calculator.input.getDuration(sectionIndex), 1),
                    (float) n.width / Math.max(calculator.input.getDuration(n.sectionIndex), 1),
                    calculator.params.getSpacingFactor());
        }

        return ratioCost((float) n.width / Math.max(calculator.input.getDuration(n.sectionIndex), 1),
                (float) width / Math.max(calculator.input.getDuration(sectionIndex), 1),
                calculator.params.getSpacingFactor());
    }

    /**
     * Return the penalty for the width of this section deviating from its duration based width.
     * @return The penalty.
     */
    final int durationPenalty() {
        return pairPenalty(
                calculator.input.getDuration(sectionIndex),
                width,
                calculator.params.getDurationWeight());
    }

    /**
     * Return the penalty for the remaining width deviating from the remaining duration based width.
     * @return The penalty.
     */
    final int widthPenalty() {
        // No width penalty once the placed sections cover the whole duration.
        if (remainingDuration <= 0) {
            return 0;
        }
        return pairPenalty(
                remainingDuration,
                remainingWidth,
                calculator.params.getWidthWeight());
    }

    /**
     * Penalty for a width deviating from the width that corresponds to the duration, which is
     * at least the minimum section width. Deviations in both directions are penalized.
     *
     * @param duration The duration represented by this part of the diagram
     * @param width The width assigned to it
     * @param weightFactor Weight factor describing the importance of obtaining the particular ratio
     * @return The penalty.
     */
    private int pairPenalty(int duration, int width, int weightFactor) {
        // The target width is the proportional share, at least minSectionWidth. The product is
        // divided as an int before the float conversion. Example: 15 of 60 min on 300 px gives 75.
        float ratio = (float) Math.max(calculator.minSectionWidth,
                duration * calculator.input.getTotalWidth() / calculator.totalDuration);
        // Both directions are costed, so too wide and too narrow are both penalised. Example:
        // target 75, width 60, weight 100 gives (15/60)² × 100 = 6.
        return ratioCost(ratio, width, weightFactor)
                + ratioCost(width, ratio, weightFactor);
    }

    private void addScore(int penalty) {
        // Saturates at Integer.MAX_VALUE instead of wrapping, so the maximum cost from ratioCost
        // stays the largest score.
        this.score = Integer.MAX_VALUE - penalty >= score ? score + penalty : Integer.MAX_VALUE;
    }

    /**
     * Return the penalty for a value exceeding another one.
     *
     * <pre>penalty = w * ((c' - c) / c)^2, if c &lt; c', else 0</pre>
     *
     * @param c The smaller value
     * @param cQuote The larger value
     * @param weightFactor The weight factor designed to multiply the cost
     * @return The penalty.
     */
    private int ratioCost(float c, float cQuote, int weightFactor) {
        if (c >= cQuote) {
            return 0;
        }
        // A zero smaller value gets the maximum penalty instead of a division by zero.
        if (c == 0) {
            return Integer.MAX_VALUE;
        }
        float q = (cQuote - c) / c;
        // The int cast truncates, so costs below 1 count as 0. Example: c 50, c' 60, weight 100
        // gives 0.2² × 100 = 4.
        return (int) (q * q * weightFactor);
    }
}
