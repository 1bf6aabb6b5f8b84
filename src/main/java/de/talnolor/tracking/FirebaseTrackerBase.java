package de.talnolor.tracking;

/**
 * Base of the optional Firebase Analytics tracker. TrackerFactory loads the implementation,
 * de.talnolor.tracking.FirebaseTracker, by name with a (Context) constructor; a build without it
 * tracks nothing through Firebase.
 */
public abstract class FirebaseTrackerBase {
}
