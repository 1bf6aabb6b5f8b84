package de.talnolor.app;

import android.content.Intent;

public interface ActivityResultListener {

    /**
     * Receives the result of a started activity
     *
     * @param requestCode the requestCode for this request
     * @param resultCode the result of the activity
     * @param data the data contained in the results
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
