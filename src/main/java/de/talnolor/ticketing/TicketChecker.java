/*
 * Abstract predicate: each subclass decides from a non-null Context and Flag what isValid returns.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.Flag;

public abstract class TicketChecker {
    public abstract boolean isValid(@NonNull Context ctx, @NonNull Flag info);
}
