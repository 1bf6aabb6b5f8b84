package de.talnolor.utils;

/**
 * The penalties that the route bar graphs are laid out with. One instance serves the whole app,
 * so the penalty editor's changes apply to every graph drawn after them.
 */
public class RouteDiagramSettings implements BarGraphOptions {

    private static final RouteDiagramSettings instance = new RouteDiagramSettings();

    private int stepPenalty = 10000;
    private int breakPenalty = 1000;
    private int spacingFactor = 100;
    private int durationWeight = 50;
    private int widthWeight = 50;
    private boolean useFullWidth = false;

    public static RouteDiagramSettings getInstance() {
        return instance;
    }

    @Override
    public int getStepPenalty() {
        return stepPenalty;
    }

    /** Sets the penalty of {@link #getStepPenalty()}. */
    public void setOverlapPenalty(int value) {
        stepPenalty = value;
    }

    @Override
    public int getBreakPenalty() {
        return breakPenalty;
    }

    /** Sets the penalty of {@link #getBreakPenalty()}. */
    public void setNoLabelPenalty(int value) {
        breakPenalty = value;
    }

    @Override
    public int getSpacingFactor() {
        return spacingFactor;
    }

    /** Sets the factor of {@link #getSpacingFactor()}. */
    public void setNonMonotonicPenalty(int value) {
        spacingFactor = value;
    }

    @Override
    public int getDurationWeight() {
        return durationWeight;
    }

    /** Sets the weight of {@link #getDurationWeight()}. */
    public void setNonProportionalPenalty(int value) {
        durationWeight = value;
    }

    @Override
    public int getWidthWeight() {
        return widthWeight;
    }

    /** Sets the weight of {@link #getWidthWeight()}. */
    public void setGlobalNonProportionalPenalty(int value) {
        widthWeight = value;
    }

    /** Whether every bar graph takes the full width instead of a share by its duration. */
    public boolean isUseFullWidth() {
        return useFullWidth;
    }

    public void setUseFullWidth(boolean useFullWidth) {
        this.useFullWidth = useFullWidth;
    }

    /** The last section may always use the remaining width. */
    @Override
    public boolean isFlexible() {
        return true;
    }
}
