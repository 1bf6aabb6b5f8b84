package de.talnolor.data;

/**
 * Used to indicate the status of a Resource
 * @see Resource
 */
public enum ResourceStatus {
    /**
     * SUCCESS always comes with non-null data, and only ERROR carries a message.
     */
    SUCCESS,
    ERROR,
    LOADING
}
