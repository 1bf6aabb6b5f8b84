package de.talnolor.app;

import android.content.Intent;
import android.support.annotation.NonNull;

public interface IntentHandler {

    /**
     * The handler should process the intent
     * 
     * @param intent
     *            the intent to process
     */
    public void handleIntent(@NonNull Intent intent);
}
