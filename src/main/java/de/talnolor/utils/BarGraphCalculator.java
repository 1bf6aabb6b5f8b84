package de.talnolor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * The calculator determines widths for the sections of a bar graph. To this end, it performs a
 * best-first search over the width options of all sections, ordered by the accumulated penalties.
 */
public class BarGraphCalculator {

    /**
     * Set to true to get debug output.
     */
    private static boolean debug = false;
    /**
     * Provides data to calculate over.
     */
    final BarGraphInput input;
    /**
     * Tells the calculator how to perform its work.
     */
    final BarGraphOptions params;
    /**
     * All width options for all bar graph sections in this diagram.
     */
    SectionOption[] sections;
    /**
     * The minimum width of a single section on this diagram.
     */
    int minSectionWidth;
    /**
     * The total duration represented by this diagram (at least 1).
     */
    int totalDuration;
    /**
     * Indicates whether a trivial solution should be used.
     */
    boolean useFallback;
    /**
     * Priority queue that holds all search nodes that still need to be expanded.
     */
    private PriorityQueue<SearchNode> candidates;
    /**
     * The current solution.
     */
    private SearchNode[] solution;
    /**
     * The number of candidate nodes generated so far.
     */
    private int candidateCount;
    /**
     * (For optimization) For each section, record the index of the next shorter section.
     */
    int[] previousIndex;
    /**
     * (For optimization) For each section, record the index of the next longer section.
     */
    int[] nextIndex;

    /**
     * Start a new instance.
     *
     * @param input  The input data.
     * @param params The options.
     */
    public BarGraphCalculator(BarGraphInput input, BarGraphOptions params) {
        this.input = input;
        this.params = params;
    }

    /**
     * Calculate an optimal set of widths for this input data.
     *
     * @return The calculated widths.
     */
    public int[] calculate() {
        if (debug) {
            System.out.println("Begin bar graph calculation.");
        }

        // calculate the total duration and minimum width
        initLimits();

        // initialize the list of segments
        buildSections();

        // for each segment, find neighbouring segment options that must be considered for ratio comparisons
        computeNeighbours();

        // try to pack segments into the available width
        solution = null;
        // In fallback mode the widths come from an even split, not from the search.
        if (useFallback) {
            return calculateTrivial();
        }
        initQueue();
        SearchNode node = new SearchNode(this);
        // Nodes are expanded in score order, so the loop stops at the lowest-scoring node that
        // places every section.
        while (!node.unvisited.isEmpty()) {
            expandCandidate(node);
            if (candidates.isEmpty()) {
                // Happens when every remaining child would overrun the total width.
                return null;
            }
            // remove the best candidate from the priority queue
            node = candidates.remove();
        }

        if (debug) {
            System.out.println("Solution path starts here: " + node);
        }

        // copy final solution from the search tree to the array that we return
        solution = new SearchNode[input.getSectionCount()];
        int[] result = new int[input.getSectionCount()];
        // Walks back to the root, whose optionIndex is -1, storing each node under its section
        // index.
        while (node.optionIndex >= 0) {
            solution[node.sectionIndex] = node;
            result[node.sectionIndex] = node.width;
            node = node.prev;
        }

        if (debug) {
            System.out.println("End bar graph calculation.\n"
                    + getStatistics());
        }

        return result;
    }

    /**
     * This occurs when the desired total width is smaller than the sum of the minimum widths.
     * As a fallback, the last section gets at least its minimum width and the remaining width
     * is distributed evenly among the other sections.
     *
     * @return The calculated widths.
     */
    private int[] calculateTrivial() {
        int[] widths = new int[input.getSectionCount()];
        int residualWidth = input.getTotalWidth();
        // The last section takes the larger of its minimum and an even share. Each earlier section
        // divides what is left by the number of sections still open. Example: 100 px, 4 sections,
        // last minimum 30 gives 30, 23, 23, 24.
        widths[widths.length - 1] = Math.max(
                minWidthOf(input.getSectionCount() - 1), input.getTotalWidth() / input.getSectionCount());
        for (int i = input.getSectionCount() - 2; i >= 0; --i) {
            residualWidth -= widths[i + 1];
            widths[i] = residualWidth / (i + 1);
        }
        return widths;
    }

    /**
     * Generates the list of all sections that need to be considered during the search.
     */
    private void buildSections() {
        List<SectionOption> options = new ArrayList<>();
        for (int k = 0; k < input.getSectionCount(); k++) {
            // the end section is treated separately if its innate width exceeds the minimum section width
            boolean optional = k == input.getSectionCount() - 1 && input.getInnerWidth(k) > minSectionWidth;
            // In fallback mode every section except an end section marked optional gets the shared
            // minimum. Sections wider inside than that minimum also get their inner width.
            if (useFallback) {
                if (!optional) {
                    // add the section at the total minimum width required on this diagram
                    options.add(new SectionOption(this, k, input.getDuration(k), minSectionWidth, false));
                }
                if (input.getInnerWidth(k) > minSectionWidth) {
                    // add the section at its innate width required to draw properly
                    options.add(new SectionOption(this, k, input.getDuration(k), input.getInnerWidth(k), !optional));
                }
            } else {
                // always consider setting the section to its minimal size
                options.add(new SectionOption(this, k, input.getDuration(k), minWidthOf(k), false));

                // Adds a wider line-width option, marked optional. The search can therefore still
                // reach the narrower minimum option, which sorts after it because of its lower
                // ratio.
                if (input.getLineWidth(k) > minWidthOf(k)
                        || input.getInnerWidth(k) == 0 && input.getLineWidth(k) > minSectionWidth) {
                    options.add(new SectionOption(this, k, input.getDuration(k), input.getLineWidth(k), true));
                }
            }
        }

        // sort them by descending width-to-duration ratio
        Collections.sort(options, new SectionComparator(this));

        // freeze them
        sections = options.toArray(new SectionOption[options.size()]);
    }

    /**
     * For all sections, locate the sections that must be considered as neighbours in duration order.
     */
    private void computeNeighbours() {
        // first, we create a list of indices sorted by duration and line width
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < input.getSectionCount(); i++) {
            indices.add(i);
        }

        Collections.sort(indices, new NeighbourComparator(this));

        // for each segment, record its predecessor and successor in this list
        previousIndex = new int[input.getSectionCount()];
        Arrays.fill(previousIndex, -1);
        nextIndex = new int[input.getSectionCount()];
        Arrays.fill(nextIndex, -1);
        // Sections form one chain in (duration, line width) order. The first and last section keep
        // -1 on their open side.
        for (int j = 0; j < indices.size() - 1; j++) {
            previousIndex[indices.get(j + 1)] = indices.get(j);
            nextIndex[indices.get(j)] = indices.get(j + 1);
        }
    }

    /**
     * Determine the minimum section width, the total duration and whether the fallback must be used.
     */
    private void initLimits() {
        // index of the last section
        int maximalIndex = input.getSectionCount() - 1;
        minSectionWidth = input.getMinSectionWidth();

        // if there are too many sections, make sure all of them can be drawn
        if (input.getSectionCount() > 1 && minSectionWidth * input.getSectionCount() > input.getTotalWidth()) {
            // Shrinks the shared minimum so the last section keeps its own minimum and the others
            // split the rest. Example: 100 px, 6 sections, last inner width 30 gives (100 - 30) /
            // 5 = 14.
            minSectionWidth = (input.getTotalWidth() - minWidthOf(maximalIndex)) /
                    (input.getSectionCount() - 1);
        }
        // Clamped to 1 so divisions by totalDuration never divide by zero.
        totalDuration = Math.max(input.getMinTotalDuration(), 1);

        // if the sum of our minimum section widths is larger than the total width, use the fallback
        int totalMinWidth = 0;
        for (int i = 0; i < input.getSectionCount(); i++) {
            totalMinWidth += minWidthOf(i);
        }
        // Fallback applies when the per-section minimums still exceed the total, even after the
        // shared minimum was shrunk.
        useFallback = totalMinWidth > input.getTotalWidth();
    }

    /**
     * Set up the priority queue and reset the candidate counter.
     */
    private void initQueue() {
        candidates = new PriorityQueue<>(input.getSectionCount(), new CandidateComparator(this));
        candidateCount = 0;
    }

    /**
     * Creates and enqueues new candidate solutions that are generated when filling the gap of the specified
     * section candidate.
     *
     * @param prev The existing section candidate.
     */
    private void expandCandidate(SearchNode prev) {
        // Options are sorted by descending ratio, and a child only takes options after its
        // parent's. Option indices therefore rise along each path, and every set of choices is
        // generated only once.
        for (int o = prev.optionIndex + 1; o < sections.length; o++) {
            if (!prev.unvisited.get(sections[o].index)) {
                continue;
            }

            // use the remaining width-to-duration ratio if it is greater than the option's ratio
            boolean narrow;
            int nextWidth;
            // If the leftover width per remaining minute beats the option's ratio, the section
            // takes its proportional share instead. Example: 120 px left for 60 min and a 10 min
            // option at 15 px give 1200 > 900, so the width is 20.
            if (prev.remainingDuration > 0 && isBetterRatio(prev.remainingWidth, prev.remainingDuration,
                    sections[o].width, sections[o].duration)) {
                narrow = true;
                nextWidth = input.getDuration(sections[o].index) * prev.remainingWidth / prev.remainingDuration;
            } else {
                narrow = false;
                nextWidth = sections[o].width;
            }

            // add the new candidate to the queue
            SearchNode child = new SearchNode(this, prev, o, nextWidth);
            // Children that overrun the total width are dropped.
            if (child.remainingWidth >= 0) {
                candidates.add(child);
                candidateCount++;
                if (debug) {
                    logCandidate(child);
                }
            }

            // stop after a ratio based width or an option that allows no further options
            if (narrow || !sections[o].optional) {
                // Options after this one stay reachable only from deeper nodes.
                break;
            }
        }
    }

    /**
     * Logs debug information to stdout.
     *
     * @param candidate The candidate to log.
     */
    private void logCandidate(SearchNode candidate) {
        String indent = "";
        SearchNode p = candidate.prev;
        while (p != null) {
            indent += "    ";
            p = p.prev;
        }
        System.out.println(indent + "/ " + candidate.toString() + ": ");
        System.out.println(indent + "\\ C" + candidate.optionIndex
                + ", index=" + candidate.sectionIndex
                + ", dur=" + input.getDuration(candidate.sectionIndex)
                + ", width=" + candidate.width
                + ", score=" + candidate.score
                + ", pred=" + candidate.prev);
    }

    /**
     * Return the minimum section width for this section.
     *
     * @param index The index of the section on this bar graph.
     */
    int minWidthOf(int index) {
        // An inner width of zero or less means no own requirement, so the shared minimum applies.
        int width = input.getInnerWidth(index);
        return width <= 0 ? minSectionWidth : width;
    }

    public String getStatistics() {
        if (solution == null) {
            return "=====\nStatistics not available.";
        }

        StringBuilder result = new StringBuilder();
        result.append("=====\n").append(input.getSectionCount())
                .append("section(s), total duration: ").append(totalDuration)
                .append("min, total width: ").append(input.getTotalWidth())
                .append(", min section width: ").append(input.getMinSectionWidth())
                .append(", ").append(candidateCount).append(" candidate(s) examined");

        int globalNeighbourPenalty = 0;
        int lastSectionLongLinePenalty = 0;
        for (int n = 0; n < solution.length; n++) {
            SearchNode node = solution[n];
            // Scores are cumulative along a path; subtracting the parent's score leaves this
            // section's own penalty.
            int nodeScore = node.score - (node.prev == null ? 0 : node.prev.score);
            result.append("\n---\n(").append(n)
                    .append(") DU ").append(input.getDuration(n))
                    .append(", OW ").append(input.getDuration(n) * input.getTotalWidth() / totalDuration)
                    .append(", CW ").append(node.width)
                    .append(", IW ").append(input.getInnerWidth(n))
                    .append(", LW ").append(input.getLineWidth(n))
                    .append("\n    Badness: ").append(nodeScore)
                    .append(", OP ").append(node.shortLinePenalty())
                    .append(", NLP ").append(node.longLinePenalty())
                    .append(", NMP ").append(node.neighbourPenalty())
                    .append(", NPP ").append(node.durationPenalty());

            globalNeighbourPenalty += node.widthPenalty();
            if (node.unvisited.isEmpty()) {
                // Only the node that completes the path carries a scored width penalty, so its
                // value replaces the running sum.
                globalNeighbourPenalty = node.widthPenalty();
                lastSectionLongLinePenalty = node.lastLinePenalty();
            }

        }
        return result
                .append("\n---\nGlobal NPP ").append(globalNeighbourPenalty)
                .append(", Last Section NLP ").append(lastSectionLongLinePenalty)
                .toString();
    }

    /**
     * Check whether the width-to-duration ratio of the first option is greater than the one of the
     * second option.
     *
     * @param firstWidth    The first width
     * @param firstInterval The duration associated with the first width
     * @param thirdWidth    The second width
     * @param thirdInterval The duration associated with the second width
     * @return True if the first option has the greater ratio.
     */
    final boolean isBetterRatio(int firstWidth, int firstInterval, int thirdWidth, int thirdInterval) {
        // avoid comparing two zero durations by cross multiplication
        if (firstInterval == 0 && thirdInterval == 0) {
            // With two zero durations the wider option wins. With one zero duration, cross
            // multiplication ranks any positive width over zero minutes as the greater ratio.
            return firstWidth > thirdWidth;
        }

        // compare a:b and c:d with a*d?b*c.
        return firstWidth * thirdInterval > thirdWidth * firstInterval;
    }
}
