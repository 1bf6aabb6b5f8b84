package de.talnolor.utils;

/**
 * A width option for a single section of the bar graph.
 */
class SectionOption {

    final BarGraphCalculator calculator;

    /**
     * The duration of this section
     */
    int duration;

    /**
     * The width of this option.
     */
    int width;

    /**
     * The index of this section on the bar graph.
     */
    int index;

    /**
     * Whether further options are still considered after this one during the search.
     */
    boolean optional;

    /**
     * Constructor.
     * @param calculator The calculator that created this object.
     * @param index The index of this section in the diagram.
     * @param duration The duration of this section
     * @param width The width of this section
     * @param optional Whether further options are still considered after this one.
     */
    SectionOption(BarGraphCalculator calculator, int index, int duration, int width, boolean optional) {
        this.calculator = calculator;
        this.duration = duration;
        this.index = index;
        // The search reads optional: after a non-optional option, no later option in the sorted
        // list is tried from the same parent node.
        this.optional = optional;
        this.width = width;
    }
}
