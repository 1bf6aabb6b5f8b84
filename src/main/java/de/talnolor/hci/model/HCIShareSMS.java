/*
 * Holds a message text and a receiving number for an SMS share. The message may be null, while
 * setRecvNum declares its argument @NonNull.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIShareSMS {

    @Expose
    private String msg;

    @Expose
    private String recvNum;

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRecvNum() {
        return recvNum;
    }

    public void setRecvNum(@NonNull String recvNum) {
        this.recvNum = recvNum;
    }

}
