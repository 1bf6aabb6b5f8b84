/*
 * Holds one shared placeholder object for each empty type, built once when this class is
 * initialized and returned by static getters, so every caller gets the same object each time. The
 * placeholders call back into these getters from their own methods, for example
 * EmptyTrip.getSection(0) returning getEmptyRoute(), so they reuse each other rather than building
 * new empty objects.
 */
package de.talnolor.data.empty;

import de.talnolor.data.Connection2;

public class DefaultInstances {
    private static EmptyTrip emptyTrip = new EmptyTrip();
    private static NullConnection emptyConnection = new NullConnection();
    private static NullRoute emptyRoute = new NullRoute();
    private static NullLeg emptyLeg = new NullLeg();
    private static NullSection emptySection = new NullSection();
    private static NullSequence emptySequence = new NullSequence();
    private static NullItem emptyItem = new NullItem();
    private static NullRequest emptyRequest = new NullRequest();
    private static NullSegment emptySegment = new NullSegment();
    private static NullHeader emptyHeader = new NullHeader();

    /**
     * Declared as Connection2, so callers see only the interface, while the other getters return
     * the concrete Null types.
     */
    public static Connection2 getEmptyTrip() {
        return emptyTrip;
    }

    public static NullRoute getEmptyRoute() {
        return emptyRoute;
    }

    public static NullSection getEmptySection() {
        return emptySection;
    }

    public static NullSequence getEmptySequence() {
        return emptySequence;
    }

    public static NullRequest getEmptyRequest() {
        return emptyRequest;
    }

    public static NullSegment getEmptySegment() {
        return emptySegment;
    }

    public static NullHeader getEmptyHeader() {
        return emptyHeader;
    }
}
