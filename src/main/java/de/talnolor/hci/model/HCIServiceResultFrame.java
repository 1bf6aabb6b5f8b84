/*
 * Envelope around one service result: the payload in res, an error code and text, and the context,
 * id and method strings that go with it. All values are plain fields filled by setters or by the
 * JSON reader, and nothing is checked or derived between them.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceResultFrame
{
    @Expose
    private HCIServiceResult res;
    @Expose
    private String ctx;
    /**
     * The initializer gives frames created with new an err of OK. DefaultValue records the same OK
     * default for the serializer.
     */
    @DefaultValue("OK")
    @Expose
    private HCIServiceError err = HCIServiceError.OK;
    @Expose
    private String errTxt;
    @Expose
    private String id;
    @Expose
    private HCIServiceMethod meth;

    @Nullable
    public HCIServiceResult getRes()
    {
        return res;
    }

    public void setRes(HCIServiceResult value)
    {
        res = value;
    }

    @Nullable
    public String getCtx()
    {
        return ctx;
    }

    public void setCtx(String value)
    {
        ctx = value;
    }

    public HCIServiceError getErr()
    {
        return err;
    }

    public void setErr(HCIServiceError value)
    {
        err = value;
    }

    @Nullable
    public String getErrTxt()
    {
        return errTxt;
    }

    public void setErrTxt(String value)
    {
        errTxt = value;
    }

    @Nullable
    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }

    @Nullable
    public HCIServiceMethod getMeth()
    {
        return meth;
    }

    public void setMeth(HCIServiceMethod value)
    {
        meth = value;
    }
}
