package de.talnolor.data;

/**
 * The Location2 implementation returns 0 and null when no journeys are set.
 */
public interface JourneyCollection extends MessageHolder {
    int size2();

    Journey get2(int index);

    /** Same as {@link #size2()}. */
    @Override
    default int getMessageCount() {
        return size2();
    }

    /** Same as {@link #get2(int)}. */
    @Override
    default Journey getMessage(int index) {
        return get2(index);
    }
}
