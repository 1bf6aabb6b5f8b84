/*
 * Request body for a user login call, holding a user name and password as exposed fields set
 * through the setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_UserLogin extends HCIServiceRequest
{
    @Expose
    private String uName;
    @Expose
    private String uPass;

    public String getUName()
    {
        return uName;
    }

    public void setUName(@NonNull String value)
    {
        uName = value;
    }

    public String getUPass()
    {
        return uPass;
    }

    public void setUPass(@NonNull String value)
    {
        uPass = value;
    }
}
