/*
 * Map hint key that also carries a task, required to be non-null, which the runnable consumer
 * executes while the hint is shown.
 */
package de.talnolor.maps.hint;

import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDataTypes;

public class RunnableMapHint extends MapHintKey {

    private Runnable runnable;

    public RunnableMapHint(TalnolorDataTypes.MapHintType type, String id, @NonNull Runnable runnable) {
        super(type, id);
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

}
