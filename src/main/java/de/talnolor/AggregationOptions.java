package de.talnolor;

public class AggregationOptions {

    /**
     * The first option becomes the time comparator's arrival flag, and the second becomes its
     * realtime flag.
     */
    private boolean firstOption;
    private boolean secondOption;

    /**
     * The setters return this so calls can be chained.
     */
    public AggregationOptions withFirstOption(boolean firstOption) {
        this.firstOption = firstOption;
        return this;
    }

    public AggregationOptions withSecondOption(boolean secondOption) {
        this.secondOption = secondOption;
        return this;
    }

    public boolean isFirstOption() {
        return firstOption;
    }

    public boolean isSecondOption() {
        return secondOption;
    }
}
