package de.talnolor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import de.talnolor.main.TalnolorApp;

/**
 * Restarts the app. It runs in a process of its own: the process whose id came in the
 * "RestartProcess" extra is ended, then the app is started anew in a fresh task.
 */
public class TalnolorStarter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int oldProcess = getIntent().getIntExtra("RestartProcess", -1);
        if (oldProcess > 0 && oldProcess != Process.myPid()) {
            Process.killProcess(oldProcess);
        }
        startActivity(new Intent(this, TalnolorApp.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
