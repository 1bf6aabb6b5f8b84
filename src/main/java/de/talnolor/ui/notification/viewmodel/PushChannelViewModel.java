/*
 * Read-only binding model for one push channel: name, type, address, active state and id. All
 * values are set in the constructor and never change, so no change notifications are raised.
 */
package de.talnolor.ui.notification.viewmodel;

import android.databinding.BaseObservable;

public class PushChannelViewModel extends BaseObservable {

    private String name;
    private String type;
    private String address;
    private boolean active;
    private String id;

    public PushChannelViewModel(String name, String type, String address,
                                boolean active, String id) {
        this.name = name;
        this.type = type;
        this.address = address;
        this.active = active;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }
}
