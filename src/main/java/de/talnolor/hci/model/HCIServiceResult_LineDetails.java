/*
 * Carries a line-details result, extending HCIServiceResult. It holds a single line and a common
 * block; both start null and have plain accessors.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_LineDetails extends HCIServiceResult {

    @Expose
    private HCICommon common;

    @Expose
    private HCILine line;

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * There is no default value, so this is null until setLine stores a line.
     */
    @Nullable
    public HCILine getLine() {
        return line;
    }

    public void setLine(HCILine line) {
        this.line = line;
    }
}
