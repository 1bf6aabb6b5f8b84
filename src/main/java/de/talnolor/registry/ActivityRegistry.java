package de.talnolor.registry;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of the app's open activities for the running process. Each activity registers when
 * it is created and unregisters with its id when it is destroyed.
 */
public final class ActivityRegistry {

    private static ActivityRegistry instance;

    private final Set<Integer> registered = new HashSet<>();
    private int nextId = 1;

    private ActivityRegistry() {
    }

    public static synchronized ActivityRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * @return the id to unregister with
     */
    public synchronized int register() {
        int id = nextId++;
        registered.add(id);
        return id;
    }

    public synchronized void unregister(int id) {
        registered.remove(id);
    }
}
