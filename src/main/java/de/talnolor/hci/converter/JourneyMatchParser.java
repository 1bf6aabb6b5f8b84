/*
 * Collects journeys from journey-match and journey-geo-position results into one list of
 * PathJourney entries. Each entry carries its result's common block, its fpB and fpE values and
 * optional info texts. The whole list is then ordered by journey count. Whether info texts are
 * built depends on an app config flag that is read again for every journey.
 */
package de.talnolor.hci.converter;

import de.talnolor.app.AppConfig;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.PathJourney;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyRemark;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_JourneyGeoPos;
import de.talnolor.hci.model.HCIServiceResult_JourneyMatch;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class JourneyMatchParser {

    public List<ConnectionResult> getJourneyMatches(HCIResult res) {
        List<ConnectionResult> gjrs = new LinkedList<ConnectionResult>();

        List<HCIJourney> journeyL;
        HCICommon common;
        String fpB;
        String fpE;


        // The per-frame values are reset at the start of each pass, so values from one frame never
        // leak into the next. Frames of any other result type leave them null and add nothing.
        for (HCIServiceResultFrame frm : res.getSvcResL()) {
            journeyL = null;
            common = null;
            fpB = null;
            fpE = null;

            if (frm.getRes() instanceof HCIServiceResult_JourneyGeoPos) {
                HCIServiceResult_JourneyGeoPos sres = (HCIServiceResult_JourneyGeoPos) frm.getRes();
                journeyL = sres.getJnyL();
                common = sres.getCommon();
                fpB = sres.getFpB();
                fpE = sres.getFpE();
            } else if (frm.getRes() instanceof HCIServiceResult_JourneyMatch) {
                HCIServiceResult_JourneyMatch sres = (HCIServiceResult_JourneyMatch) frm.getRes();
                journeyL = sres.getJnyL();
                common = sres.getCommon();
                fpB = sres.getFpB();
                fpE = sres.getFpE();
            }
            // Frames without a journey list or common block are skipped without notice.
            if (journeyL != null && common != null) {
                for (HCIJourney hj : journeyL) {

                    ValueList<Labeled> vect = buildInfoTexts(hj, common);
                    gjrs.add(new PathJourney(hj, common, fpB, fpE, vect));
                }
            }

        }
        // sort ascending by journey count
        Collections.sort(gjrs, new JourneyTimeComparator());

        return gjrs;
    }

    /**
     * Returns null when the INFOTEXTS_FOR_TRAINS flag is off, which is its default. It also
     * returns null when the journey has no remarks, or when none of its remarks has type I. The
     * list is created on the first type-I remark, and each kept remark becomes a descriptor of
     * code, normal text and priority, in remark order.
     */
    private ValueList<Labeled> buildInfoTexts(HCIJourney hj, HCICommon common) {
        if (AppConfig.getInstance().getBoolean("INFOTEXTS_FOR_TRAINS", false)) {
            List<HCIJourneyRemark> remarks = hj.getRemL();

            if ((remarks != null) && (!remarks.isEmpty())) {
                AnnotatedList<Labeled> vect = null;
                for (HCIJourneyRemark cjr : remarks) {
                    // Remark indices point into the common remark list.
                    HCIRemark rem = HciMessageConverter.getNonNull(common.getRemL(), cjr.getRemX());

                    if (rem.getType() == HCIRemarkType.I) {

                        if (vect == null) {
                            vect = new AnnotatedList<Labeled>();
                        }
                        ProductDescriptor pd = new ProductDescriptor(rem.getCode(), rem.getTxtN(),
                                rem.getPrio());
                        vect.addItem(new Annotated<Labeled>(pd, null));
                    }

                }
                return vect;
            }
        }
        return null;
    }

}
