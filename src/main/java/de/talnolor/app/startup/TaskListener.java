/*
 * Receives a task's completion together with any follow-up tasks it hands on.
 */
package de.talnolor.app.startup;

public interface TaskListener {
    void onComplete(StartupTask... startupTasks);
}
