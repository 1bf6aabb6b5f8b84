/*
 * Binding model for one region channel's push toggle, holding its name, id, enabled and supported
 * flags. onEnabledChanged stores the new state, then forwards it to the listener given at
 * construction. No change notifications are raised, so the view updates only through the toggle
 * itself.
 */
package de.talnolor.ui.notification.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;
import android.widget.CompoundButton;

public class RegionPushSettings extends BaseObservable {

    private String channelName;
    private String channelId;
    private boolean enabled;
    private boolean supported;
    private CompoundButton.OnCheckedChangeListener enabledListener;

    public RegionPushSettings(String channelName, String channelId, boolean enabled,
                              boolean supported, CompoundButton.OnCheckedChangeListener enabledListener) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.enabled = enabled;
        this.supported = supported;
        this.enabledListener = enabledListener;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSupported() {
        return supported;
    }

    public void onEnabledChanged(View view, boolean enabled) {
        this.enabled = enabled;
        // The view must be a CompoundButton, or the cast throws a ClassCastException.
        this.enabledListener.onCheckedChanged((CompoundButton) view, enabled);
    }
}
