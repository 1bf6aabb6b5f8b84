package de.talnolor.maps.tiles;

/**
 * Outcome of one tile load, as recorded by the tile requester.
 */
public enum TileLoadResult {
    /** The tile was loaded and is visible. */
    SUCCESS,
    /** The tile was loaded but is no longer visible. */
    NOT_NEEDED,
    /** The tile could not be loaded. */
    FAIL
}
