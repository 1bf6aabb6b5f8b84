package de.talnolor.data;

/**
 * An entity with up to two times and a name.
 */
public abstract class TimedEntity {

    /**
     * Returns the time whose day is compared first in equals.
     */
    public abstract TalnolorDateTime getFirstTime();

    /**
     * may return null if there is no second time.
     */
    public abstract TalnolorDateTime getSecondTime();

    public abstract String getName();

    @Override
    public abstract String toString();

    /**
     * tests equality of two TimedEntity instances: the days of both times, the names and the string forms are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TimedEntity)) {
            return false;
        }

        // compare times
        TimedEntity other = (TimedEntity) o;
        TalnolorDateTime aTime, bTime;

        aTime = getFirstTime();
        bTime = other.getFirstTime();

        int timeKey1A = timeKey(aTime);
        int timeKey1B = timeKey(bTime);

        // Only day keys are compared, so two times on the same day at different hours count as
        // equal.
        if (timeKey1A != timeKey1B) {
            return false;
        }

        // A null second time has key -1 and matches only another key of -1.
        aTime = getSecondTime();
        bTime = other.getSecondTime();

        int timeKey2A = timeKey(aTime);
        int timeKey2B = timeKey(bTime);

        if (timeKey2A != timeKey2B) {
            return false;
        }

        // The same reference, including both null, passes; a null own name against a non-null one
        // fails.
        if (getName() != other.getName()) {
            if (getName() == null || !getName().equals(other.getName())) {
                return false;
            }
        }

        // The string forms follow the same rule.
        return toString() == o.toString() || (toString() != null && toString().equals(other.toString()));
    }

    /**
     * returns the day key of a time
     *
     * @param t a given time
     * @return the day of the time, or -1 if the time is null
     */
    private static int timeKey(TalnolorDateTime t) {
        return t == null ? -1 : t.getDaysSince1980();
    }

}
