/*
 * Request body that carries one HCIUser to store; user stays null until setUser is called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_UserStore extends HCIServiceRequest
{
    @Expose
    private HCIUser user;

    public HCIUser getUser()
    {
        return user;
    }

    public void setUser(@NonNull HCIUser value)
    {
        user = value;
    }
}
