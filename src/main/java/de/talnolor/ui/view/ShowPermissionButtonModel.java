/*
 * Data-binding model for one permission row. It holds a name, icon and description, the on/off
 * state and its color, the system permission name, and whether the row is the last entry. It
 * extends BaseObservable, but only setOnOff and setOnOffColor call notifyPropertyChanged. The
 * other setters update their fields without notifying bound views.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;

public class ShowPermissionButtonModel extends BaseObservable {

    private String permissionName;

    private Drawable permissionIcon;

    private String permissionDescription;

    private boolean onOff;

    private int onOffColor;

    private String systemPermissionName;

    private boolean lastEntry;

    /**
     * onOff and lastEntry start false and systemPermissionName starts null. onOffColor starts as
     * the haf_permission_on resource id itself.
     */
    public ShowPermissionButtonModel(String permissionName, Drawable permissionIcon, String permissionDescription) {
        this.permissionName = permissionName;
        this.permissionIcon = permissionIcon;
        this.permissionDescription = permissionDescription;
        onOffColor = R.color.haf_permission_on;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public Drawable getPermissionIcon() {
        return permissionIcon;
    }

    public void setPermissionIcon(Drawable permissionIcon) {
        this.permissionIcon = permissionIcon;
    }

    public String getPermissionDescription() {
        return permissionDescription;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
        // The id passed to notifyPropertyChanged tells observers which bound property to refresh.
        notifyPropertyChanged(62);
    }

    public int getOnOffColor() {
        return onOffColor;
    }

    /**
     * Takes a color resource id and stores the color that ContextCompat resolves from it, so
     * getOnOffColor returns a color value after this call.
     */
    public void setOnOffColor(int onOff_color, Context context) {
        this.onOffColor = ContextCompat.getColor(context, onOff_color);
        notifyPropertyChanged(63);
    }

    public String getSystemPermissionName() {
        return systemPermissionName;
    }

    public void setSystemPermissionName(String systemPermissionName) {
        this.systemPermissionName = systemPermissionName;
    }

    public boolean getLastEntry() {
        return lastEntry;
    }

    public void setLastEntry(boolean lastEntry) {
        this.lastEntry = lastEntry;
    }
}
