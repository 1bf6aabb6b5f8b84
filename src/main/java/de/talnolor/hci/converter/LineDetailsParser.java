/*
 * Builds a line summary from a line-details service result by pairing the line with that result's
 * common block in a LineProductHolder.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.Summarizable;
import de.talnolor.data.hci.LineProductHolder;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCILine;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_LineDetails;

public class LineDetailsParser {

    public Summarizable getLineDetails(HCIResult res) {
        if (res == null || res.getSvcResL().size() == 0) {
            return null;
        }

        // Exactly one frame of line-details type is required. A result with several frames, or a
        // single frame of another type, returns null.
        if (res.getSvcResL().size() == 1) {
            HCIServiceResultFrame frm = res.getSvcResL().get(0);
            if (frm.getRes() instanceof HCIServiceResult_LineDetails) {
                HCICommon common = ((HCIServiceResult_LineDetails) frm.getRes()).getCommon();
                HCILine line = ((HCIServiceResult_LineDetails) frm.getRes()).getLine();
                return new LineProductHolder(line, common);
            }
        }

        return null;
    }

}
